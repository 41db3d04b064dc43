/*
 * Wires InquireActivity's annotated fields and its click handler to views under a root. Each
 * required view is looked up by id and cast to the field's type. The four clickable views
 * (iv_search_delete, tv_cancel, iv_refresh_tab, iv_delete) also get a DebouncingOnClickListener
 * that forwards to onViewClicked, and are kept in fields so unbind can detach those listeners
 * later. unbind clears every field it set on the activity and every listener, and can run only
 * once.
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

public class InquireActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, so a second call fails its
   * check.
   */
  private InquireActivity target;

  /**
   * Each of these four fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view7f080398;

  private View view7f080290;

  private View view7f080293;

  private View view7f080197;

  @UiThread
  public InquireActivity_ViewBinding(InquireActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquireActivity_ViewBinding(final InquireActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each value is copied into its own field before the next
    // lookup overwrites it.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted field name goes into that error message.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The lookup and the cast are separate steps so the untyped view stays available for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete' and method 'onViewClicked'");
    target.ivSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
    view7f080398 = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views route to the same onViewClicked, which tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f080290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh_tab, "field 'ivRefreshTab' and method 'onViewClicked'");
    target.ivRefreshTab = Utils.castView(view, R.id.iv_refresh_tab, "field 'ivRefreshTab'", ImageView.class);
    view7f080293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'mFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    // Declared as plain View, so these need no cast.
    target.vHot = Utils.findRequiredView(source, R.id.v_hot, "field 'vHot'");
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InquireActivity target = this.target;
    // Guards against a second unbind, since every reference below is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call trips the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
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

    // Removing the listeners ends the views' hold on the activity, which each anonymous listener
    // captured as target.
    view7f080398.setOnClickListener(null);
    view7f080398 = null;
    view7f080290.setOnClickListener(null);
    view7f080290 = null;
    view7f080293.setOnClickListener(null);
    view7f080293 = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
  }
}
