/*
 * Binds the activity's views with ButterKnife. It looks up each view by id in the given root,
 * casts it to the field's declared type, and stores it on the activity. The back and add-build
 * views get debouncing click listeners that forward to onViewClicked. unbind reverses all of this
 * by clearing the fields and removing both listeners. Calling unbind a second time throws.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildList.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class UploadBuildListActivity_ViewBinding implements Unbinder {
  private UploadBuildListActivity target;

  /**
   * Only the two clickable views are kept, so that unbind can detach their listeners after the
   * activity's fields have been set to null.
   */
  private View ivBackView;

  private View tvPostAddBuildView;

  @UiThread
  public UploadBuildListActivity_ViewBinding(UploadBuildListActivity target) {
    // With no explicit root, views are looked up under the window's decor view, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadBuildListActivity_ViewBinding(final UploadBuildListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and the method so that the failure message points at what expected the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back or add does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_post_add_build, "field 'tvPostAddBuild' and method 'onViewClicked'");
    target.tvPostAddBuild = Utils.castView(view, R.id.tv_post_add_build, "field 'tvPostAddBuild'", TextView.class);
    tvPostAddBuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // vTop is declared as a plain View, so it is assigned without a type cast.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadBuildListActivity target = this.target;
    // target is set to null before any field is cleared. A second unbind therefore fails
    // immediately with IllegalStateException instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.tvPostAddBuild = null;
    target.llBottom = null;
    target.refreshLayout = null;
    target.tv = null;
    target.ivEmpty = null;
    target.clEmpty = null;
    target.tvType = null;
    target.vTop = null;

    // Removing the listeners stops these views from calling onViewClicked on an activity whose
    // bindings are already cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPostAddBuildView.setOnClickListener(null);
    tvPostAddBuildView = null;
  }
}
