/*
 * Wires LoginActivity's view fields and click handler to the views of a layout. The constructor
 * finds each required view by id, checks its type and stores it on the activity. Nine clickable
 * views also get a debouncing listener that forwards to onViewClicked, and they are kept in
 * private fields. unbind reverses this exactly once: it nulls the activity's fields, removes the
 * listeners and drops its own references.
 */
package com.elremex.pickmelive.LoginModule.login.ui;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View ivBackView;
  private View tvGetView;
  private View ivPwdSeeView;
  private View tvRegisterView;
  private View tvLoginTypeView;
  private View tvUserTermsView;
  private View tvPrivacyPolicyView;
  private View tvForgetView;
  private View ivPostLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The default source is the window's decor view, so lookups search the whole activity layout.
    // The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent. castView then
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks and forwards to the single onViewClicked
    // switch, which tells sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call.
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
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_see, "field 'ivPwdSee' and method 'onViewClicked'");
    target.ivPwdSee = Utils.castView(view, R.id.iv_pwd_see, "field 'ivPwdSee'", ImageView.class);
    ivPwdSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPostLogin = Utils.findRequiredViewAsType(source, R.id.tv_post_login, "field 'tvPostLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onViewClicked'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    tvLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_terms, "field 'tvUserTerms' and method 'onViewClicked'");
    target.tvUserTerms = Utils.castView(view, R.id.tv_user_terms, "field 'tvUserTerms'", TextView.class);
    tvUserTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vTop is typed as a plain View, so no cast is needed.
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

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so a second unbind reaches the null check and
    // throws.
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's fields releases the views. The tvGet null checks in the countdown
    // rely on this.
    target.ivBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.tvGet = null;
    target.rlPhone = null;
    target.etCode = null;
    target.rlCode = null;
    target.etPwd = null;
    target.ivPwdSee = null;
    target.rlPwd = null;
    target.tvRegister = null;
    target.tvPostLogin = null;
    target.tvLoginType = null;
    target.tvUserTerms = null;
    target.tvPrivacyPolicy = null;
    target.container = null;
    target.tvForget = null;
    target.vTop = null;
    target.ivPostLogin = null;

    // Each listener is removed so the views stop referencing this binding and, through it, the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    ivPwdSeeView.setOnClickListener(null);
    ivPwdSeeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginTypeView.setOnClickListener(null);
    tvLoginTypeView = null;
    tvUserTermsView.setOnClickListener(null);
    tvUserTermsView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    ivPostLoginView.setOnClickListener(null);
    ivPostLoginView = null;
  }
}
