/*
 * Connects ApplyRetreatActivity's annotated fields and click handler to views in its layout, as
 * Butter Knife does. The constructor looks up each id under a root view, casts it into the
 * matching activity field, and gives five of them a debouncing listener that forwards to
 * onViewClicked. Those five views are also kept here so unbind can later remove their listeners.
 * unbind clears every field and listener and can succeed only once; a second call throws.
 */
package com.elremex.pickmelive.HouseModule.ApplyRetreat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class ApplyRetreatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run, which is how repeat calls are caught.
   */
  private ApplyRetreatActivity target;

  private View ivBackView;

  private View ivChooseView;

  private View tvPostView;

  private View tvCancelView;

  private View tvToListView;

  @UiThread
  public ApplyRetreatActivity_ViewBinding(ApplyRetreatActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRetreatActivity_ViewBinding(final ApplyRetreatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field in that
    // error.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the view's type and reports the field name if the cast fails.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks until the next frame, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and cast for fields with no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onViewClicked'");
    target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    ivChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'tvBuild'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl2, "field 'cl2'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.tvPostTip = Utils.findRequiredViewAsType(source, R.id.tv_post_tip, "field 'tvPostTip'", TextView.class);
    target.tvRentTip = Utils.findRequiredViewAsType(source, R.id.tv_rent_tip, "field 'tvRentTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_list, "field 'tvToList' and method 'onViewClicked'");
    target.tvToList = Utils.castView(view, R.id.tv_to_list, "field 'tvToList'", TextView.class);
    tvToListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRetreatActivity target = this.target;
    // Guards against a second unbind, which would find every reference already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.vTop = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvShop = null;
    target.tvPrice = null;
    target.ivChoose = null;
    target.tv1 = null;
    target.tvTime = null;
    target.tvBuild = null;
    target.tvAddress = null;
    target.tvPost = null;
    target.cl = null;
    target.cl2 = null;
    target.tvCancel = null;
    target.llCancel = null;
    target.tvPostTip = null;
    target.tvRentTip = null;
    target.tvToList = null;

    // Removing each listener drops the views' references to the activity before the view fields
    // are cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvToListView.setOnClickListener(null);
    tvToListView = null;
  }
}
