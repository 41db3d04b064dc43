/*
 * Binds the fragment's layout views to its fields and sends taps on seven image views to the
 * fragment's single onViewClicked handler. The constructor looks up every view by id and fails at
 * once if one is missing or has the wrong type. It also keeps its own reference to each clickable
 * view. unbind() undoes this by clearing the fragment fields and detaching the click listeners,
 * and it may be called only once per binding.
 */
package com.elremex.pickmelive.TabModule.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class ManagerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind() sets it to null, which is how a second unbind call is detected.
   */
  private ManagerFragment target;

  /**
   * Kept apart from the fragment field so unbind can still remove the listener after the fragment
   * fields have been nulled.
   */
  private View ivRefreshView;

  private View ivShowView;

  private View ivDetailView;

  private View ivStatueView;

  private View ivCreateView;

  private View ivStatueSView;

  private View ivCreateSView;

  @UiThread
  public ManagerFragment_ViewBinding(final ManagerFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so the error for a missing view says
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    // The debouncing listener suppresses rapid repeated taps. Every clickable view forwards to the
    // same handler, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show, "field 'ivShow' and method 'onViewClicked'");
    target.ivShow = Utils.castView(view, R.id.iv_show, "field 'ivShow'", ImageView.class);
    ivShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only view: bound with a type check but no listener, so the binding keeps no extra
    // reference to it.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.clLandlord = Utils.findRequiredViewAsType(source, R.id.cl_landlord, "field 'clLandlord'", ConstraintLayout.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted under this
    // id.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    view = Utils.findRequiredView(source, R.id.iv_detail, "field 'ivDetail' and method 'onViewClicked'");
    target.ivDetail = Utils.castView(view, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    ivDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_statue, "field 'ivStatue' and method 'onViewClicked'");
    target.ivStatue = Utils.castView(view, R.id.iv_statue, "field 'ivStatue'", ImageView.class);
    ivStatueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create, "field 'ivCreate' and method 'onViewClicked'");
    target.ivCreate = Utils.castView(view, R.id.iv_create, "field 'ivCreate'", ImageView.class);
    ivCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_statue_s, "field 'ivStatueS' and method 'onViewClicked'");
    target.ivStatueS = Utils.castView(view, R.id.iv_statue_s, "field 'ivStatueS'", ImageView.class);
    ivStatueSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_s, "field 'ivCreateS' and method 'onViewClicked'");
    target.ivCreateS = Utils.castView(view, R.id.iv_create_s, "field 'ivCreateS'", ImageView.class);
    ivCreateSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clManager = Utils.findRequiredViewAsType(source, R.id.cl_manager, "field 'clManager'", ConstraintLayout.class);
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'cl2'", ConstraintLayout.class);
    target.clMake = Utils.findRequiredViewAsType(source, R.id.cl_make, "field 'clMake'", ConstraintLayout.class);
    target.clMakeManager = Utils.findRequiredViewAsType(source, R.id.cl_make_manager, "field 'clMakeManager'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above still trips on a later call even if a step
    // below throws.
    this.target = null;

    target.ivRefresh = null;
    target.ivShow = null;
    target.tvNum = null;
    target.cl = null;
    target.clLandlord = null;
    target.v = null;
    target.ivDetail = null;
    target.ivStatue = null;
    target.ivCreate = null;
    target.ivStatueS = null;
    target.ivCreateS = null;
    target.clManager = null;
    target.vTop = null;
    target.tv = null;
    target.cl2 = null;
    target.clMake = null;
    target.clMakeManager = null;

    // Listeners are removed through the views kept in this binding, because the matching fragment
    // fields were just set to null. Nulling these afterwards drops the last view references the
    // binding holds.
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivShowView.setOnClickListener(null);
    ivShowView = null;
    ivDetailView.setOnClickListener(null);
    ivDetailView = null;
    ivStatueView.setOnClickListener(null);
    ivStatueView = null;
    ivCreateView.setOnClickListener(null);
    ivCreateView = null;
    ivStatueSView.setOnClickListener(null);
    ivStatueSView = null;
    ivCreateSView.setOnClickListener(null);
    ivCreateSView = null;
  }
}
