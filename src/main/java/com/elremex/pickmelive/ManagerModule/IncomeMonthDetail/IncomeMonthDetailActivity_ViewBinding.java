/*
 * Connects IncomeMonthDetailActivity's annotated fields to views found by id under a source view.
 * Clicks on the back button, the building selector and the month selector are routed to
 * onViewClicked. The constructor looks up each required view and casts it to the field's type.
 * unbind later nulls every field and detaches the three listeners, and it may run only once per
 * binding.
 */
package com.elremex.pickmelive.ManagerModule.IncomeMonthDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;
import com.netease.nim.uikit.view.MySmartRefreshLayout;

public class IncomeMonthDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value afterwards marks the binding as released.
   */
  private IncomeMonthDetailActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View clBuildNameView;

  private View clTimeView;

  @UiThread
  public IncomeMonthDetailActivity_ViewBinding(IncomeMonthDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeMonthDetailActivity_ViewBinding(final IncomeMonthDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent under
    // the source view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_time, "field 'clTime' and method 'onViewClicked'");
    target.clTime = Utils.castView(view, R.id.cl_time, "field 'clTime'", ConstraintLayout.class);
    clTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRmb = Utils.findRequiredViewAsType(source, R.id.iv_rmb, "field 'ivRmb'", ImageView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // vTop is declared as a plain View, so no cast is needed.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.clBuildTop = Utils.findRequiredViewAsType(source, R.id.cl_build_top, "field 'clBuildTop'", ConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeMonthDetailActivity target = this.target;
    // A second call to unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivTip = null;
    target.tvBuildName = null;
    target.clBuildName = null;
    target.tvTime = null;
    target.clTime = null;
    target.ivRmb = null;
    target.tvMonthIncome = null;
    target.cl = null;
    target.rv = null;
    target.vTop = null;
    target.clBuildTop = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clBuildNameView.setOnClickListener(null);
    clBuildNameView = null;
    clTimeView.setOnClickListener(null);
    clTimeView = null;
  }
}
