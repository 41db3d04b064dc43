/*
 * Binds TenantsMsgActivity's view fields to views found in a given root view, and routes clicks on
 * the back, add and to-list views to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup throws, naming the field, if the id is absent or
 * the view has the wrong type. unbind clears every field and detaches the three click listeners,
 * and it throws if called a second time.
 */
package com.elremex.pickmelive.HouseModule.TenantsMsg.ui;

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

public class TenantsMsgActivity_ViewBinding implements Unbinder {
  private TenantsMsgActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View ivBackClick;

  private View tvAddClick;

  private View tvToListClick;

  @UiThread
  public TenantsMsgActivity_ViewBinding(TenantsMsgActivity target) {
    // Uses the decor view so lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenantsMsgActivity_ViewBinding(final TenantsMsgActivity target, View source) {
    this.target = target;

    View view;
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    // findRequiredView plus castView is used where the view also needs a click listener. Fields
    // without clicks use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // does not, for example, open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvRentTip = Utils.findRequiredViewAsType(source, R.id.tv_rent_tip, "field 'tvRentTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_list, "field 'tvToList' and method 'onViewClicked'");
    target.tvToList = Utils.castView(view, R.id.tv_to_list, "field 'tvToList'", TextView.class);
    tvToListClick = view;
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
    TenantsMsgActivity target = this.target;
    // target is nulled right after this check, so only the first unbind succeeds and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTop = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.tvAdd = null;
    target.llAdd = null;
    target.tvRentTip = null;
    target.tvToList = null;

    // The listeners capture the activity through target. Setting them to null releases it along
    // with the nulled view fields.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvAddClick.setOnClickListener(null);
    tvAddClick = null;
    tvToListClick.setOnClickListener(null);
    tvToListClick = null;
  }
}
