/*
 * Runs the sign-up screen. It collects a phone number, a verification code and two passwords,
 * enables the code and submit buttons from local checks, and hands requests to RegisterPresenter,
 * which answers through the contract's View methods. A successful registration starts a password
 * login with the same phone and first password. A successful login sets a flag, opens MainActivity
 * and polls the push library for a registration id to send to the server. The phone field and the
 * isCanLogin and isStartCountDown flags are shared state that the text watchers, the click handler
 * and the countdown read or write.
 */
package com.elremex.pickmelive.LoginModule.register.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.register.mvp.contract.RegisterContract;
import com.elremex.pickmelive.LoginModule.register.mvp.model.RegisterModel;
import com.elremex.pickmelive.LoginModule.register.mvp.presenter.RegisterPresenter;
import com.elremex.pickmelive.LoginModule.show.ui.ShowActivity;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.RxTimerUtil;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.VerificationUtils;
import com.elremex.pickmelive.util.ViewUtils;
import com.elremex.pickmelive.util.utils;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.container)
  LinearLayout container;
  @BindView(R.id.v_top)
  View vTop;
  @BindView(R.id.iv_post_login)
  ImageView ivPostLogin;
  @BindView(R.id.tv_post_login)
  TextView tvPostLogin;
  @BindView(R.id.et_pwd1)
  EditText etPwd1;
  @BindView(R.id.iv_pwd_see1)
  ImageView ivPwdSee1;
  @BindView(R.id.et_pwd2)
  EditText etPwd2;
  @BindView(R.id.iv_pwd_see2)
  ImageView ivPwdSee2;
  @BindView(R.id.rl_phone)
  LinearLayout rlPhone;
  @BindView(R.id.et_code)
  EditText etCode;
  @BindView(R.id.tv_get)
  TextView tvGet;
  @BindView(R.id.rl_code)
  LinearLayout rlCode;
  @BindView(R.id.tv_privacy_policy)
  TextView tvPrivacyPolicy;
  @BindView(R.id.tv_user_terms)
  TextView tvUserTerms;
  @BindView(R.id.et_phone)
  EditText etPhone;
  /**
   * Tinted eye icons, built once in initView and shared by both password toggles.
   */
  private Drawable icon_can_see;
  private Drawable icon_can_no_see;
  private boolean isCanSee1 = false;//是否能看见？
  private boolean isCanSee2 = false;//是否能看见？
  /**
   * Set only by checkLogin; the submit click does nothing while this is false.
   */
  private boolean isCanLogin = false;
  /**
   * True from countDown until onFinish; while it is true, checkEtPhone leaves tvGet untouched.
   */
  private boolean isStartCountDown = false;
  private CountDownTimer countDownTimer;
  /**
   * The number used for every request: the phone field's text, or the stored user phone when the
   * field is empty.
   */
  private String phone;

  @Override
  protected int initLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  protected void initView() {
    // The presenter is created here, so any click or callback that uses mPresenter relies on
    // initView having run.
    mPresenter = new RegisterPresenter(new RegisterModel(new RepositoryManager()), this);
    setBarColor(R.color.colorWhite, true, vTop);
    phone = UserInfoParse.getUserPhone();
    // Applies the code button's state for the stored phone before any typing.
    checkEtPhone();
    if (!TextUtils.isEmpty(UserInfoParse.getUserHintPhone())) {
      etPhone.setHint(UserInfoParse.getUserHintPhone());
    }
    // Keeps phone in step with the field, falling back to the stored number when the field is
    // cleared. The watchers in initListener read phone, and Android calls a field's watchers in
    // the order they were added, so this one must stay registered ahead of them.
    etPhone.addTextChangedListener(new MyTextWatch() {
      @Override
      public void afterTextChanged(Editable s) {
        if (etPhone.getText().length() == 0) {
          phone = UserInfoParse.getUserPhone();
        } else {
          phone = etPhone.getText().toString();
        }
      }
    });
    // Each icon is first set on ivPwdSee1 and then passed to tintDraw along with that view, so the
    // view's image is switched before each call.
    if (icon_can_see == null) {
      ivPwdSee1.setImageResource(R.mipmap.icon_can_see);
      icon_can_see = ViewUtils.tintDraw(ivPwdSee1, R.color.colorGrayCC);
    }
    if (icon_can_no_see == null) {
      ivPwdSee1.setImageResource(R.mipmap.icon_can_no_see);
      icon_can_no_see = ViewUtils.tintDraw(ivPwdSee1, R.color.colorGrayCC);
    }
    // Both toggles start in the hidden state, matching isCanSee1 and isCanSee2 being false.
    ivPwdSee1.setImageDrawable(icon_can_no_see);
    ivPwdSee2.setImageDrawable(icon_can_no_see);
  }


  @Override
  protected void initData() {

    initListener();

  }

  private void initListener() {
    // One shared watcher re-evaluates the submit state whenever any of the four fields changes.
    MyTextWatch checkLoginWatcher = new MyTextWatch() {
      @Override
      public void afterTextChanged(Editable s) {
        checkLogin();
      }
    };
    etPhone.addTextChangedListener(checkLoginWatcher);
    etCode.addTextChangedListener(checkLoginWatcher);
    etPwd1.addTextChangedListener(checkLoginWatcher);
    etPwd2.addTextChangedListener(checkLoginWatcher);

    // Added after checkLoginWatcher, so on a phone edit the submit state is checked before the
    // code button is restyled.
    etPhone.addTextChangedListener(new MyTextWatch() {
      @Override
      public void afterTextChanged(Editable s) {
        checkEtPhone();
      }
    });
  }

  private void checkEtPhone() {
    // Skipped during a countdown, so a phone edit cannot re-enable the code button early.
    if (!isStartCountDown){
      boolean check = checkPhone();
      if (check) {
        tvGet.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_red_empty_180));
        tvGet.setTextColor(utils.getColorByJava(R.color.color_red));
        tvGet.setClickable(true);
        tvGet.setEnabled(true);
      } else {
        tvGet.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_gray_180));
        tvGet.setTextColor(utils.getColorByJava(R.color.colorGrayCC));
        tvGet.setClickable(false);
        tvGet.setEnabled(false);
      }
    }
  }

  @Override
  public void registeredSuccess() {
    // Logs in right after registering, reusing phone and the raw first password; the presenter
    // hashes it.
    mPresenter.loginByPwd(phone,etPwd1.getText().toString());
  }

  @Override
  public void loginSuccess() {
    // The push id upload starts before navigation; this activity does not call finish here.
    setRegistrationId();
    toastUtils.showSingleToast("登录成功");
    SPUtils.setLogin(true);
    startActivity(new Intent(this,MainActivity.class));
  }

  private void setRegistrationId() {
    // This first read is overwritten by the timer callback, which reads the id again after 2000
    // ms.
    rid = JPushInterface.getRegistrationID(getApplicationContext());
    // the registration id may not be ready yet, so retry every 2 seconds until it is
    RxTimerUtil.timer(2000, new RxTimerUtil.IRxNext() {
      @Override
      public void doNext(long number) {
        rid = JPushInterface.getRegistrationID(getApplicationContext());
        if (!TextUtils.isEmpty(rid)) {
          mPresenter.userSetJiguangId(rid);
        } else {
          // Each empty result schedules a fresh timer through a new call, with no limit on
          // retries.
          setRegistrationId();
        }
      }
    }, 0);
  }

  @Override
  public void countDown() {
    // 60 seconds in total, ticking each second; for example, 45300 ms left shows "45s" because
    // time / 1000 truncates.
    countDownTimer = new CountDownTimer(60000, 1000) {
      @Override
      public void onTick(long time) {
        // Guards against ticks that arrive after the bound views are gone.
        if (tvGet != null) {
          tvGet.setClickable(false);
          tvGet.setEnabled(false);
          tvGet.setText(String.format("%ds", time / 1000));
          tvGet.setTextColor(Color.parseColor("#CCCCCC"));
          tvGet.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_gray_180));
        }
      }

      @Override
      public void onFinish() {
        if (tvGet != null) {
          tvGet.setText("重新获取");
          tvGet.setTextColor(Color.parseColor("#ffec6855"));
          tvGet.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_red_empty_180));
          // The button is re-enabled without rechecking phone; the next phone edit runs
          // checkEtPhone again.
          tvGet.setClickable(true);
          tvGet.setEnabled(true);
        }
        cancel();
        isStartCountDown = false;
      }
    };
    countDownTimer.start();
    // Set after start, so checkEtPhone stops restyling tvGet for the next 60 seconds.
    isStartCountDown = true;
  }

  @Override
  public void onDestroy() {
    // Stops the ticks, which would otherwise keep firing after the screen is destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the @BindView fields and the @OnClick handler; all view access depends on this.
    ButterKnife.bind(this);
  }

  /**
   * Latest push registration id, written by setRegistrationId and its timer callback.
   */
  String rid;

  @OnClick({R.id.iv_back, R.id.tv_get, R.id.iv_pwd_see1, R.id.iv_pwd_see2, R.id.iv_post_login,
      R.id.tv_privacy_policy, R.id.tv_user_terms})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_get:
        // Uses phone, so an empty field can still request a code for the stored number.
        if (checkPhone()) {
          mPresenter.getCode(phone);
        }
        break;
      case R.id.iv_pwd_see1:
        isCanSee1 = !isCanSee1;
        if (isCanSee1) {
          ivPwdSee1.setImageDrawable(icon_can_see);
          // Shows the text in plain form, then moves the cursor back to the end of the text after
          // the switch.
          etPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          Editable etable = etPwd1.getText();
          int position = etable.length();
          etPwd1.setSelection(position);
        } else {
          ivPwdSee1.setImageDrawable(icon_can_no_see);
          etPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
          Editable etable = etPwd1.getText();
          int position = etable.length();
          etPwd1.setSelection(position);
        }
        break;
      case R.id.iv_pwd_see2:
        isCanSee2 = !isCanSee2;
        if (isCanSee2) {
          ivPwdSee2.setImageDrawable(icon_can_see);
          etPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          Editable etable = etPwd2.getText();
          int position = etable.length();
          etPwd2.setSelection(position);
        } else {
          ivPwdSee2.setImageDrawable(icon_can_no_see);
          etPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
          Editable etable = etPwd2.getText();
          int position = etable.length();
          etPwd2.setSelection(position);
        }
        break;
      case R.id.tv_privacy_policy://隐私政策
        Intent intent = new Intent(RegisterActivity.this, ShowActivity.class);
        intent.putExtra("title", "用户隐私政策");
        startActivity(intent);
        break;
      case R.id.tv_user_terms://服务协议
        Intent intent2 = new Intent(RegisterActivity.this, ShowActivity.class);
        intent2.putExtra("title", "用户服务协议");
        startActivity(intent2);
        break;
      case R.id.iv_post_login:
      case R.id.tv_post_login:
        // Three gates in order: isCanLogin for local completeness, then equal passwords, then the
        // format check on both; each failure shows its own toast and sends nothing.
        if (isCanLogin) {
          if (!TextUtils.equals(etPwd1.getText().toString(), etPwd2.getText().toString())) {
            toastUtils.showSingleToast("密码不一致");
          } else {
            boolean pwdFormat1 = VerificationUtils.isPwdFormat(etPwd1.getText().toString());
            boolean pwdFormat2 = VerificationUtils.isPwdFormat(etPwd2.getText().toString());
            if (pwdFormat1 && pwdFormat2) {
              // Raw passwords go to the presenter, which hashes them before sending.
              mPresenter.registered(phone, etPwd1.getText().toString(),
                  etPwd2.getText().toString(), etCode.getText().toString());
            } else {
              toastUtils.showSingleToast("密码由6-16位字符串组成，必须包含数字、字母两种元素。");
            }
          }
        }
    }
  }

  private void checkLogin() {
    boolean phoneValid = checkPhone();
    // The code must be exactly 6 characters; for example, 5 digits keep the gray button and leave
    // isCanLogin false.
    boolean codeComplete = etCode.getText().length() == 6;
    boolean pwdEntered = !TextUtils.isEmpty(etPwd1.getText());
    boolean pwdAgainEntered = !TextUtils.isEmpty(etPwd2.getText());
    if (phoneValid && codeComplete && pwdEntered && pwdAgainEntered) {
      ivPostLogin.setImageResource(R.mipmap.icon_register_yellow_btn);
      isCanLogin = true;
    } else {
      ivPostLogin.setImageResource(R.mipmap.icon_register_gray_btn);
      isCanLogin = false;
    }
  }

  private boolean checkPhone() {
    // Checks phone rather than the field text, so an empty field falls back to the stored phone
    // number.
    return VerificationUtils.isMobile(phone);

  }

}
