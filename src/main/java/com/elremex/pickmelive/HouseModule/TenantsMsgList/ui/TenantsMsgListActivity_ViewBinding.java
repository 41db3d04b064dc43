/*
 * Binds the activity's widget fields to views found by id under a given root view, and sends
 * clicks on the back icon, the building-name row and the three tab labels to the activity's
 * onViewClicked. The constructor looks up each view, casting it where the field needs a specific
 * type, and stores it on the target. It also keeps the five clickable views in its own fields so
 * that unbind can detach their listeners. unbind clears every field and listener and may run only
 * once; a second call throws IllegalStateException.
 */
package com.elremex.pickmelive.HouseModule.TenantsMsgList.ui;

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

public class TenantsMsgListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the bindings count as cleared.
   */
  private TenantsMsgListActivity target;

  /**
   * This and the next four fields each keep one clickable view, only so that unbind can remove its
   * click listener.
   */
  private View view2131297662;

  private View view2131296683;

  private View view2131298768;

  private View view2131298769;

  private View view2131298770;

  @UiThread
  public TenantsMsgListActivity_ViewBinding(TenantsMsgListActivity target) {
    // Uses the window's decor view as the root, so the whole activity window is searched; the
    // required lookups fail if the layout has not been set yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenantsMsgListActivity_ViewBinding(final TenantsMsgListActivity target, View source) {
    this.target = target;

    View view;
    // The description text is only used in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The cast checks the view's class against ImageView, so a layout change to another widget
    // type fails here instead of later.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297662 = view;
    // The debouncing listener drops rapid repeat clicks; all five clickable views share one
    // handler, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so one call does both lookup and cast and nothing extra is
    // stored.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tv_build_name, "field 'tvBuildName'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.cl_build_name, "field 'clBuildName' and method 'onViewClicked'");
    target.clBuildName = Utils.castView(view, R.id.cl_build_name, "field 'clBuildName'", ConstraintLayout.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View with no cast, so any widget type with this id works.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    view2131298768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    view2131298769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    view2131298770 = view;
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
    TenantsMsgListActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields stops the activity from holding views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivTip = null;
    target.tvBuildName = null;
    target.clTop = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.clBuildName = null;
    target.vTop = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.llTab = null;

    // The anonymous listeners capture the activity, so removing them stops the views from
    // referencing it.
    view2131297662.setOnClickListener(null);
    view2131297662 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131298768.setOnClickListener(null);
    view2131298768 = null;
    view2131298769.setOnClickListener(null);
    view2131298769 = null;
    view2131298770.setOnClickListener(null);
    view2131298770 = null;
  }
}
