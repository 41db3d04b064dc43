/*
 * Binds MyFragment's view fields to the views with matching ids under the given root and routes
 * taps on its clickable views to the fragment's single onViewClicked. The views fall into five
 * groups by prefix: rent, landlord, property, service and manager. Each group has a tv label, a cl
 * ConstraintLayout and numbered cl rows, and five standalone views come before the groups. The
 * constructor first binds the plain fields, then each clickable view, also storing it here. unbind
 * reverses this by nulling the fragment's fields and detaching every listener it attached.
 */
package com.elremex.pickmelive.TabModule.my;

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
import com.elremex.pickmelive.ui.HomeSmartRefreshLayout;

/**
 * Fills MyFragment's fields from its root view and sends the 34 views its @OnClick names to
 * onViewClicked. unbind clears them once.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the binding was already released.
   */
  private MyFragment target;
  /**
   * Holds each clickable view, including five with no fragment field, typed as View so unbind can
   * take its listener off.
   */
  private View viewLlSet;
  private View viewLlChangeRole;
  private View viewIvHead;
  private View viewTvName;
  private View viewTvLogout;
  private View viewClRent1;
  private View viewClRent2;
  private View viewClRent3;
  private View viewClRent4;
  private View viewClRent5;
  private View viewClRent6;
  private View viewClRent7;
  private View viewClLandlord1;
  private View viewClLandlord2;
  private View viewClLandlord3;
  private View viewClLandlord4;
  private View viewClLandlord5;
  private View viewClLandlord6;
  private View viewClLandlord7;
  private View viewClLandlord8;
  private View viewClProperty1;
  private View viewClProperty2;
  private View viewClProperty3;
  private View viewClProperty4;
  private View viewClService1;
  private View viewClService2;
  private View viewClService3;
  private View viewClManager1;
  private View viewClManager2;
  private View viewClManager3;
  /**
   * Declared and bound in the order 7, 6, 8; each view is handled independently, so this order has
   * no effect.
   */
  private View viewClManager7;
  private View viewClManager6;
  private View viewClManager8;
  private View viewIvBg;

  /**
   * Must be called on the main thread with a source view that contains every id below; any missing
   * id throws while binding.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    // Stored so unbind can find and clear the fragment later; the listeners capture the
    // constructor's final target parameter, not this field.
    this.target = target;

    // Reused for each clickable view, so one variable carries it from lookup to cast to listener.
    View view;
    // viewR and vTop are kept as plain View, so they are not type-checked.
    target.viewR = Utils.findRequiredView(source, R.id.view_r, "field 'viewR'");
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.tvLandlord = Utils.findRequiredViewAsType(source, R.id.tv_landlord, "field 'tvLandlord'", TextView.class);
    // The five group containers are bound as ConstraintLayout fields without listeners; only their
    // numbered rows are clickable here.
    target.clLandlord = Utils.findRequiredViewAsType(source, R.id.cl_landlord, "field 'clLandlord'", ConstraintLayout.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.clManager = Utils.findRequiredViewAsType(source, R.id.cl_manager, "field 'clManager'", ConstraintLayout.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    target.clProperty = Utils.findRequiredViewAsType(source, R.id.cl_property, "field 'clProperty'", ConstraintLayout.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.clRent = Utils.findRequiredViewAsType(source, R.id.cl_rent, "field 'clRent'", ConstraintLayout.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.clService = Utils.findRequiredViewAsType(source, R.id.cl_service, "field 'clService'", ConstraintLayout.class);
    // role and tvRole are two different TextViews, found by the ids role and tv_role.
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
    // The view must be a HomeSmartRefreshLayout in the layout, not just any refresh layout, or the
    // cast check fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", HomeSmartRefreshLayout.class);
    // From here on, each clickable view is found once, cast for the fragment field, saved in this
    // object and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    viewLlSet = view;
    // Each listener forwards the tapped view to onViewClicked; because all of them share that
    // method, it must branch on the view, for example on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSet and llChangeRole are LinearLayouts; castView checks the type and throws if the layout
    // uses another class for these ids.
    view = Utils.findRequiredView(source, R.id.ll_change_role, "field 'llChangeRole' and method 'onViewClicked'");
    target.llChangeRole = Utils.castView(view, R.id.ll_change_role, "field 'llChangeRole'", LinearLayout.class);
    // Saved in this object so unbind can still reach the view after the fragment field is nulled
    // first.
    viewLlChangeRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName is a TextView field the fragment can fill, and also a click target.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLogout is wired like the rest; what a tap does is decided entirely in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rent rows 1 to 5 are stored in fragment fields, while 6 and 7 below get only a listener.
    view = Utils.findRequiredView(source, R.id.cl_rent1, "field 'clRent1' and method 'onViewClicked'");
    target.clRent1 = Utils.castView(view, R.id.cl_rent1, "field 'clRent1'", ConstraintLayout.class);
    viewClRent1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_rent2, "field 'clRent2' and method 'onViewClicked'");
    target.clRent2 = Utils.castView(view, R.id.cl_rent2, "field 'clRent2'", ConstraintLayout.class);
    viewClRent2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_rent3, "field 'clRent3' and method 'onViewClicked'");
    target.clRent3 = Utils.castView(view, R.id.cl_rent3, "field 'clRent3'", ConstraintLayout.class);
    viewClRent3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_rent4, "field 'clRent4' and method 'onViewClicked'");
    target.clRent4 = Utils.castView(view, R.id.cl_rent4, "field 'clRent4'", ConstraintLayout.class);
    viewClRent4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_rent5, "field 'clRent5' and method 'onViewClicked'");
    target.clRent5 = Utils.castView(view, R.id.cl_rent5, "field 'clRent5'", ConstraintLayout.class);
    viewClRent5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, since MyFragment has no field for cl_rent6; the view
    // stays a plain View and is never cast.
    view = Utils.findRequiredView(source, R.id.cl_rent6, "method 'onViewClicked'");
    viewClRent6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as cl_rent6: click only and no fragment field, so unbind has nothing to null for it on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.cl_rent7, "method 'onViewClicked'");
    viewClRent7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Landlord rows 1 to 7 get fields and listeners; row 8 gets a listener only.
    view = Utils.findRequiredView(source, R.id.cl_landlord1, "field 'clLandlord1' and method 'onViewClicked'");
    target.clLandlord1 = Utils.castView(view, R.id.cl_landlord1, "field 'clLandlord1'", ConstraintLayout.class);
    viewClLandlord1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row repeats the same pattern: find, cast, save, listen. Adding a row means adding all
    // four steps plus both of its unbind lines.
    view = Utils.findRequiredView(source, R.id.cl_landlord2, "field 'clLandlord2' and method 'onViewClicked'");
    target.clLandlord2 = Utils.castView(view, R.id.cl_landlord2, "field 'clLandlord2'", ConstraintLayout.class);
    viewClLandlord2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_landlord3, "field 'clLandlord3' and method 'onViewClicked'");
    target.clLandlord3 = Utils.castView(view, R.id.cl_landlord3, "field 'clLandlord3'", ConstraintLayout.class);
    viewClLandlord3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_landlord4, "field 'clLandlord4' and method 'onViewClicked'");
    target.clLandlord4 = Utils.castView(view, R.id.cl_landlord4, "field 'clLandlord4'", ConstraintLayout.class);
    viewClLandlord4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_landlord5, "field 'clLandlord5' and method 'onViewClicked'");
    target.clLandlord5 = Utils.castView(view, R.id.cl_landlord5, "field 'clLandlord5'", ConstraintLayout.class);
    viewClLandlord5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_landlord6, "field 'clLandlord6' and method 'onViewClicked'");
    target.clLandlord6 = Utils.castView(view, R.id.cl_landlord6, "field 'clLandlord6'", ConstraintLayout.class);
    viewClLandlord6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_landlord7, "field 'clLandlord7' and method 'onViewClicked'");
    target.clLandlord7 = Utils.castView(view, R.id.cl_landlord7, "field 'clLandlord7'", ConstraintLayout.class);
    viewClLandlord7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only, like cl_rent6; the fragment cannot reach this view through a field.
    view = Utils.findRequiredView(source, R.id.cl_landlord8, "method 'onViewClicked'");
    viewClLandlord8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Property rows 1 to 3 get fields; row 4 below is listener only.
    view = Utils.findRequiredView(source, R.id.cl_property1, "field 'clProperty1' and method 'onViewClicked'");
    target.clProperty1 = Utils.castView(view, R.id.cl_property1, "field 'clProperty1'", ConstraintLayout.class);
    viewClProperty1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_property2, "field 'clProperty2' and method 'onViewClicked'");
    target.clProperty2 = Utils.castView(view, R.id.cl_property2, "field 'clProperty2'", ConstraintLayout.class);
    viewClProperty2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_property3, "field 'clProperty3' and method 'onViewClicked'");
    target.clProperty3 = Utils.castView(view, R.id.cl_property3, "field 'clProperty3'", ConstraintLayout.class);
    viewClProperty3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only; onViewClicked still receives this view when tapped.
    view = Utils.findRequiredView(source, R.id.cl_property4, "method 'onViewClicked'");
    viewClProperty4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three service rows have both a field and a listener.
    view = Utils.findRequiredView(source, R.id.cl_service1, "field 'clService1' and method 'onViewClicked'");
    target.clService1 = Utils.castView(view, R.id.cl_service1, "field 'clService1'", ConstraintLayout.class);
    viewClService1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_service2, "field 'clService2' and method 'onViewClicked'");
    target.clService2 = Utils.castView(view, R.id.cl_service2, "field 'clService2'", ConstraintLayout.class);
    viewClService2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_service3, "field 'clService3' and method 'onViewClicked'");
    target.clService3 = Utils.castView(view, R.id.cl_service3, "field 'clService3'", ConstraintLayout.class);
    viewClService3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Manager rows exist for 1, 2, 3, 6, 7 and 8 only; row 8 has no field.
    view = Utils.findRequiredView(source, R.id.cl_manager1, "field 'clManager1' and method 'onViewClicked'");
    target.clManager1 = Utils.castView(view, R.id.cl_manager1, "field 'clManager1'", ConstraintLayout.class);
    viewClManager1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_manager2, "field 'clManager2' and method 'onViewClicked'");
    target.clManager2 = Utils.castView(view, R.id.cl_manager2, "field 'clManager2'", ConstraintLayout.class);
    viewClManager2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_manager3, "field 'clManager3' and method 'onViewClicked'");
    target.clManager3 = Utils.castView(view, R.id.cl_manager3, "field 'clManager3'", ConstraintLayout.class);
    viewClManager3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id, the field and the saved view in this block must all carry the number 7; mixing
    // numbers would attach one row's view to another row's field.
    view = Utils.findRequiredView(source, R.id.cl_manager7, "field 'clManager7' and method 'onViewClicked'");
    target.clManager7 = Utils.castView(view, R.id.cl_manager7, "field 'clManager7'", ConstraintLayout.class);
    viewClManager7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_manager6, "field 'clManager6' and method 'onViewClicked'");
    target.clManager6 = Utils.castView(view, R.id.cl_manager6, "field 'clManager6'", ConstraintLayout.class);
    viewClManager6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only, like the other rows without a field.
    view = Utils.findRequiredView(source, R.id.cl_manager8, "method 'onViewClicked'");
    viewClManager8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBg is bound last but cleared second in unbind; the order doesn't matter, because each
    // field is set and cleared on its own.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    viewIvBg = view;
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
    // Copies target to a local so the fragment fields can still be cleared after this.target is
    // nulled.
    MyFragment target = this.target;
    // Calling unbind twice throws IllegalStateException, so it must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later line throws, a second call reports the
    // bindings as cleared rather than repeating the work.
    this.target = null;

    // Nulls exactly the fields the constructor set; the five listener-only rows have no field to
    // clear.
    target.viewR = null;
    target.ivBg = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvRole = null;
    target.vTop = null;
    target.tvLogout = null;
    target.llChangeRole = null;
    target.llSet = null;
    target.tvLandlord = null;
    target.clLandlord = null;
    // Only landlord fields 1 to 7 appear, since cl_landlord8 was never stored on the fragment.
    target.clLandlord1 = null;
    target.clLandlord2 = null;
    target.clLandlord3 = null;
    target.clLandlord4 = null;
    target.clLandlord5 = null;
    target.clLandlord6 = null;
    target.clLandlord7 = null;
    // The manager group clears its label and container before its rows, as every group does here.
    target.tvManager = null;
    target.clManager = null;
    target.clManager1 = null;
    target.clManager2 = null;
    target.clManager3 = null;
    // Cleared as 6 then 7 here, though bound 7 then 6; either order gives the same end state.
    target.clManager6 = null;
    target.clManager7 = null;
    target.tvProperty = null;
    target.clProperty = null;
    target.clProperty1 = null;
    target.clProperty2 = null;
    target.clProperty3 = null;
    target.tvRent = null;
    target.clRent = null;
    // Rent fields 1 to 5 only, matching the binding above.
    target.clRent1 = null;
    target.clRent2 = null;
    target.clRent3 = null;
    target.clRent4 = null;
    target.clRent5 = null;
    target.tvService = null;
    target.clService = null;
    target.clService1 = null;
    target.clService2 = null;
    target.clService3 = null;
    // role is cleared separately from tvRole; both were bound.
    target.role = null;
    target.refreshLayout = null;

    // Each saved view drops its listener before this object drops the view, so the view no longer
    // calls back into the fragment.
    viewLlSet.setOnClickListener(null);
    viewLlSet = null;
    viewLlChangeRole.setOnClickListener(null);
    viewLlChangeRole = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewClRent1.setOnClickListener(null);
    viewClRent1 = null;
    viewClRent2.setOnClickListener(null);
    viewClRent2 = null;
    viewClRent3.setOnClickListener(null);
    viewClRent3 = null;
    viewClRent4.setOnClickListener(null);
    viewClRent4 = null;
    viewClRent5.setOnClickListener(null);
    viewClRent5 = null;
    // The listener-only views are released here too, since they were saved even without a fragment
    // field.
    viewClRent6.setOnClickListener(null);
    viewClRent6 = null;
    viewClRent7.setOnClickListener(null);
    viewClRent7 = null;
    viewClLandlord1.setOnClickListener(null);
    viewClLandlord1 = null;
    viewClLandlord2.setOnClickListener(null);
    viewClLandlord2 = null;
    viewClLandlord3.setOnClickListener(null);
    viewClLandlord3 = null;
    viewClLandlord4.setOnClickListener(null);
    viewClLandlord4 = null;
    viewClLandlord5.setOnClickListener(null);
    viewClLandlord5 = null;
    viewClLandlord6.setOnClickListener(null);
    viewClLandlord6 = null;
    viewClLandlord7.setOnClickListener(null);
    viewClLandlord7 = null;
    viewClLandlord8.setOnClickListener(null);
    viewClLandlord8 = null;
    viewClProperty1.setOnClickListener(null);
    viewClProperty1 = null;
    viewClProperty2.setOnClickListener(null);
    viewClProperty2 = null;
    viewClProperty3.setOnClickListener(null);
    viewClProperty3 = null;
    viewClProperty4.setOnClickListener(null);
    viewClProperty4 = null;
    // Service listeners come off for all three rows, each of which also had a field.
    viewClService1.setOnClickListener(null);
    viewClService1 = null;
    viewClService2.setOnClickListener(null);
    viewClService2 = null;
    viewClService3.setOnClickListener(null);
    viewClService3 = null;
    viewClManager1.setOnClickListener(null);
    viewClManager1 = null;
    viewClManager2.setOnClickListener(null);
    viewClManager2 = null;
    viewClManager3.setOnClickListener(null);
    viewClManager3 = null;
    // Listeners come off in the same 7, 6, 8 order they were added.
    viewClManager7.setOnClickListener(null);
    viewClManager7 = null;
    viewClManager6.setOnClickListener(null);
    viewClManager6 = null;
    viewClManager8.setOnClickListener(null);
    viewClManager8 = null;
    // ivBg is the last view whose listener is removed; after this, the binding holds no
    // references.
    viewIvBg.setOnClickListener(null);
    viewIvBg = null;
  }
}
