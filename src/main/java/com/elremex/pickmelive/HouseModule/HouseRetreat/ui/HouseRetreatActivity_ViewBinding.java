/*
 * Wires HouseRetreatActivity's annotated fields to views looked up by id, and routes clicks on the
 * back button and the building row to onViewClicked; unbind undoes all of it. Every lookup is
 * required: a missing or wrongly typed view fails with a message naming the field, which is what
 * the description strings are for. The one-argument constructor searches the window's decor view.
 */
package com.elremex.pickmelive.HouseModule.HouseRetreat.ui;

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

public class HouseRetreatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HouseRetreatActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the fields are
   * cleared.
   */
  private View ivBackView;

  private View clBuildNameView;

  @UiThread
  public HouseRetreatActivity_ViewBinding(HouseRetreatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseRetreatActivity_ViewBinding(final HouseRetreatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a second tap that arrives before the first is handled is ignored rather than
    // running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tv_build_name, "field 'tvBuildName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_build_name, "field 'clBuildName' and method 'onViewClicked'");
    target.clBuildName = Utils.castView(view, R.id.cl_build_name, "field 'clBuildName'", ConstraintLayout.class);
    clBuildNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Bound as a plain View with no cast, matching the field's type.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseRetreatActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivTip = null;
    target.tvBuildName = null;
    target.rv = null;
    target.clTop = null;
    target.clBuildName = null;
    target.refreshLayout = null;
    target.ivEmpty = null;
    target.clEmpty = null;
    target.tvType = null;
    target.vTop = null;

    // Removing the listeners drops their reference to the activity, so the views no longer reach
    // it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clBuildNameView.setOnClickListener(null);
    clBuildNameView = null;
  }
}
