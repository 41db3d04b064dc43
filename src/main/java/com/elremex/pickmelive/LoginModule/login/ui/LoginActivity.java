/*
 * Runs the phone-number login screen, which offers either SMS code login or password login and
 * switches between the two in place. initView builds the presenter, reads the mode flags from the
 * intent and seeds the phone from stored user info. initData attaches text watchers. Every edit
 * reruns checkEtPhone and checkLogin, which keep the get-code button and the login button in step
 * with the shared phone, isCodeLogin and isCanLogin fields. loginSuccess and showPop override the
 * contract view. A successful login stores the login flag, registers the push id, opens the main
 * screen and closes this one.
 */
package com.elremex.pickmelive.LoginModule.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.findPwd.ui.resetPwdActivity;
import com.elremex.pickmelive.LoginModule.login.mvp.contract.LoginContract;
import com.elremex.pickmelive.LoginModule.login.mvp.model.LoginModel;
import com.elremex.pickmelive.LoginModule.login.mvp.presenter.LoginPresenter;
import com.elremex.pickmelive.LoginModule.register.ui.RegisterActivity;
import com.elremex.pickmelive.LoginModule.show.ui.ShowActivity;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.RxTimerUtil;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.VerificationUtils;
import com.elremex.pickmelive.util.ViewUtils;
import com.elremex.pickmelive.util.utils;

/**
 * Implements the login contract view so the presenter can report results back, and the generic
 * argument types mPresenter as LoginPresenter.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_pwd_see)
    ImageView ivPwdSee;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_post_login)
    TextView tvPostLogin;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_user_terms)
    TextView tvUserTerms;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.iv_post_login)
    ImageView ivPostLogin;
    /**
     * True shows the code field and the get-code button, false shows the password field and the
     * forgot link. It defaults to code login unless the intent says otherwise.
     */
    private boolean isCodeLogin = true;
    /**
     * Whether the password shows as plain text. The eye icon toggles it.
     */
    private boolean isCanSee = false;
    /**
     * Set only by checkLogin. A login click does nothing while it is false.
     */
    private boolean isCanLogin = false;
    /**
     * True while the 60 s resend timer runs. checkEtPhone leaves the get-code button alone then,
     * so typing a valid number cannot re-enable it early.
     */
    private boolean isStartCountDown = false;
    private boolean isEffective = false;


    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;
    private MyConfirmPopupView popupView;
    private BasePopupView basePopupView;
    String rid;
    /**
     * Number sent to the presenter: the typed text, or the stored user phone while the field is
     * empty, so a saved number works without retyping.
     */
    private String phone;
    private boolean isClose;

    protected void initView() {
        // The presenter is built here by hand over a model and repository, and every click and
        // login path below dereferences it.
        mPresenter = new LoginPresenter(
                new LoginModel(new RepositoryManager()), this);
        Intent intent = getIntent();
        // Each extra is read only when present, so a plain launch keeps the field defaults.
        if (intent.hasExtra("isCodeLogin"))
            isCodeLogin = intent.getBooleanExtra("isCodeLogin", true);
        if (intent.hasExtra("isClose"))
            isClose = intent.getBooleanExtra("isClose", false);
        // Same visibility switch as the tv_login_type click. The label always names the other
        // mode, the one a tap switches to.
        if (isCodeLogin) {
            rlCode.setVisibility(View.VISIBLE);
            rlPwd.setVisibility(View.GONE);
            tvGet.setVisibility(View.VISIBLE);
            tvForget.setVisibility(View.GONE);
            tvLoginType.setText("账号密码登录");
        } else {
            rlCode.setVisibility(View.GONE);
            rlPwd.setVisibility(View.VISIBLE);
            tvGet.setVisibility(View.GONE);
            tvForget.setVisibility(View.VISIBLE);
            tvLoginType.setText("手机验证码登录");
        }
        // The outline covers the full bounds, from (0,0) to (width,height), and is read at outline
        // time, so it follows later size changes.
        tvLoginType.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int leftMargin = 0;
                int topMargin = 0;
                int rightMargin = view.getWidth();
                int bottomMargin = view.getHeight();
                outline.setRect(leftMargin, topMargin, rightMargin, bottomMargin);
            }
        });
        setBarColor(R.color.colorWhite, true, vTop);
        // Seeding phone before the first check lets a stored valid number enable the get-code
        // button even while the field is empty.
        phone = UserInfoParse.getUserPhone();
        checkEtPhone();
        // The stored hint phone replaces the hint only when it is non-empty.
        if (!TextUtils.isEmpty(UserInfoParse.getUserHintPhone()))
            etPhone.setHint(UserInfoParse.getUserHintPhone());
        etPhone.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field falls back to the stored number. For example, clearing the text
                // restores the saved phone for checkPhone.
                if (etPhone.getText().length() == 0)
                    phone = UserInfoParse.getUserPhone();
                else
                    phone = etPhone.getText().toString();
            }
        });
        UserInfoEntity userInfoEntity = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        LogUtils.w(TAG, BaseApplication.gson.toJson(userInfoEntity));
        // Each eye icon is loaded into ivPwdSee, passed through tintDraw with that view, and
        // cached, so this work runs only while the cached drawable is null.
        if (icon_can_see == null) {
            ivPwdSee.setImageResource(R.mipmap.icon_can_see);
            icon_can_see = ViewUtils.tintDraw(ivPwdSee, R.color.colorGrayCC);
        }
        if (icon_can_no_see == null) {
            ivPwdSee.setImageResource(R.mipmap.icon_can_no_see);
            icon_can_no_see = ViewUtils.tintDraw(ivPwdSee, R.color.colorGrayCC);
        }
        // Start on the hidden-password icon, which matches isCanSee being false.
        ivPwdSee.setImageDrawable(icon_can_no_see);
    }


    private Drawable icon_can_no_see;
    private Drawable icon_can_see;

    protected void initData() {
        initListener();
    }

    /**
     * Builds a new confirm popup each time with the given error text. Confirm opens password reset
     * and cancel only dismisses. The caller must show basePopupView.
     */
    private void initPop(String errorDesc) {
        popupView = new MyConfirmPopupView(this);
        popupView.setTitleContent("登录失败", errorDesc + "，请重新输入", "");
        popupView.setCancelText("取消");
        popupView.setConfirmText("忘记密码");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(LoginActivity.this, resetPwdActivity.class);
                startActivity(intent);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });
        basePopupView = new XPopup.Builder(this).asCustom(popupView);

    }

    private void initListener() {
        // One shared watcher reruns checkLogin for all three fields, so any edit updates the login
        // button.
        MyTextWatch myTextWatch = new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                checkLogin();
            }
        };
        etPhone.addTextChangedListener(myTextWatch);
        etCode.addTextChangedListener(myTextWatch);
        etPwd.addTextChangedListener(myTextWatch);
        // A second phone watcher refreshes the get-code button on each phone edit.
        etPhone.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                checkEtPhone();
            }
        });
    }

    private void checkEtPhone() {

        // While a countdown runs this does nothing, so onTick's gray disabled state is not
        // overwritten. Otherwise the button is enabled only for a valid phone.
        if (!isStartCountDown)
            if (checkPhone()) {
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


    @Override
    public void loginSuccess() {
        // The order is: start push id registration, toast, persist the login flag, open the main
        // screen, then finish so Back does not return here.
        setRegistrationId();
        toastUtils.showSingleToast("登录成功");
        SPUtils.setLogin(true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    //设置推送id
    private void setRegistrationId() {
        // This first read is replaced inside the timer callback. The id goes to the presenter only
        // once it is non-empty; otherwise the method calls itself to schedule another attempt.
        rid = JPushInterface.getRegistrationID(getApplicationContext());
        // retry every 2s until the push registration id is available
        RxTimerUtil.timer(2000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                rid = JPushInterface.getRegistrationID(getApplicationContext());
                if (!TextUtils.isEmpty(rid)) {
                    mPresenter.userSetJiguangId(rid, "账户或密码错误");
                } else {
                    setRegistrationId();
                }
            }
        }, 0);
    }

    //验证码倒计时
    public void countDown() {
        // 60000 ms in total, ticking every 1000 ms. The label shows whole seconds left; for
        // example l = 42500 gives 42500 / 1000 = 42, shown as "42s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // tvGet becomes null after unbind, so ticks arriving after that skip the view
                // updates.
                if (tvGet != null) {
                    tvGet.setClickable(false);
                    tvGet.setEnabled(false);
                    tvGet.setText(String.format("%ds", l / 1000));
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
                    tvGet.setClickable(true);
                    tvGet.setEnabled(true);
                }
                cancel();
                // Clearing the flag hands control of the button back to checkEtPhone.
                isStartCountDown = false;
            }
        };
        countDownTimer.start();
        // Set right after start so that phone edits during the 60 s leave the button disabled.
        isStartCountDown = true;
    }

    @Override
    public void showPop(String content) {
        initPop(content);
        basePopupView.show();
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks and onFinish once the screen is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    /*  ============================================ 事件============================================  */
    @OnClick({R.id.iv_back, R.id.tv_get, R.id.tv_register, R.id.iv_post_login, R.id.iv_pwd_see, R.id.tv_login_type, R.id.tv_user_terms, R.id.tv_privacy_policy, R.id.tv_forget})
    public void onViewClicked(View view) {
        // A single handler serves every bound click, and the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_get:
                //获取验证码
                if (checkPhone())
                    mPresenter.getCode(phone);
                break;
            case R.id.iv_post_login:
            case R.id.tv_post_login:
                //登录
                if (isCodeLogin && isCanLogin) {
                    mPresenter.loginByCode(phone, etCode.getText().toString(), "验证码错误，请重新输入");

                } else if (!isCodeLogin && isCanLogin) {
                    if (VerificationUtils.isPwdFormat(etPwd.getText().toString())) {
                        mPresenter.loginByPwd(phone, etPwd.getText().toString(), "账户或密码错误");
                    } else {
                        initPop("账户或密码错误");
                        basePopupView.show();
                    }
                }

                break;
            case R.id.iv_pwd_see:
                // Flips between plain and hidden text, then puts the cursor back at the end of the
                // password after the transformation changes.
                isCanSee = !isCanSee;
                if (isCanSee) {
                    ivPwdSee.setImageDrawable(icon_can_see);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().length());
                } else {
                    ivPwdSee.setImageDrawable(icon_can_no_see);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().length());
                }
                break;
            case R.id.tv_login_type:
                // checkLogin reruns because the required field depends on the mode. For example, a
                // filled code field no longer enables login once password mode is on.
                isCodeLogin = !isCodeLogin;
                checkLogin();
                if (isCodeLogin) {
                    rlCode.setVisibility(View.VISIBLE);
                    rlPwd.setVisibility(View.GONE);
                    tvGet.setVisibility(View.VISIBLE);
                    tvForget.setVisibility(View.GONE);
                    tvLoginType.setText("账号密码登录");
                } else {
                    rlCode.setVisibility(View.GONE);
                    rlPwd.setVisibility(View.VISIBLE);
                    tvGet.setVisibility(View.GONE);
                    tvForget.setVisibility(View.VISIBLE);
                    tvLoginType.setText("手机验证码登录");
                }

                break;
            case R.id.tv_register:
                //手机号注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_user_terms: {
                Intent intent = new Intent(this, ShowActivity.class);
                intent.putExtra("title", "用户使用条款");
                startActivity(intent);
                break;
            }
            case R.id.tv_privacy_policy: {
                Intent intent = new Intent(this, ShowActivity.class);
                intent.putExtra("title", "用户隐私政策");
                startActivity(intent);
                break;
            }
            case R.id.tv_forget:
                startActivity(new Intent(this, resetPwdActivity.class));
                break;
        }
    }

    /**
     * Login is enabled when the phone is valid and the field for the current mode is non-empty;
     * the other mode's field is ignored. The button image follows the result.
     */
    private void checkLogin() {
        if (checkPhone()) {
            if (isCodeLogin && !TextUtils.isEmpty(etCode.getText())) {
                ivPostLogin.setImageResource(R.mipmap.icon_login_yellow_btn);
                isCanLogin = true;
            } else if (!isCodeLogin && !TextUtils.isEmpty(etPwd.getText())) {
                ivPostLogin.setImageResource(R.mipmap.icon_login_yellow_btn);
                isCanLogin = true;
            } else {
                ivPostLogin.setImageResource(R.mipmap.icon_login_gray_btn);
                isCanLogin = false;
            }
        } else {
            ivPostLogin.setImageResource(R.mipmap.icon_login_gray_btn);
            isCanLogin = false;
        }
    }

    /**
     * Validates the phone field's value, not the text, so a stored number counts while the field
     * is empty.
     */
    private boolean checkPhone() {
        return VerificationUtils.isMobile(phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Binds the annotated view fields and the click handler to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayoutId() {
        // The layout whose ids the bindings resolve.
        return R.layout.activity_login;
    }
}
