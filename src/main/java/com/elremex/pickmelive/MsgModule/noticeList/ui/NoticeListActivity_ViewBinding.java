/*
 * Connects NoticeListActivity's view fields and back-button handler to the views of a layout. The
 * constructor looks up each id under a root view, casts it and assigns it to the activity, and
 * unbind later clears those fields and the click listener.
 */
package com.elremex.pickmelive.MsgModule.noticeList.ui;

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

public class NoticeListActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; null means the bindings were already cleared.
   */
  private NoticeListActivity target;

  private View ivBackView;

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    // Using the window's decor view as the root searches the activity's whole view tree for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeListActivity_ViewBinding(final NoticeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming both the field and the method when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach the click listener after the activity's fields are cleared.
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // vTop is declared as a plain View, so it needs no cast.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListActivity target = this.target;
    // A second unbind call throws instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivEmpty = null;
    target.clEmpty = null;
    target.rv = null;
    target.refreshLayout = null;
    target.vTop = null;

    // Removing the listener means the back view no longer refers to the activity through it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
