/*
 * Connects an OrderingActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. It also hooks five of those views to the
 * activity's single onViewClicked method, which has to tell them apart by the view it is given.
 * unbind reverses all of this and can be called only once, because a second call throws. Views are
 * looked up in the window's decor view unless the caller passes another root.
 */
package com.elremex.pickmelive.HouseModule.Ordering.ui;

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

/**
 * Binds the booking screen's views and routes its five click targets to onViewClicked.
 */
public class OrderingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private OrderingActivity target;
  /**
   * The clickable views are also kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View viewIvBack;
  private View viewClCoupon;
  private View viewTvPay;
  private View viewClCouponDetail;
  private View viewClRule;

  @UiThread
  public OrderingActivity_ViewBinding(OrderingActivity target) {
    // The decor view is the root of the whole window, so every id below must be reachable from it;
    // this constructor therefore only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderingActivity_ViewBinding(final OrderingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string is
    // used in that error to name the field and method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView fails with a message naming the field if the found view is not an ImageView, so a
    // layout change of view type shows up at bind time.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first one, and this applies across all such listeners, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only found and cast, with no listener attached.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_coupon, "field 'clCoupon' and method 'onViewClicked'");
    target.clCoupon = Utils.castView(view, R.id.cl_coupon, "field 'clCoupon'", ConstraintLayout.class);
    viewClCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_coupon_detail, "field 'clCouponDetail' and method 'onViewClicked'");
    target.clCouponDetail = Utils.castView(view, R.id.cl_coupon_detail, "field 'clCouponDetail'", ConstraintLayout.class);
    viewClCouponDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.ivOrderingMore = Utils.findRequiredViewAsType(source, R.id.iv_ordering_more, "field 'ivOrderingMore'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_rule, "field 'clRule' and method 'onViewClicked'");
    target.clRule = Utils.castView(view, R.id.cl_rule, "field 'clRule'", ConstraintLayout.class);
    viewClRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderingActivity target = this.target;
    // Reading target and then clearing it makes unbind single-use: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code that uses them after
    // unbind gets a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.vTop = null;
    target.tvLine = null;
    target.tvNum = null;
    target.tvShop = null;
    target.tvCode = null;
    target.tvPrice = null;
    target.rvTab = null;
    target.tvCouponName = null;
    target.clCoupon = null;
    target.tvPay = null;
    target.clCouponDetail = null;
    target.clBottom = null;
    target.ivOrderingMore = null;
    target.rv = null;
    target.clRule = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewClCoupon.setOnClickListener(null);
    viewClCoupon = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewClCouponDetail.setOnClickListener(null);
    viewClCouponDetail = null;
    viewClRule.setOnClickListener(null);
    viewClRule = null;
  }
}
