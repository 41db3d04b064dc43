/*
 * Drives a password change that needs a phone number, a 6-character verification code and the new
 * password entered twice. The phone number starts as the stored user phone. The get-code button is
 * styled active only while that number passes VerificationUtils.isMobile, and the presenter's
 * countDown callback locks the button for 60 seconds. Text watchers recompute isCanLogin, which
 * gates the submit click. On submit the two passwords are compared and format-checked before the
 * presenter's updatePwd call, and updatePwdSuccess then clears the login flag and moves to
 * ResultActivity. The fields phone, isStartCountDown and isCanLogin carry state between the
 * watchers, the timer and the click handler.
 */
package com.elremex.pickmelive.LoginModule.findPwd.ui;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.findPwd.mvp.contract.findPwdContract;
import com.elremex.pickmelive.LoginModule.findPwd.mvp.model.findPwdModel;
import com.elremex.pickmelive.LoginModule.findPwd.mvp.presenter.findPwdPresenter;
import com.elremex.pickmelive.LoginModule.login.ui.LoginActivity;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.VerificationUtils;
import com.elremex.pickmelive.util.ViewUtils;
import com.elremex.pickmelive.util.utils;

/**
 * Implements the contract's View side, so the presenter reports back through countDown and
 * updatePwdSuccess.
 */
public class findPwdActivity extends BaseMvpActivity<findPwdPresenter> implements findPwdContract.View {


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
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.iv_pwd_see1)
    ImageView ivPwdSee1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.iv_pwd_see2)
    ImageView ivPwdSee2;


    /**
     * Each flag flips on a tap of its eye icon and picks whether that password field shows plain
     * text.
     */
    private boolean isCanSee1 = false;
    private boolean isCanSee2 = false;
    /**
     * Set only by checkLogin; submit taps do nothing while it is false.
     */
    private boolean isCanLogin = false;
    /**
     * True from the start of the countdown until onFinish, and checkEtPhone leaves the get-code
     * button alone while it is set.
     */
    private boolean isStartCountDown = false;
    /**
     * Tinted eye icons, built once in initView and shared by both password fields.
     */
    private Drawable icon_can_see;
    private Drawable icon_can_no_see;
    /**
     * 验证码倒计时
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.tv_post_login)
    TextView tvPostLogin;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Number sent with getCode and updatePwd; it falls back to the stored phone whenever the phone
     * field is empty.
     */
    private String phone;
    @BindView(R.id.v_top)
    View vTop;
    /**
     * Success dialog whose confirm action opens LoginActivity; basePopupView wraps it with back
     * and outside-touch dismissal turned off.
     */
    private MyConfirmPopupView popupView;
    private BasePopupView basePopupView;
    @BindView(R.id.iv_post_login)
    ImageView ivPostLogin;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initView() {
        // The presenter must exist before any click reaches onViewClicked, which calls mPresenter
        // without a null check.
        mPresenter = new findPwdPresenter(new findPwdModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);
        getIntent();
        tvTitle.setText("密码修改");
        phone = UserInfoParse.getUserPhone();

        // Runs once up front so the get-code button reflects the stored phone before any text
        // changes.
        checkEtPhone();

        if (!TextUtils.isEmpty(UserInfoParse.getUserHintPhone())) {
            etPhone.setHint(UserInfoParse.getUserHintPhone());
        }

        // Keeps phone in step with the field; for example, clearing the field makes phone the
        // stored number again rather than an empty string.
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
        // Each icon is placed on ivPwdSee1 right before ViewUtils.tintDraw is given that view, and
        // the null checks keep this to one run per instance; the lines after it then set the
        // hidden-state icon on both eyes.
        if (icon_can_see == null) {
            ivPwdSee1.setImageResource(R.mipmap.icon_can_see);
            icon_can_see = ViewUtils.tintDraw(ivPwdSee1, R.color.colorGrayCC);
        }
        if (icon_can_no_see == null) {
            ivPwdSee1.setImageResource(R.mipmap.icon_can_no_see);
            icon_can_no_see = ViewUtils.tintDraw(ivPwdSee1, R.color.colorGrayCC);
        }
        ivPwdSee1.setImageDrawable(icon_can_no_see);
        ivPwdSee2.setImageDrawable(icon_can_no_see);

        initPop();
        // Phone input is locked here, so the stored number is what gets used; resetPwdActivity
        // turns input back on.
        etPhone.setEnabled(false);

    }

    /**
     * The confirm action passes isClose and isCodeLogin as true to LoginActivity; the cancel
     * action only dismisses the dialog.
     */
    private void initPop() {
        popupView = new MyConfirmPopupView(this);
        popupView.setTitleContent("", "修改成功，请重新登录", "");
        popupView.setCancelText("");
        popupView.setConfirmText("确定");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(findPwdActivity.this, LoginActivity.class);
                intent.putExtra("isClose", true);
                intent.putExtra("isCodeLogin", true);
                startActivity(intent);
                SPUtils.isLogin();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });
        basePopupView = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popupView);

    }

    @Override
    protected void initData() {

        initListener();
    }

    /**
     * One shared watcher re-runs checkLogin for any of the four fields. A second watcher on the
     * phone field restyles the get-code button. Both read phone, which the watcher from initView
     * updates.
     */
    private void initListener() {
        MyTextWatch textWatch = new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkLogin();
            }
        };
        etPhone.addTextChangedListener(textWatch);
        etCode.addTextChangedListener(textWatch);
        etPwd1.addTextChangedListener(textWatch);
        etPwd2.addTextChangedListener(textWatch);
        etPhone.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkEtPhone();
            }
        });
    }

    /**
     * Skipped during a countdown so a phone edit cannot re-enable the button before the 60 seconds
     * are over.
     */
    private void checkEtPhone() {
        if (!isStartCountDown) {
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
    }

    /**
     * The login flag is cleared before ResultActivity opens, and finish removes this screen from
     * the back stack.
     */
    @Override
    public void updatePwdSuccess() {
        SPUtils.setLogin(false);
        startActivity(new Intent(this, ResultActivity.class));
        finish();
    }

    @Override
    public void countDown() {
        // 60000 ms in total with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null checks cover ticks that arrive after the views are gone.
                if (tvGet != null) {
                    tvGet.setClickable(false);
                    tvGet.setEnabled(false);
                    // Shows whole seconds left by integer division; for example, 59400 ms left
                    // gives "59s".
                    tvGet.setText(String.format("%ds", millisUntilFinished / 1000));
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
                // Resetting isStartCountDown lets checkEtPhone manage the button again after the
                // countdown ends.
                cancel();
                isStartCountDown = false;
            }
        };
        countDownTimer.start();
        isStartCountDown = true;
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so the timer does not call back after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_get, R.id.iv_pwd_see1, R.id.iv_pwd_see2, R.id.iv_post_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get:
                // Phone validity is rechecked here, so a tap on a button that still looks enabled
                // sends nothing for an invalid number.
                if (checkPhone()) {
                    mPresenter.getCode(phone);
                }
                break;
            case R.id.iv_pwd_see1:
                isCanSee1 = !isCanSee1;
                if (isCanSee1) {
                    ivPwdSee1.setImageDrawable(icon_can_see);
                    etPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the display mode changes;
                    // the second eye does the same below.
                    etPwd1.setSelection(etPwd1.getText().length());
                } else {
                    ivPwdSee1.setImageDrawable(icon_can_no_see);
                    etPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd1.setSelection(etPwd1.getText().length());
                }
                break;
            case R.id.iv_pwd_see2:
                isCanSee2 = !isCanSee2;
                if (isCanSee2) {
                    ivPwdSee2.setImageDrawable(icon_can_see);
                    etPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd2.setSelection(etPwd2.getText().length());
                } else {
                    ivPwdSee2.setImageDrawable(icon_can_no_see);
                    etPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd2.setSelection(etPwd2.getText().length());
                }
                break;
            case R.id.tv_post_login:
            case R.id.iv_post_login:
                // Checks run in order: first that the two entries match, then that each passes
                // isPwdFormat. Only then are both passwords and the code sent.
                if (isCanLogin) {
                    if (!TextUtils.equals(etPwd1.getText().toString(), etPwd2.getText().toString())) {
                        toastUtils.showSingleToast("密码不一致");
                        return;
                    }
                    if (!VerificationUtils.isPwdFormat(etPwd1.getText().toString())
                            || !VerificationUtils.isPwdFormat(etPwd2.getText().toString())) {
                        toastUtils.showSingleToast("密码由6-16位字符串组成，必须包含数字、字母两种元素。");
                        return;
                    }
                    mPresenter.updatePwd(phone, etPwd1.getText().toString(), etPwd2.getText().toString(),
                            etCode.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * For example, a valid phone, a code of "123456" and both password fields non-empty make the
     * icon yellow and isCanLogin true. A 5-character code, or any empty password field, makes it
     * gray and false.
     */
    private void checkLogin() {

        if (checkPhone() && etCode.getText().length() == 6){
            if (!TextUtils.isEmpty(etPwd1.getText())&&!TextUtils.isEmpty(etPwd2.getText())) {
                ivPostLogin.setImageResource(R.mipmap.icon_reset_yellow_btn);
                isCanLogin = true;
            } else {
                ivPostLogin.setImageResource(R.mipmap.icon_reset_gray_btn);
                isCanLogin = false;
            }
        } else {
            ivPostLogin.setImageResource(R.mipmap.icon_reset_gray_btn);
            isCanLogin = false;
        }
    }

    /**
     * Validates the phone field, not the text in the field, so an empty field is judged by the
     * stored phone.
     */
    private boolean checkPhone() {
        return VerificationUtils.isMobile(phone);
    }
}
