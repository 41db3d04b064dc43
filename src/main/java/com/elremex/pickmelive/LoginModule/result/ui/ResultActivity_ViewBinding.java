/*
 * Looks up each view of ResultActivity by id inside the given source view and stores it in the
 * activity's fields. It attaches debounced click listeners to the back, switch and confirm views,
 * all calling target.onViewClicked. Those three views are also kept in fields of their own, so
 * unbind can detach the listeners after the activity's fields are cleared.
 */
package com.elremex.pickmelive.LoginModule.result.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

/**
 * Binds ResultActivity's fields and click handlers. unbind() reverses this and may be called only
 * once.
 */
public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the two fields below.
   */
  private View ivBackView;

  private View tvSwitchView;

  private View tvConfirmView;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set for the
    // lookups to find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an IllegalStateException naming the field when the id is
    // missing, so a layout without one of these ids fails here rather than later.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // double tap calls onViewClicked once. All three views share that handler, which receives the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTop = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSwitch = null;
    target.tvMsgTitle = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ll = null;
    target.tvConfirm = null;
    target.iv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
