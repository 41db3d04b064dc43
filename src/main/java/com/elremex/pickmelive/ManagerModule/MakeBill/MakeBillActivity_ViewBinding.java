/*
 * Connects MakeBillActivity's fields to views in a layout and routes clicks from seven of them to
 * onViewClicked. The constructor looks each view up by id under the given source view, casts it
 * when the field has a concrete type, and keeps its own references to the clickable views. unbind
 * then clears the activity fields and detaches those listeners. One instance binds once and can be
 * unbound once.
 */
package com.elremex.pickmelive.ManagerModule.MakeBill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MakeBillActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here marks the binding as already released.
   */
  private MakeBillActivity target;

  /**
   * Separate references to the clickable views let unbind remove their listeners after the
   * activity fields have been nulled.
   */
  private View ivBackView;

  private View clBuildNameView;

  private View clWaterView;

  private View clElView;

  private View tvSendView;

  private View tvTab1View;

  private View tvTab2View;

  @UiThread
  public MakeBillActivity_ViewBinding(MakeBillActivity target) {
    // Without an explicit source, views are searched under the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeBillActivity_ViewBinding(final MakeBillActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // One local is reused for every clickable view: found, cast into its field, saved for unbind,
    // then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's frame has
    // passed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tv_build_name, "field 'tvBuildName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_build_name, "field 'clBuildName' and method 'onViewClicked'");
    target.clBuildName = Utils.castView(view, R.id.cl_build_name, "field 'clBuildName'", ConstraintLayout.class);
    clBuildNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_water, "field 'clWater' and method 'onViewClicked'");
    target.clWater = Utils.castView(view, R.id.cl_water, "field 'clWater'", ConstraintLayout.class);
    clWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_el, "field 'clEl' and method 'onViewClicked'");
    target.clEl = Utils.castView(view, R.id.cl_el, "field 'clEl'", ConstraintLayout.class);
    clElView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    // vTop is declared as a plain View, so it is bound without a cast.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeBillActivity target = this.target;
    // A second unbind call fails here, because target is cleared right after the first check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.clTop = null;
    target.ivTip = null;
    target.tvBuildName = null;
    target.clBuildName = null;
    target.iv1 = null;
    target.clWater = null;
    target.iv2 = null;
    target.clEl = null;
    target.magicIndicator = null;
    target.clBottom = null;
    target.vTop = null;
    target.tvSend = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.llTab = null;

    // Detaching the listeners stops later clicks from reaching an activity whose bound fields are
    // now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clBuildNameView.setOnClickListener(null);
    clBuildNameView = null;
    clWaterView.setOnClickListener(null);
    clWaterView = null;
    clElView.setOnClickListener(null);
    clElView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
  }
}
