/*
 * Connects RentPayDetailActivity's annotated fields and its click handler to the inflated views,
 * and later undoes that link. The constructor looks up each view by id under a root view, casts it
 * to the field's type and assigns it. Six of the views also get a debounced listener that forwards
 * the tap to onViewClicked. unbind clears every field and listener and drops the target, and a
 * second call throws.
 */
package com.elremex.pickmelive.HouseModule.RentPayDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

/**
 * Holds the target and the six clickable views so that unbind can remove exactly the listeners it
 * set.
 */
public class RentPayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and acts as the flag that the bindings are already cleared.
   */
  private RentPayDetailActivity target;

  /**
   * The clickable views are kept here as well as in the activity's fields, because unbind nulls
   * those fields before it clears listeners.
   */
  private View ivBackView;
  private View clToContractView;
  private View tvPayView;
  private View llCallView;
  private View llMsgView;
  private View llEditView;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set and every
   * id must exist in that window.
   */
  @UiThread
  public RentPayDetailActivity_ViewBinding(RentPayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing, naming the field and method text given here,
   * and each typed lookup or cast throws if the view has a different class; one failure stops all
   * later bindings.
   */
  @UiThread
  public RentPayDetailActivity_ViewBinding(final RentPayDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that serves both a field and the click method is looked up once, then cast, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further taps on any bound view until the main thread
    // re-enables it, so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl2, "field 'cl2'", ConstraintLayout.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
    target.cl3 = Utils.findRequiredViewAsType(source, R.id.cl3, "field 'cl3'", ConstraintLayout.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.tvPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_price4, "field 'tvPrice4'", TextView.class);
    target.cl4 = Utils.findRequiredViewAsType(source, R.id.cl4, "field 'cl4'", ConstraintLayout.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.tvPrice5 = Utils.findRequiredViewAsType(source, R.id.tv_price5, "field 'tvPrice5'", TextView.class);
    target.cl5 = Utils.findRequiredViewAsType(source, R.id.cl5, "field 'cl5'", ConstraintLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    // Plain View fields need no cast, so only the presence check applies.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.ivContract = Utils.findRequiredViewAsType(source, R.id.iv_contract, "field 'ivContract'", ImageView.class);
    // Same pattern as the back button: field, kept reference and forwarding listener.
    view = Utils.findRequiredView(source, R.id.cl_to_contract, "field 'clToContract' and method 'onViewClicked'");
    target.clToContract = Utils.castView(view, R.id.cl_to_contract, "field 'clToContract'", ConstraintLayout.class);
    clToContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // The pay button forwards to onViewClicked, which asks the presenter for an Alipay order.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
    target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout-only fields are assigned without listeners.
    target.clBottomEdit = Utils.findRequiredViewAsType(source, R.id.cl_bottom_edit, "field 'clBottomEdit'", ConstraintLayout.class);
    target.iv1s = Utils.findRequiredViewAsType(source, R.id.iv1s, "field 'iv1s'", ImageView.class);
    target.tvPrice1s = Utils.findRequiredViewAsType(source, R.id.tv_price1s, "field 'tvPrice1s'", TextView.class);
    target.cl1s = Utils.findRequiredViewAsType(source, R.id.cl1s, "field 'cl1s'", ConstraintLayout.class);
    // This view gets a forwarding listener even though onViewClicked has no branch for its id.
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onViewClicked'");
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View, like view2 and view3.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    // Meter and price rows bound last; order only decides which missing id is reported first.
    target.tvUpWater = Utils.findRequiredViewAsType(source, R.id.tv_up_water, "field 'tvUpWater'", TextView.class);
    target.tvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tvWater'", TextView.class);
    target.tvWaterUse = Utils.findRequiredViewAsType(source, R.id.tv_water_use, "field 'tvWaterUse'", TextView.class);
    target.tvWaterPrice = Utils.findRequiredViewAsType(source, R.id.tv_water_price, "field 'tvWaterPrice'", TextView.class);
    target.tvUpElectric = Utils.findRequiredViewAsType(source, R.id.tv_up_electric, "field 'tvUpElectric'", TextView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tvElectric'", TextView.class);
    target.tvElectricUse = Utils.findRequiredViewAsType(source, R.id.tv_electric_use, "field 'tvElectricUse'", TextView.class);
    target.tvElectricPrice = Utils.findRequiredViewAsType(source, R.id.tv_electric_price, "field 'tvElectricPrice'", TextView.class);
  }

  /**
   * Must run once per binding; the target check turns a repeat call into an IllegalStateException
   * instead of a failure on nulled views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RentPayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets the activity be collected and marks this binding as spent.
    this.target = null;

    // Every bound field is nulled so the activity stops holding views; code that reads them
    // afterwards gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.cl2 = null;
    target.tvPrice3 = null;
    target.cl3 = null;
    target.iv4 = null;
    target.tvPrice4 = null;
    target.cl4 = null;
    target.iv5 = null;
    target.tvPrice5 = null;
    target.cl5 = null;
    target.tvPrice = null;
    target.textView18 = null;
    target.view2 = null;
    target.ivContract = null;
    target.clToContract = null;
    target.view3 = null;
    target.tvPay = null;
    target.clBottom = null;
    target.llCall = null;
    target.llMsg = null;
    target.clBottomEdit = null;
    target.iv1s = null;
    target.tvPrice1s = null;
    target.cl1s = null;
    target.llEdit = null;
    target.vTop = null;
    target.tvUpWater = null;
    target.tvWater = null;
    target.tvWaterUse = null;
    target.tvWaterPrice = null;
    target.tvUpElectric = null;
    target.tvElectric = null;
    target.tvElectricUse = null;
    target.tvElectricPrice = null;

    // Listeners are removed through the kept references, since the target's fields were nulled
    // above; this also drops each listener's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clToContractView.setOnClickListener(null);
    clToContractView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
  }
}
