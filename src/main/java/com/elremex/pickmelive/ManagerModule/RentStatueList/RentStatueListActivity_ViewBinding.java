/*
 * Connects RentStatueListActivity's view fields to the views in its layout and routes taps on the
 * back button, the reminder button and the building header to onViewClicked. The constructor looks
 * up each id under a source view, which is the decor view when only the activity is given. unbind
 * later releases every reference and may run only once per binding.
 */
package com.elremex.pickmelive.ManagerModule.RentStatueList;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elremex.pickmelive.R;

public class RentStatueListActivity_ViewBinding implements Unbinder {
  private RentStatueListActivity target;

  private View ivBackView;

  private View tvUrgeView;

  private View clBuildNameView;

  @UiThread
  public RentStatueListActivity_ViewBinding(RentStatueListActivity target) {
    // Using the window's decor view means every id is searched for in the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentStatueListActivity_ViewBinding(final RentStatueListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing any of these ids fails here
    // at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The raw view is kept in its own field because unbind nulls the activity field first and
    // still needs the view to clear its listener.
    ivBackView = view;
    // DebouncingOnClickListener drops a click that comes right after one it has accepted, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_urge, "field 'tvUrge' and method 'onViewClicked'");
    target.tvUrge = Utils.castView(view, R.id.tv_urge, "field 'tvUrge'", TextView.class);
    tvUrgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tv_build_name, "field 'tvBuildName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_build_name, "field 'clBuildName' and method 'onViewClicked'");
    target.clBuildName = Utils.castView(view, R.id.cl_build_name, "field 'clBuildName'", ConstraintLayout.class);
    clBuildNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // vTop is bound as a plain View, so no cast is needed.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentStatueListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvUrge = null;
    target.clTop = null;
    target.ivTip = null;
    target.tvBuildName = null;
    target.clBuildName = null;
    target.rv = null;
    target.ivEmpty = null;
    target.clEmpty = null;
    target.refreshLayout = null;
    target.vTop = null;
    target.tvType = null;

    // Clearing each listener stops a later tap from reaching an activity whose fields are already
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUrgeView.setOnClickListener(null);
    tvUrgeView = null;
    clBuildNameView.setOnClickListener(null);
    clBuildNameView = null;
  }
}
