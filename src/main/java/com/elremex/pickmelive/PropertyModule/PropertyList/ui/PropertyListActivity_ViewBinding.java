/*
 * Wires the estate list screen's views into PropertyListActivity's fields and routes their clicks
 * to it. The two-argument constructor looks up each id under source and stores the typed views in
 * the activity. For the eight clickable views it sets a listener that calls target.onViewClicked
 * with the clicked view, and it keeps those eight views in its own fields. unbind must run once,
 * after binding: it nulls every activity field the constructor filled and removes the eight
 * listeners.
 */
package com.elremex.pickmelive.PropertyModule.PropertyList.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.ui.widget.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds PropertyListActivity's views by id and sends the clicks of its tabs, back, search and
 * collection views to onViewClicked. unbind() undoes this.
 */
public class PropertyListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind, which is how a second unbind is detected.
   */
  private PropertyListActivity target;
  /**
   * Clickable views are kept here as well as in the activity so that unbind can remove their
   * listeners after the activity fields are nulled; llSearchView has no activity field at all.
   */
  private View ivBackSView;
  private View llCityView;
  private View llSearchView;
  private View llTypeView;
  private View llAreaView;
  private View llRentView;
  private View llFilterView;
  private View ivCollectionView;

  @UiThread
  public PropertyListActivity_ViewBinding(PropertyListActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyListActivity_ViewBinding(final PropertyListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and the
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBackS' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found is not an ImageView.
    target.ivBackS = Utils.castView(view, R.id.iv_back_s, "field 'ivBackS'", ImageView.class);
    ivBackSView = view;
    // DebouncingOnClickListener ignores clicks until a re-enable posted to the main thread runs,
    // so a quick double tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method, so onViewClicked has to tell them apart by
        // v.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that only
    // need a field and no listener.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llSearchTitle = Utils.findRequiredViewAsType(source, R.id.ll_search_title, "field 'llSearchTitle'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_search gets a listener but no activity field, so its description names only the method.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'ivArea'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRent = Utils.findRequiredViewAsType(source, R.id.iv_rent, "field 'ivRent'", ImageView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rent, "field 'llRent' and method 'onViewClicked'");
    target.llRent = Utils.castView(view, R.id.ll_rent, "field 'llRent'", LinearLayout.class);
    llRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    // vp must be a NoScrollViewPager in the layout, or this cast fails.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // view is bound as a plain View, with no type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local first lets this.target be cleared before the activity's fields
    // are nulled.
    PropertyListActivity target = this.target;
    // A second unbind throws here, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 28 fields the constructor set; a field added to the constructor needs a
    // matching line here.
    target.ivBackS = null;
    target.tv = null;
    target.iv = null;
    target.llSearchTitle = null;
    target.tvCity = null;
    target.llCity = null;
    target.ivType = null;
    target.tvType = null;
    target.llType = null;
    target.ivArea = null;
    target.tvArea = null;
    target.llArea = null;
    target.ivRent = null;
    target.tvRent = null;
    target.llRent = null;
    target.ivFilter = null;
    target.tvFilter = null;
    target.llFilter = null;
    target.llChoose = null;
    target.vp = null;
    target.scrollView = null;
    target.ivEmpty = null;
    target.clEmpty = null;
    target.rv = null;
    target.refreshLayout = null;
    target.ll = null;
    target.view = null;
    target.ivCollection = null;

    // Listeners come off the views this binding kept, since the activity fields above are already
    // null.
    ivBackSView.setOnClickListener(null);
    ivBackSView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llRentView.setOnClickListener(null);
    llRentView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
  }
}
