/*
 * Connects findPwdActivity's annotated fields to views in the layout and sends clicks on the five
 * clickable views (back, get-code, both eye icons and the submit icon) to onViewClicked. The
 * constructor looks up each required view under a root view, which defaults to the window's decor
 * view, casts it to the field's type and attaches a debouncing click listener. The clickable views
 * are kept in their own fields so that unbind can detach their listeners. unbind clears every
 * field and works only once.
 */
package com.elremex.pickmelive.LoginModule.findPwd.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class findPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this null is how a second unbind call is detected.
   */
  private findPwdActivity target;

  /**
   * Held only so unbind can remove the click listener from each view.
   */
  private View ivBackView;

  private View tvGetView;

  private View ivPwdSee1View;

  private View ivPwdSee2View;

  private View ivPostLoginView;

  /**
   * Uses the whole window as the search root, so any id in the activity's layout can be found.
   */
  @UiThread
  public findPwdActivity_ViewBinding(findPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public findPwdActivity_ViewBinding(final findPwdActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails with a message naming the field and method if the id is absent
    // from the layout. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a second click that lands before the first is
    // handled, so taps in quick succession do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_see1, "field 'ivPwdSee1' and method 'onViewClicked'");
    target.ivPwdSee1 = Utils.castView(view, R.id.iv_pwd_see1, "field 'ivPwdSee1'", ImageView.class);
    ivPwdSee1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_see2, "field 'ivPwdSee2' and method 'onViewClicked'");
    target.ivPwdSee2 = Utils.castView(view, R.id.iv_pwd_see2, "field 'ivPwdSee2'", ImageView.class);
    ivPwdSee2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPostLogin = Utils.findRequiredViewAsType(source, R.id.tv_post_login, "field 'tvPostLogin'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // Bound as a plain View, so no type cast is needed.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    view = Utils.findRequiredView(source, R.id.iv_post_login, "field 'ivPostLogin' and method 'onViewClicked'");
    target.ivPostLogin = Utils.castView(view, R.id.iv_post_login, "field 'ivPostLogin'", ImageView.class);
    ivPostLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. The target reference is dropped before any
   * field is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    findPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.tvGet = null;
    target.rlPhone = null;
    target.etCode = null;
    target.rlCode = null;
    target.etPwd1 = null;
    target.ivPwdSee1 = null;
    target.etPwd2 = null;
    target.ivPwdSee2 = null;
    target.tvPostLogin = null;
    target.container = null;
    target.tvTip = null;
    target.vTop = null;
    target.ivPostLogin = null;

    // Detaching the listeners stops the views from holding the activity through these anonymous
    // classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    ivPwdSee1View.setOnClickListener(null);
    ivPwdSee1View = null;
    ivPwdSee2View.setOnClickListener(null);
    ivPwdSee2View = null;
    ivPostLoginView.setOnClickListener(null);
    ivPostLoginView = null;
  }
}
