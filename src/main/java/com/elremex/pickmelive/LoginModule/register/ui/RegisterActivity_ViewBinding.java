/*
 * Binds the views of RegisterActivity's layout into the activity's fields and sends clicks on
 * seven of them to its single onViewClicked(View) handler, then undoes all of it in unbind. The
 * one-argument constructor hands off to the two-argument one, using the window's decor view as the
 * search root. Every lookup uses ButterKnife's required-view helpers, which throw if the id is
 * missing or the view has another type, so a layout change that drops or retypes a view fails at
 * binding time. Views that get a listener are also kept in private fields so unbind can detach
 * those listeners after the activity's fields are nulled.
 */
package com.elremex.pickmelive.LoginModule.register.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private RegisterActivity target;

  /**
   * Each ...ClickView field keeps a view that received a click listener, separate from the
   * activity's field, so unbind can remove that listener.
   */
  private View ivBackClickView;

  private View tvGetClickView;

  private View ivPwdSee1ClickView;

  private View ivPwdSee2ClickView;

  private View tvUserTermsClickView;

  private View tvPrivacyPolicyClickView;

  private View ivPostLoginClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root of the whole window, so the content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up and cast in two steps because the same uncast view is also
    // stored for unbind and given a listener; the description text is what appears in the
    // exception if the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable post runs, so a
    // rapid double tap reaches onViewClicked once; every listener forwards the clicked view, so
    // the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use the combined find-and-cast helper.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    tvGetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", LinearLayout.class);
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_see1, "field 'ivPwdSee1' and method 'onViewClicked'");
    target.ivPwdSee1 = Utils.castView(view, R.id.iv_pwd_see1, "field 'ivPwdSee1'", ImageView.class);
    ivPwdSee1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_see2, "field 'ivPwdSee2' and method 'onViewClicked'");
    target.ivPwdSee2 = Utils.castView(view, R.id.iv_pwd_see2, "field 'ivPwdSee2'", ImageView.class);
    ivPwdSee2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPostLogin = Utils.findRequiredViewAsType(source, R.id.tv_post_login, "field 'tvPostLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_terms, "field 'tvUserTerms' and method 'onViewClicked'");
    target.tvUserTerms = Utils.castView(view, R.id.tv_user_terms, "field 'tvUserTerms'", TextView.class);
    tvUserTermsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // vTop is bound as a plain View, so no cast is needed.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    view = Utils.findRequiredView(source, R.id.iv_post_login, "field 'ivPostLogin' and method 'onViewClicked'");
    target.ivPostLogin = Utils.castView(view, R.id.iv_post_login, "field 'ivPostLogin'", ImageView.class);
    ivPostLoginClickView = view;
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
    RegisterActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above already holds for any later call.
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
    target.tvUserTerms = null;
    target.tvPrivacyPolicy = null;
    target.container = null;
    target.vTop = null;
    target.ivPostLogin = null;

    // Each anonymous listener captures target, so removing it drops the view's reference back to
    // the activity; the ClickView fields are then nulled too.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvGetClickView.setOnClickListener(null);
    tvGetClickView = null;
    ivPwdSee1ClickView.setOnClickListener(null);
    ivPwdSee1ClickView = null;
    ivPwdSee2ClickView.setOnClickListener(null);
    ivPwdSee2ClickView = null;
    tvUserTermsClickView.setOnClickListener(null);
    tvUserTermsClickView = null;
    tvPrivacyPolicyClickView.setOnClickListener(null);
    tvPrivacyPolicyClickView = null;
    ivPostLoginClickView.setOnClickListener(null);
    ivPostLoginClickView = null;
  }
}
