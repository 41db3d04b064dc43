/*
 * Connects the activity's view fields to the views in its layout, and disconnects them again. The
 * two-argument constructor finds each required view by id under the given root, casts it to the
 * field's type and stores it on the activity. It also gives the back icon a debounced click
 * listener that calls onViewClicked. unbind clears those fields and removes that listener. It
 * works once per binding: a second call throws.
 */
package com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.ui;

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

public class TenantsAddOrEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks this binding as cleared.
   */
  private TenantsAddOrEditActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view7f09027c;

  @UiThread
  public TenantsAddOrEditActivity_ViewBinding(TenantsAddOrEditActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenantsAddOrEditActivity_ViewBinding(final TenantsAddOrEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09027c = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // rvPic is bound to the view with id rv, not to a rv_pic id.
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvPic'", RecyclerView.class);
    // The name, phone, address and number fields are EditText even though their names start with
    // tv; the cast fails if the layout uses another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
    target.ivO = Utils.findRequiredViewAsType(source, R.id.iv_o, "field 'ivO'", ImageView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    // vTop is kept as a plain View, so no cast is checked here.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.clName = Utils.findRequiredViewAsType(source, R.id.cl_name, "field 'clName'", ConstraintLayout.class);
    target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    target.clAddress = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenantsAddOrEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the guard above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv = null;
    target.rvPic = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvNum = null;
    target.ivO = null;
    target.tvPost = null;
    target.vTop = null;
    target.clName = null;
    target.clPhone = null;
    target.clAddress = null;

    // The anonymous listener captures the activity, so it must be removed for the back view to
    // stop referencing it.
    view7f09027c.setOnClickListener(null);
    view7f09027c = null;
  }
}
