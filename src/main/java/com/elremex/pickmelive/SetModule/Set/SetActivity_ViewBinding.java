/*
 * Wires SetActivity to its layout. The constructor looks up each required view under the given
 * root and casts it into the activity's fields. It gives the back icon, the four rows and the
 * logout text click listeners that all forward to onViewClicked. Each clickable view is remembered
 * so unbind can detach its listener and clear the fields, after which this instance cannot be used
 * again.
 */
package com.elremex.pickmelive.SetModule.Set;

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

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind uses it as the already-cleared
   * marker.
   */
  private SetActivity target;

  /**
   * These are held apart from the activity fields so unbind can still remove listeners after those
   * fields are nulled. logoutView has no matching activity field at all.
   */
  private View ivBackView;
  private View cl1View;
  private View cl3View;
  private View cl4View;
  private View cl5View;
  private View logoutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the search root, which covers the content view set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, and castView
    // throws likewise when the view is not the expected type, so a layout change fails at bind
    // time.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses rapid repeated taps, so one gesture cannot, for example,
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl1, "field 'cl1' and method 'onViewClicked'");
    target.cl1 = Utils.castView(view, R.id.cl1, "field 'cl1'", ConstraintLayout.class);
    cl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl3, "field 'cl3' and method 'onViewClicked'");
    target.cl3 = Utils.castView(view, R.id.cl3, "field 'cl3'", ConstraintLayout.class);
    cl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl4, "field 'cl4' and method 'onViewClicked'");
    target.cl4 = Utils.castView(view, R.id.cl4, "field 'cl4'", ConstraintLayout.class);
    cl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl5, "field 'cl5' and method 'onViewClicked'");
    target.cl5 = Utils.castView(view, R.id.cl5, "field 'cl5'", ConstraintLayout.class);
    cl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the click method is bound for this id, so the activity never holds a reference to the
    // logout view.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second call throws instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTop = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.cl1 = null;
    target.cl3 = null;
    target.cl4 = null;
    target.cl5 = null;

    // Listeners are removed so the views, which may outlive this binding, stop calling back into
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cl1View.setOnClickListener(null);
    cl1View = null;
    cl3View.setOnClickListener(null);
    cl3View = null;
    cl4View.setOnClickListener(null);
    cl4View = null;
    cl5View.setOnClickListener(null);
    cl5View = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
