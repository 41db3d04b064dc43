/*
 * Binds the five view fields of PropertyListFragment to views found by id in a given root view,
 * following ButterKnife's Unbinder contract: the constructor fills the fields and unbind clears
 * them once.
 */
package com.elremex.pickmelive.PropertyModule.PropertyList.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elremex.pickmelive.R;

public class PropertyListFragment_ViewBinding implements Unbinder {
  private PropertyListFragment target;

  @UiThread
  public PropertyListFragment_ViewBinding(PropertyListFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is not found or the view has a
    // different type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyListFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment with no references to the unbound views.
    target.rv = null;
    target.refreshLayout = null;
    target.ivEmpty = null;
    target.clEmpty = null;
    target.tvType = null;
  }
}
