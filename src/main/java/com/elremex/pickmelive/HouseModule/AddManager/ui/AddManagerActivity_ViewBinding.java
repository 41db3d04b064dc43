/*
 * Connects AddManagerActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view by id in the source view, casts it to the field's type and stores it in the
 * activity. iv_back and cl_build also get click listeners that forward to onViewClicked. unbind
 * reverses all of this, nulling every field and removing both listeners, and it may be called only
 * once per binding.
 */
package com.elremex.pickmelive.HouseModule.AddManager.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class AddManagerActivity_ViewBinding implements Unbinder {
  private AddManagerActivity target;

  private View ivBackView;

  private View clBuildView;

  @UiThread
  public AddManagerActivity_ViewBinding(AddManagerActivity target) {
    // With no explicit source, views are searched under the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddManagerActivity_ViewBinding(final AddManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so unbind can detach its listener later.
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, then passes the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tv_build_name, "field 'tvBuildName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_build, "field 'clBuild' and method 'onViewClicked'");
    target.clBuild = Utils.castView(view, R.id.cl_build, "field 'clBuild'", ConstraintLayout.class);
    clBuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.clName = Utils.findRequiredViewAsType(source, R.id.cl_name, "field 'clName'", ConstraintLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    // vTop is stored as a plain View, so no cast is needed.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddManagerActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv = null;
    target.tvTip = null;
    target.rvPic = null;
    target.tvBuildName = null;
    target.clBuild = null;
    target.etName = null;
    target.clName = null;
    target.etPhone = null;
    target.clPhone = null;
    target.tvPost = null;
    target.clBottom = null;
    target.vTop = null;
    target.tv1 = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clBuildView.setOnClickListener(null);
    clBuildView = null;
  }
}
