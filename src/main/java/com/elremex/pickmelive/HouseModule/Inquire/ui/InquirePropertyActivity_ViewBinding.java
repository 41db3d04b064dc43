/*
 * Generated ButterKnife binding that connects InquirePropertyActivity's fields to views and routes
 * clicks to onViewClicked. The constructor looks up each view by id under a root view, assigns it
 * to the activity field, and throws if an id is missing or has the wrong type. The four clickable
 * views get debouncing listeners and are kept in fields so unbind can detach them. unbind nulls
 * every bound field and listener and may run only once per instance.
 */
package com.elremex.pickmelive.HouseModule.Inquire.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InquirePropertyActivity_ViewBinding implements Unbinder {
  private InquirePropertyActivity target;

  private View ivSearchDeleteView;

  private View tvCancelView;

  private View ivRefreshTabView;

  private View ivDeleteView;

  @UiThread
  public InquirePropertyActivity_ViewBinding(InquirePropertyActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquirePropertyActivity_ViewBinding(final InquirePropertyActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is missing or the
    // view has the wrong type.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // Lookup and cast are split because the raw view is also stored and given a click listener,
    // not only assigned to the field.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete' and method 'onViewClicked'");
    target.ivSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
    // Kept so unbind can remove this listener later.
    ivSearchDeleteView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession before
    // forwarding one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh_tab, "field 'ivRefreshTab' and method 'onViewClicked'");
    target.ivRefreshTab = Utils.castView(view, R.id.iv_refresh_tab, "field 'ivRefreshTab'", ImageView.class);
    ivRefreshTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'mFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    // Bound as a plain View, so no cast or type check is needed.
    target.vHot = Utils.findRequiredView(source, R.id.v_hot, "field 'vHot'");
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InquirePropertyActivity target = this.target;
    // A second unbind on the same instance fails here, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.et = null;
    target.ivSearchDelete = null;
    target.llSearch = null;
    target.tvCancel = null;
    target.ivRefreshTab = null;
    target.mFlowLayout = null;
    target.ivDelete = null;
    target.rv = null;
    target.llHot = null;
    target.vHot = null;
    target.vTop = null;

    // The listeners capture target, so clearing them stops these views from keeping the activity
    // reachable after unbind.
    ivSearchDeleteView.setOnClickListener(null);
    ivSearchDeleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivRefreshTabView.setOnClickListener(null);
    ivRefreshTabView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
