/*
 * Looks up the views of PropertyHomeActivity's layout by resource id and assigns them into the
 * activity's fields, which the activity must declare with at least package visibility. Sixteen of
 * those views also get a click listener, and every listener forwards the clicked view to the one
 * method target.onViewClicked. The constructor does all lookups and wiring at once, so the layout
 * must already be in place when it runs. unbind() reverses the work: it nulls every activity
 * field, then detaches each listener through the View references this class keeps for that
 * purpose.
 */
package com.elremex.pickmelive.PropertyModule.PropertyHome.ui;

import android.view.View;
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

public class PropertyHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set by the constructor and set to null by unbind(), and that
   * null is the sign that bindings have been cleared.
   */
  private PropertyHomeActivity target;

  /**
   * Each field ending in View keeps a clickable view so unbind() can remove its listener, because
   * the activity's own field for that view is nulled before the listeners are detached.
   */
  private View ivBackView;

  private View llCityView;

  private View llSearchView;

  private View llMoreBrandView;

  private View b1View;

  private View b2View;

  private View b3View;

  private View b4View;

  private View b5View;

  private View llMoreIntermediaryView;

  private View i1View;

  private View i2View;

  private View i3View;

  private View i4View;

  private View i5View;

  private View llMorePropertyView;

  /**
   * Binds against the window's decor view so lookups search the whole window, which means the
   * activity must have set its content view before this runs or the required lookups fail.
   */
  @UiThread
  public PropertyHomeActivity_ViewBinding(PropertyHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the main thread and binds every view against source; the first view that is missing or
   * of the wrong type throws, and the bindings made before it stay assigned.
   */
  @UiThread
  public PropertyHomeActivity_ViewBinding(final PropertyHomeActivity target, View source) {
    this.target = target;

    // A single scratch variable reused for each clickable view, because the same View is both cast
    // into the activity field and stored here for unbinding.
    View view;
    // ButterKnife's findRequiredView throws if no view with this id exists under source, and the
    // description string names the field and method so the error points at the right member.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change to the view's
    // class surfaces here rather than at first use.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener from ButterKnife suppresses rapid repeat clicks, and the anonymous class
    // captures target, so the view keeps the activity reachable until unbind() clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which combines lookup and cast,
    // and need no stored reference because there is no listener to detach.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rv is bound only as a field, with no listener, so any adapter or layout manager for it must
    // be set up by the activity after binding.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_brand, "field 'llMoreBrand' and method 'onViewClicked'");
    target.llMoreBrand = Utils.castView(view, R.id.ll_more_brand, "field 'llMoreBrand'", LinearLayout.class);
    llMoreBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // b1 through b5 follow the same pattern as the header views, so onViewClicked receives all
    // five and must tell them apart from the View it is given.
    view = Utils.findRequiredView(source, R.id.b1, "field 'b1' and method 'onViewClicked'");
    target.b1 = Utils.castView(view, R.id.b1, "field 'b1'", LinearLayout.class);
    b1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b2, "field 'b2' and method 'onViewClicked'");
    target.b2 = Utils.castView(view, R.id.b2, "field 'b2'", LinearLayout.class);
    b2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b3, "field 'b3' and method 'onViewClicked'");
    target.b3 = Utils.castView(view, R.id.b3, "field 'b3'", LinearLayout.class);
    b3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b4, "field 'b4' and method 'onViewClicked'");
    target.b4 = Utils.castView(view, R.id.b4, "field 'b4'", LinearLayout.class);
    b4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b5, "field 'b5' and method 'onViewClicked'");
    target.b5 = Utils.castView(view, R.id.b5, "field 'b5'", LinearLayout.class);
    b5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and i1 through i5 below are wired to the same onViewClicked as everything else, so
    // adding a clickable view means adding both a lookup here and a detach step in unbind().
    view = Utils.findRequiredView(source, R.id.ll_more_intermediary, "field 'llMoreIntermediary' and method 'onViewClicked'");
    target.llMoreIntermediary = Utils.castView(view, R.id.ll_more_intermediary, "field 'llMoreIntermediary'", LinearLayout.class);
    llMoreIntermediaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.i1, "field 'i1' and method 'onViewClicked'");
    target.i1 = Utils.castView(view, R.id.i1, "field 'i1'", LinearLayout.class);
    i1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.i2, "field 'i2' and method 'onViewClicked'");
    target.i2 = Utils.castView(view, R.id.i2, "field 'i2'", LinearLayout.class);
    i2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.i3, "field 'i3' and method 'onViewClicked'");
    target.i3 = Utils.castView(view, R.id.i3, "field 'i3'", LinearLayout.class);
    i3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.i4, "field 'i4' and method 'onViewClicked'");
    target.i4 = Utils.castView(view, R.id.i4, "field 'i4'", LinearLayout.class);
    i4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.i5, "field 'i5' and method 'onViewClicked'");
    target.i5 = Utils.castView(view, R.id.i5, "field 'i5'", LinearLayout.class);
    i5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llMoreProperty is the last clickable view; its stored reference is the last one unbind()
    // detaches.
    view = Utils.findRequiredView(source, R.id.ll_more_property, "field 'llMoreProperty' and method 'onViewClicked'");
    target.llMoreProperty = Utils.castView(view, R.id.ll_more_property, "field 'llMoreProperty'", LinearLayout.class);
    llMorePropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text and image views for the b and i rows are only assigned, so onViewClicked does not
    // receive them directly.
    target.tvB1 = Utils.findRequiredViewAsType(source, R.id.tv_b1, "field 'tvB1'", TextView.class);
    target.tvB2 = Utils.findRequiredViewAsType(source, R.id.tv_b2, "field 'tvB2'", TextView.class);
    target.tvB3 = Utils.findRequiredViewAsType(source, R.id.tv_b3, "field 'tvB3'", TextView.class);
    target.tvB4 = Utils.findRequiredViewAsType(source, R.id.tv_b4, "field 'tvB4'", TextView.class);
    target.tvB5 = Utils.findRequiredViewAsType(source, R.id.tv_b5, "field 'tvB5'", TextView.class);
    target.tvI1 = Utils.findRequiredViewAsType(source, R.id.tv_i1, "field 'tvI1'", TextView.class);
    target.tvI2 = Utils.findRequiredViewAsType(source, R.id.tv_i2, "field 'tvI2'", TextView.class);
    target.tvI3 = Utils.findRequiredViewAsType(source, R.id.tv_i3, "field 'tvI3'", TextView.class);
    target.tvI4 = Utils.findRequiredViewAsType(source, R.id.tv_i4, "field 'tvI4'", TextView.class);
    target.tvI5 = Utils.findRequiredViewAsType(source, R.id.tv_i5, "field 'tvI5'", TextView.class);
    // Each ImageView here is cast by type, so a layout that changes one of these to another view
    // class throws during binding.
    target.ivB1 = Utils.findRequiredViewAsType(source, R.id.iv_b1, "field 'ivB1'", ImageView.class);
    target.ivB2 = Utils.findRequiredViewAsType(source, R.id.iv_b2, "field 'ivB2'", ImageView.class);
    target.ivB3 = Utils.findRequiredViewAsType(source, R.id.iv_b3, "field 'ivB3'", ImageView.class);
    target.ivB4 = Utils.findRequiredViewAsType(source, R.id.iv_b4, "field 'ivB4'", ImageView.class);
    target.ivB5 = Utils.findRequiredViewAsType(source, R.id.iv_b5, "field 'ivB5'", ImageView.class);
    target.ivI1 = Utils.findRequiredViewAsType(source, R.id.iv_i1, "field 'ivI1'", ImageView.class);
    target.ivI2 = Utils.findRequiredViewAsType(source, R.id.iv_i2, "field 'ivI2'", ImageView.class);
    target.ivI3 = Utils.findRequiredViewAsType(source, R.id.iv_i3, "field 'ivI3'", ImageView.class);
    target.ivI4 = Utils.findRequiredViewAsType(source, R.id.iv_i4, "field 'ivI4'", ImageView.class);
    target.ivI5 = Utils.findRequiredViewAsType(source, R.id.iv_i5, "field 'ivI5'", ImageView.class);
    // vTop uses the untyped lookup, so the activity field only needs to accept a plain View.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyHomeActivity target = this.target;
    // A second call throws instead of passing silently, because target is already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a call made while this one is running
    // finds null and throws.
    this.target = null;

    // Nulling these fields lets the activity drop its references to the views; code in the
    // activity that touches them after unbind() gets a NullPointerException.
    target.ivBack = null;
    target.llCity = null;
    target.tv = null;
    target.llSearch = null;
    target.rv = null;
    target.tvCity = null;
    target.llMoreBrand = null;
    target.b1 = null;
    target.b2 = null;
    target.b3 = null;
    target.b4 = null;
    target.b5 = null;
    target.llMoreIntermediary = null;
    target.i1 = null;
    target.i2 = null;
    target.i3 = null;
    target.i4 = null;
    target.i5 = null;
    target.llMoreProperty = null;
    target.tvB1 = null;
    target.tvB2 = null;
    target.tvB3 = null;
    target.tvB4 = null;
    target.tvB5 = null;
    target.tvI1 = null;
    target.tvI2 = null;
    target.tvI3 = null;
    target.tvI4 = null;
    target.tvI5 = null;
    target.ivB1 = null;
    target.ivB2 = null;
    target.ivB3 = null;
    target.ivB4 = null;
    target.ivB5 = null;
    target.ivI1 = null;
    target.ivI2 = null;
    target.ivI3 = null;
    target.ivI4 = null;
    target.ivI5 = null;
    target.vTop = null;

    // Removing each listener breaks the reference from the view to the activity that the anonymous
    // listener holds, and nulling the stored field lets this object release the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llMoreBrandView.setOnClickListener(null);
    llMoreBrandView = null;
    b1View.setOnClickListener(null);
    b1View = null;
    b2View.setOnClickListener(null);
    b2View = null;
    b3View.setOnClickListener(null);
    b3View = null;
    b4View.setOnClickListener(null);
    b4View = null;
    b5View.setOnClickListener(null);
    b5View = null;
    llMoreIntermediaryView.setOnClickListener(null);
    llMoreIntermediaryView = null;
    i1View.setOnClickListener(null);
    i1View = null;
    i2View.setOnClickListener(null);
    i2View = null;
    i3View.setOnClickListener(null);
    i3View = null;
    i4View.setOnClickListener(null);
    i4View = null;
    i5View.setOnClickListener(null);
    i5View = null;
    // This is the last of the sixteen detach steps, and the count must match the clickable views
    // bound in the constructor or a stored view would keep its listener.
    llMorePropertyView.setOnClickListener(null);
    llMorePropertyView = null;
  }
}
