/*
 * Wires HouseListActivity's view fields and click handlers to the views under a given root, and
 * undoes that wiring on unbind. The two-argument constructor looks up each view by id, casts it to
 * its field type and stores it on the target. For eight clickable views it also keeps a private
 * reference and installs a listener that sends every click to target.onViewClicked. unbind nulls
 * the target's fields and uses those private references to detach the listeners. It may run only
 * once per instance, because the first call clears target and any later call throws.
 */
package com.elremex.pickmelive.HouseModule.HouseList.ui;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.ui.widget.NoScrollViewPager;

public class HouseListActivity_ViewBinding implements Unbinder {
  private HouseListActivity target;

  /**
   * Each of the eight private View fields holds one clickable view found in the constructor, so
   * unbind can still remove its listener after the target's own fields have been nulled.
   */
  private View view2131296652;

  private View view2131296784;

  private View view2131296828;

  private View view2131296645;

  private View view2131296722;

  private View view2131296727;

  private View view2131296676;

  private View view2131296651;

  @UiThread
  public HouseListActivity_ViewBinding(HouseListActivity target) {
    // Uses the window's decor view as the search root, so every id may sit anywhere in the
    // activity's window; the content view must already be set, or the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and findRequiredView throws as soon as an id is missing, as
   * castView does on a wrong type, so a failure leaves the target partly bound with the earlier
   * fields already set.
   */
  @UiThread
  public HouseListActivity_ViewBinding(final HouseListActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing-view error says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296652 = view;
    // The debouncing listener drops further clicks, on this or any other debounced view, until the
    // current click has been handled; all eight views share target.onViewClicked and are told
    // apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_type, "field 'ivSwitchType' and method 'onViewClicked'");
    target.ivSwitchType = Utils.castView(view, R.id.iv_switch_type, "field 'ivSwitchType'", ImageView.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display state get a combined lookup and cast, with no listener and no
    // private reference.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.ivArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'ivArea'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.ivRent = Utils.findRequiredViewAsType(source, R.id.iv_rent, "field 'ivRent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_rent, "field 'llRent' and method 'onViewClicked'");
    // Stored without castView, so the layout type of ll_rent is not checked here and the target
    // holds it as a plain View.
    target.llRent = view;
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvBig = Utils.findRequiredViewAsType(source, R.id.rv_big, "field 'rvBig'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    // Kept as a plain View, with no cast.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing anything makes a second
    // unbind fail fast with IllegalStateException instead of running twice.
    HouseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llSearch = null;
    target.ivSwitchType = null;
    target.tvArea = null;
    target.ivArea = null;
    target.llArea = null;
    target.tvType = null;
    target.ivType = null;
    target.llType = null;
    target.tvRent = null;
    target.ivRent = null;
    target.llRent = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.llFilter = null;
    target.ll = null;
    target.rv = null;
    target.rvBig = null;
    target.refreshLayout = null;
    target.iv = null;
    target.scrollView = null;
    target.vp = null;
    target.llChoose = null;
    target.llCity = null;
    target.tv = null;
    target.tvCity = null;
    target.ivEmpty = null;
    target.clEmpty = null;
    target.vTop = null;
    target.tvTip = null;

    // Each anonymous listener captures the target activity, so detaching them keeps the views from
    // holding the activity after unbinding.
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
  }
}
