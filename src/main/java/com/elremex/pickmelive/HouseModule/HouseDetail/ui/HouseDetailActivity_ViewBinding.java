/*
 * Binds the views of HouseDetailActivity's layout to that activity's fields and wires up click
 * handling, following Butterknife's Unbinder contract. The constructor finds each required id
 * under a root view, casts it to the field's declared type and assigns it on the activity. Eleven
 * of those views also get a debouncing click listener that forwards to the activity's single
 * onViewClicked(View). References to those eleven clickable views are kept here so that unbind can
 * later detach their listeners and null every bound field, after which this binding cannot be used
 * again.
 */
package com.elremex.pickmelive.HouseModule.HouseDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.ui.widget.MyScrollView;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, and that null is also how a
   * repeated unbind is detected.
   */
  private HouseDetailActivity target;

  /**
   * Clickable views are remembered only so unbind can remove their listeners; views bound without
   * a handler need no entry here because nulling the activity field is all that undoing them
   * takes.
   */
  private View llMoreView;
  private View tvOrdersView;
  private View tvMsgView;
  private View tvPhoneView;
  private View tvSignView;
  private View tvOperatingView;
  private View tvEditView;
  private View tvToMapView;
  private View ivBackView;
  private View ivCollectionListView;
  private View ivShareView;

  @UiThread
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the first lookup (ll_more) throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    // Stored before any lookup so that unbind can later find the activity.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // under source; the text names both the field and the method because this view feeds both.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    // castView throws if the view found for ll_more is not a LinearLayout, so a layout change of
    // widget type fails here rather than at first use.
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    // Butterknife's DebouncingOnClickListener passes one click through and then ignores clicks
    // until a re-enable posted to the main thread runs. Its flag is shared across these listeners,
    // so a fast double tap, or a tap on another bound view in the same moment, reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // ll_more, tv_orders and the other clickable views apart from that argument alone.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orders, "field 'tvOrders' and method 'onViewClicked'");
    target.tvOrders = Utils.castView(view, R.id.tv_orders, "field 'tvOrders'", TextView.class);
    tvOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onViewClicked'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    tvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound without a listener even though it sits among clickable views; a missing id at any
    // lookup stops the constructor there, leaving every later field unassigned.
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_operating, "field 'tvOperating' and method 'onViewClicked'");
    target.tvOperating = Utils.castView(view, R.id.tv_operating, "field 'tvOperating'", TextView.class);
    tvOperatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each findRequiredViewAsType combines the lookup and the type check into one call and keeps
    // no local reference, since there is no listener to remove later.
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvNoPic = Utils.findRequiredViewAsType(source, R.id.tv_no_pic, "field 'tvNoPic'", TextView.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.llCall1 = Utils.findRequiredViewAsType(source, R.id.ll_call1, "field 'llCall1'", RelativeLayout.class);
    target.llCall2 = Utils.findRequiredViewAsType(source, R.id.ll_call2, "field 'llCall2'", RelativeLayout.class);
    target.llCall3 = Utils.findRequiredViewAsType(source, R.id.ll_call3, "field 'llCall3'", RelativeLayout.class);
    target.rvMatching = Utils.findRequiredViewAsType(source, R.id.rv_matching, "field 'rvMatching'", RecyclerView.class);
    // tv_to_map gets the same shared handler as the buttons above, so the activity decides what
    // happens from the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_to_map, "field 'tvToMap' and method 'onViewClicked'");
    target.tvToMap = Utils.castView(view, R.id.tv_to_map, "field 'tvToMap'", TextView.class);
    tvToMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Field and id differ: mMapView is looked up as R.id.map, so renaming either side must keep
    // this pairing.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // The cast requires the layout to hold the app's MyScrollView at this id; a plain ScrollView
    // would fail the type check.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as above: find, cast, remember for unbind, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_collection_list, "field 'ivCollectionList' and method 'onViewClicked'");
    target.ivCollectionList = Utils.castView(view, R.id.iv_collection_list, "field 'ivCollectionList'", ImageView.class);
    ivCollectionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tv_match, "field 'tvMatch'", TextView.class);
    target.clMatch = Utils.findRequiredViewAsType(source, R.id.cl_match, "field 'clMatch'", ConstraintLayout.class);
    target.clDetail = Utils.findRequiredViewAsType(source, R.id.cl_detail, "field 'clDetail'", ConstraintLayout.class);
    target.clTvNum = Utils.findRequiredViewAsType(source, R.id.cl_tv_num, "field 'clTvNum'", TextView.class);
    target.clTvName = Utils.findRequiredViewAsType(source, R.id.cl_tv_name, "field 'clTvName'", TextView.class);
    target.clTvDistance = Utils.findRequiredViewAsType(source, R.id.cl_tv_distance, "field 'clTvDistance'", TextView.class);
    target.clTvSale = Utils.findRequiredViewAsType(source, R.id.cl_tv_sale, "field 'clTvSale'", TextView.class);
    target.clTvOld = Utils.findRequiredViewAsType(source, R.id.cl_tv_old, "field 'clTvOld'", TextView.class);
    target.clTvSee = Utils.findRequiredViewAsType(source, R.id.cl_tv_see, "field 'clTvSee'", TextView.class);
    target.clRv = Utils.findRequiredViewAsType(source, R.id.cl_rv, "field 'clRv'", RecyclerView.class);
    target.clTvRole = Utils.findRequiredViewAsType(source, R.id.cl_tv_role, "field 'clTvRole'", TextView.class);
    target.clTvCode = Utils.findRequiredViewAsType(source, R.id.cl_tv_code, "field 'clTvCode'", TextView.class);
    // Last lookup; reaching here means all required ids were found with the expected types.
    target.clActivity = Utils.findRequiredViewAsType(source, R.id.cl_activity, "field 'clActivity'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before the field is cleared, so the rest of the method can
    // still reach it while this binding already counts as unbound.
    HouseDetailActivity target = this.target;
    // A second call throws here, before the listener views, which are already null by then, would
    // be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the old layout; activity code
    // that reads these fields after unbind sees null.
    target.llMore = null;
    target.tvOrders = null;
    target.tvMsg = null;
    target.tvPhone = null;
    target.tvSign = null;
    target.llNormal = null;
    target.tvOperating = null;
    target.tvEdit = null;
    target.cl = null;
    target.ll = null;
    target.mViewPager = null;
    target.tvPage = null;
    target.tvNoPic = null;
    target.rvMsg = null;
    target.llCall1 = null;
    target.llCall2 = null;
    target.llCall3 = null;
    target.rvMatching = null;
    target.tvToMap = null;
    target.tvAddress = null;
    target.mMapView = null;
    target.scrollView = null;
    target.ivBack = null;
    target.ivCollectionList = null;
    target.ivShare = null;
    target.llTitle = null;
    target.tvMatch = null;
    target.clMatch = null;
    target.clDetail = null;
    target.clTvNum = null;
    target.clTvName = null;
    target.clTvDistance = null;
    target.clTvSale = null;
    target.clTvOld = null;
    target.clTvSee = null;
    target.clRv = null;
    target.clTvRole = null;
    target.clTvCode = null;
    target.clActivity = null;

    // Each anonymous listener captures the activity, so clearing it removes the path from a view
    // back to the activity; the view reference is then dropped as well.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    tvOrdersView.setOnClickListener(null);
    tvOrdersView = null;
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvOperatingView.setOnClickListener(null);
    tvOperatingView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvToMapView.setOnClickListener(null);
    tvToMapView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCollectionListView.setOnClickListener(null);
    ivCollectionListView = null;
    // Last clickable view; its listener and reference are cleared the same way as the ten before
    // it.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
