/*
 * Connects an AccountSafeActivity to its views. The constructor finds each required view in the
 * given root, casts it to the field's type and assigns it. It also gives the three clickable views
 * listeners that forward to onViewClicked. The target and those three views are kept so that
 * unbind can null every field and remove the listeners, and unbind may succeed only once per
 * instance.
 */
package com.elremex.pickmelive.SetModule.AccountSafe;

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

public class AccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings were already
   * cleared, and unbind then throws IllegalStateException.
   */
  private AccountSafeActivity target;

  /**
   * The clickable views are held here apart from the activity's fields, so their listeners can
   * still be removed after those fields are nulled.
   */
  private View view7f09027c;

  private View view7f0900cf;

  private View view7f0900d1;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // When only the activity is given, its window decor view is the root for every lookup, so this
    // works only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09027c = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has processed it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl1, "field 'cl1' and method 'onViewClicked'");
    target.cl1 = Utils.castView(view, R.id.cl1, "field 'cl1'", ConstraintLayout.class);
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl2, "field 'cl2' and method 'onViewClicked'");
    target.cl2 = Utils.castView(view, R.id.cl2, "field 'cl2'", ConstraintLayout.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind fails at the check above and
    // does not touch the views again.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.iv1 = null;
    target.tvPhone = null;
    target.cl1 = null;
    target.cl2 = null;
    target.vTop = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable.
    view7f09027c.setOnClickListener(null);
    view7f09027c = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
