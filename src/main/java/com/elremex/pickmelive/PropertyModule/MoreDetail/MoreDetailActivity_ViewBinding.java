/*
 * Connects MoreDetailActivity's annotated fields to views in its layout and routes back-button
 * clicks to onViewClicked. unbind later clears every field and removes the listener. The
 * one-argument constructor searches the window's decor view, so it must run after setContentView.
 */
package com.elremex.pickmelive.PropertyModule.MoreDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class MoreDetailActivity_ViewBinding implements Unbinder {
  private MoreDetailActivity target;

  private View ivBackView;

  @UiThread
  public MoreDetailActivity_ViewBinding(MoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreDetailActivity_ViewBinding(final MoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // This view is needed twice, for the ivBack field and for the click listener. It is therefore
    // looked up once and kept in ivBackView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup fails with its field description if the id is missing or the view is not of the
    // requested class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvDe = Utils.findRequiredViewAsType(source, R.id.tv_de, "field 'tvDe'", TextView.class);
    target.tvP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'tvP'", TextView.class);
    // vTop is stored as a plain View, so no cast is needed.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreDetailActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvShop = null;
    target.tvYear = null;
    target.tvDe = null;
    target.tvP = null;
    target.vTop = null;

    // Removing the listener drops the click handler's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
