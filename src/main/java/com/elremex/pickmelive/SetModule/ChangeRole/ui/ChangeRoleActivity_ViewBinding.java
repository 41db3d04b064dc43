/*
 * Wires ChangeRoleActivity's views into its fields and routes the four role rows and the back
 * button to target.onViewClicked. The two-argument constructor looks up each id under source and
 * sets debouncing click listeners, keeping the five clickable views in its own fields. unbind may
 * run once: it nulls the eleven activity fields and removes those five listeners.
 */
package com.elremex.pickmelive.SetModule.ChangeRole.ui;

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

/**
 * Fills ChangeRoleActivity's fields and sends the four role rows and the back button to
 * onViewClicked. unbind clears them once.
 */
public class ChangeRoleActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees the null and throws.
   */
  private ChangeRoleActivity target;

  /**
   * The five clickable views, held so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewCl1;
  private View viewCl2;
  private View viewCl3;
  private View viewCl4;
  private View viewIvBack;

  @UiThread
  public ChangeRoleActivity_ViewBinding(ChangeRoleActivity target) {
    // The decor view is searched, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeRoleActivity_ViewBinding(final ChangeRoleActivity target, View source) {
    this.target = target;

    View view;
    // A missing cl1 makes findRequiredView throw IllegalStateException, with the description
    // naming the field and method; castView throws the same way if the view is not a
    // ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.cl1, "field 'cl1' and method 'onViewClicked'");
    target.cl1 = Utils.castView(view, R.id.cl1, "field 'cl1'", ConstraintLayout.class);
    viewCl1 = view;
    // The debouncing listener ignores clicks until a re-enable posted to the main thread runs, so
    // a double tap on a role row calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share onViewClicked, which receives the clicked view so it can tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl2, "field 'cl2' and method 'onViewClicked'");
    target.cl2 = Utils.castView(view, R.id.cl2, "field 'cl2'", ConstraintLayout.class);
    viewCl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl3, "field 'cl3' and method 'onViewClicked'");
    target.cl3 = Utils.castView(view, R.id.cl3, "field 'cl3'", ConstraintLayout.class);
    viewCl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl4, "field 'cl4' and method 'onViewClicked'");
    target.cl4 = Utils.castView(view, R.id.cl4, "field 'cl4'", ConstraintLayout.class);
    viewCl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get fields only, with no listener; iv1 to iv4 must be ImageViews in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    // vTop is bound as a plain View, without a type check.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl1 = null;
    target.cl2 = null;
    target.cl3 = null;
    target.cl4 = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.vTop = null;

    // Listeners come off the views this binding kept, since the activity fields are already null.
    viewCl1.setOnClickListener(null);
    viewCl1 = null;
    viewCl2.setOnClickListener(null);
    viewCl2 = null;
    viewCl3.setOnClickListener(null);
    viewCl3 = null;
    viewCl4.setOnClickListener(null);
    viewCl4 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
