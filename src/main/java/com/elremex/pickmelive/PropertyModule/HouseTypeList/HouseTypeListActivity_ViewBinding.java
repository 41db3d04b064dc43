/*
 * Connects HouseTypeListActivity's annotated fields to views in its layout and routes back-button
 * clicks to onViewClicked. unbind clears those fields and the listener again. The one-argument
 * constructor uses the window's decor view as the root to search.
 */
package com.elremex.pickmelive.PropertyModule.HouseTypeList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class HouseTypeListActivity_ViewBinding implements Unbinder {
  private HouseTypeListActivity target;

  private View ivBackView;

  @UiThread
  public HouseTypeListActivity_ViewBinding(HouseTypeListActivity target) {
    // The decor view only holds the layout after setContentView, so binding has to come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseTypeListActivity_ViewBinding(final HouseTypeListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses rapid repeated taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseTypeListActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;

    // Removing the listener drops the click handler's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
