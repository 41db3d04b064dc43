/*
 * Binds the views of the property detail layout into PropertyDetailActivity's fields and sends
 * clicks from seven of them to the activity's single onViewClicked handler. The constructor looks
 * up every view by id under a root view and casts it to the field's type. Lookup fails if a view
 * is missing, and a cast fails if the view has a different type. The clickable views are also kept
 * in this object's own fields so that unbind can detach their listeners. Binding is meant to be
 * undone once: unbind clears the activity's fields and listeners, and a second call throws.
 */
package com.elremex.pickmelive.PropertyModule.PropertyDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.ui.widget.MyScrollView;

public class PropertyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that null is how unbind
   * detects that it has already run.
   */
  private PropertyDetailActivity target;

  /**
   * Each view with a click listener is kept here. unbind clears the activity's fields before it
   * removes the listeners, so it needs these references to reach the views.
   */
  private View tvMsgView;

  private View ivBackView;

  private View ivCollectionView;

  private View tvDownView;

  private View tvUpView;

  private View btnMoreView;

  private View btnMoreHouseTypeView;

  @UiThread
  public PropertyDetailActivity_ViewBinding(PropertyDetailActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyDetailActivity_ViewBinding(final PropertyDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field, stored
    // for unbind, and then given a listener.
    View view;
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onViewClicked'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", LinearLayout.class);
    tvMsgView = view;
    // The debouncing listener ignores a click fired while a previous one is still pending, so a
    // fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, so onViewClicked must branch on v.getId() to
        // tell the buttons apart.
        target.onViewClicked(v);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvNoPic = Utils.findRequiredViewAsType(source, R.id.tv_no_pic, "field 'tvNoPic'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.rvHouseType = Utils.findRequiredViewAsType(source, R.id.rv_house_type, "field 'rvHouseType'", RecyclerView.class);
    // The cast is to the app's MyScrollView, so the layout must declare that exact class at this
    // id, not a plain ScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCollectionList = Utils.findRequiredViewAsType(source, R.id.iv_collection_list, "field 'ivCollectionList'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvOpenAddress = Utils.findRequiredViewAsType(source, R.id.tv_open_address, "field 'tvOpenAddress'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl_1, "field 'cl1'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'cl2'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
    tvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl3 = Utils.findRequiredViewAsType(source, R.id.cl_3, "field 'cl3'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", LinearLayout.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_house_type, "field 'btnMoreHouseType' and method 'onViewClicked'");
    target.btnMoreHouseType = Utils.castView(view, R.id.btn_more_house_type, "field 'btnMoreHouseType'", LinearLayout.class);
    btnMoreHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNoHouseType = Utils.findRequiredViewAsType(source, R.id.iv_no_house_type, "field 'ivNoHouseType'", ImageView.class);
    target.tvNoMoreData = Utils.findRequiredViewAsType(source, R.id.tv_no_more_data, "field 'tvNoMoreData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyDetailActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that any later call hits the guard above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code that reads these
    // fields after unbind gets null.
    target.llMore = null;
    target.tvMsg = null;
    target.ll = null;
    target.mViewPager = null;
    target.tvPage = null;
    target.tvNoPic = null;
    target.rvTab = null;
    target.rvHouseType = null;
    target.scrollView = null;
    target.ivBack = null;
    target.ivCollectionList = null;
    target.ivShare = null;
    target.llTitle = null;
    target.ivCollection = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOpenTime = null;
    target.tvOpenAddress = null;
    target.rvDetail = null;
    target.cl1 = null;
    target.tvDown = null;
    target.cl2 = null;
    target.tvUp = null;
    target.cl3 = null;
    target.btnMore = null;
    target.btnMoreHouseType = null;
    target.ivNoHouseType = null;
    target.tvNoMoreData = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    tvUpView.setOnClickListener(null);
    tvUpView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnMoreHouseTypeView.setOnClickListener(null);
    btnMoreHouseTypeView = null;
  }
}
