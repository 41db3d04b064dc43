/*
 * Binds HomeFragment's view fields to views found by id in the given root and routes taps on the
 * clickable ones to the fragment's onViewClicked. The constructor finds every view and casts it to
 * the field's type. It keeps each clickable view in its own field here, so unbind can detach that
 * view's listener later. unbind nulls every field it set on the fragment, detaches all listeners
 * and drops the target; after that the binding is spent and cannot be reused.
 */
package com.elremex.pickmelive.TabModule.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elremex.pickmelive.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Fills HomeFragment's fields from its root view and sends the seven clickable views to
 * onViewClicked. unbind clears them once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which also marks the binding as cleared.
   */
  private HomeFragment target;
  /**
   * The seven view fields below hold the clicked views themselves, typed as plain View, only so
   * unbind can remove their listeners.
   */
  private View viewIvMore;
  private View viewTvTab1;
  private View viewTvTab2;
  private View viewLlSearch;
  private View viewTvMore;
  private View viewTvCity;
  private View viewIvMoreService;

  /**
   * Must run on the main thread with a source that already contains every id below, since each
   * lookup is required.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the string names the field in that error.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivNoticeStr = Utils.findRequiredViewAsType(source, R.id.iv_notice_str, "field 'ivNoticeStr'", ImageView.class);
    target.rvFeatures = Utils.findRequiredViewAsType(source, R.id.rv_features, "field 'rvFeatures'", RecyclerView.class);
    // Clickable views are found untyped first, then cast with castView, so one lookup serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    viewTvTab1 = view;
    // DebouncingOnClickListener filters rapid repeat taps; every clickable view goes to the same
    // onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    viewTvTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every target field assigned here must exist on HomeFragment, non-private, with exactly this
    // name and a compatible type.
    target.filpper = Utils.findRequiredViewAsType(source, R.id.filpper, "field 'filpper'", ViewFlipper.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSocial = Utils.findRequiredViewAsType(source, R.id.rv_social, "field 'rvSocial'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_more_service, "field 'ivMoreService' and method 'onViewClicked'");
    target.ivMoreService = Utils.castView(view, R.id.iv_more_service, "field 'ivMoreService'", ImageView.class);
    viewIvMoreService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRecommendService = Utils.findRequiredViewAsType(source, R.id.rv_recommend_service, "field 'rvRecommendService'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSalePrice = Utils.findRequiredViewAsType(source, R.id.rv_sale_price, "field 'rvSalePrice'", RecyclerView.class);
    // vTop is left as a plain View, so no cast check is done.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    // The field name and the id differ here and below; the id decides which view is bound, e.g.
    // tvSaleProce gets tv_sale_price.
    target.tvSaleProce = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSaleProce'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
    // mViewPager and mTabLayout come from ids that don't follow the field names; renaming those
    // ids in the layout means changing these two lines.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.infoPhone_Fragment_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.infoPhoneTabLayou, "field 'mTabLayout'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the lines below still reach the
    // fragment being released.
    HomeFragment target = this.target;
    // A second unbind call finds target null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment no longer holds these views.
    target.ll = null;
    target.ivNoticeStr = null;
    target.rvFeatures = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.ivMore = null;
    target.llSearch = null;
    target.filpper = null;
    target.tvSearch = null;
    target.ivSearch = null;
    target.tvMore = null;
    target.rvSocial = null;
    target.banner = null;
    target.ivMoreService = null;
    target.rvRecommendService = null;
    target.tvCity = null;
    target.rvSalePrice = null;
    target.vTop = null;
    target.tvSaleProce = null;
    target.cl = null;
    target.refreshLayout = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.NestedScrollView = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Listeners are removed in a different order than they were added; the order has no effect,
    // since each view is handled on its own.
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvTab1.setOnClickListener(null);
    viewTvTab1 = null;
    viewTvTab2.setOnClickListener(null);
    viewTvTab2 = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewIvMoreService.setOnClickListener(null);
    viewIvMoreService = null;
  }
}
