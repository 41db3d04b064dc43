/*
 * Shows a result screen whose title, body lines, image and buttons are chosen from boolean Intent
 * extras read in initView, while back and confirm lead to different screens depending on the same
 * flags. initView reads each extra only when present, so a missing extra leaves its flag false,
 * and later flag blocks overwrite the title and tv1 text set by earlier ones. back() is shared by
 * the back key, the back icon and a timed return for the password-changed case, and that timer is
 * cancelled in onDestroy.
 */
package com.elremex.pickmelive.LoginModule.result.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elremex.pickmelive.ActivityManager;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.HouseModule.UploadBuildList.ui.UploadBuildListActivity;
import com.elremex.pickmelive.LoginModule.login.ui.LoginActivity;
import com.elremex.pickmelive.LoginModule.result.mvp.contract.ResultContract;
import com.elremex.pickmelive.LoginModule.result.mvp.model.ResultModel;
import com.elremex.pickmelive.LoginModule.result.mvp.presenter.ResultPresenter;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SetModule.ChangeRole.ui.ChangeRoleActivity;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.RxTimerUtil;

public class ResultActivity extends BaseMvpActivity<ResultPresenter> implements ResultContract.View {

    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv)
    ImageView iv;

    /**
     * Each flag mirrors one boolean Intent extra read in initView; isOrderingPaySuccess comes from
     * the extra named orderingPaySuccess. All start false, and back() and the confirm button
     * branch on them after initView has run.
     */
    private boolean signSuccess;
    private boolean ApplyRetreatSuccess;
    private boolean isShowChange;
    private boolean isCheckSuccess;
    private boolean isCheckBuildSuccess;
    private boolean isCheckRoomSuccess;
    private boolean isCheckEstateSuccess;
    private boolean isReCheck;
    private boolean isOrderingPaySuccess;
    private boolean rentReFundSuccess;

    @Override
    public void onBackPressed() {
        // The system back key goes through back() so it follows the same flag-based routing as the
        // back icon.
        back();
    }

    private void back() {
        // The routing is posted to the main looper, so it runs on the main thread after the
        // current callback (a click or the timer's doNext) returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Sign, retreat-application and estate-check results open MainActivity without
                // finishing this activity.
                if (signSuccess || ApplyRetreatSuccess || isCheckEstateSuccess) {
                    Intent mIntent = new Intent(ResultActivity.this, MainActivity.class);
                    startActivity(mIntent);
                } else if (rentReFundSuccess) {
                    Intent mIntent = new Intent(ResultActivity.this, MainActivity.class);
                    startActivity(mIntent);
                } else {
                    // Other results first call ActivityManager's finishActivity; then, if the
                    // title reads the password-changed text, LoginActivity starts with
                    // FLAG_ACTIVITY_CLEAR_TOP, which closes activities above an existing
                    // LoginActivity in the task, and isCodeLogin false; otherwise this activity
                    // just finishes.
                    ActivityManager.getInstance().finishActivity();
                    if ("密码修改成功".equals(tvMsgTitle.getText().toString())) {
                        Intent mIntent = new Intent(ResultActivity.this, LoginActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mIntent.putExtra("isCodeLogin", false);
                        startActivity(mIntent);
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.tv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                // rentReFundSuccess takes priority over the check flags and restarts the task with
                // HouseListActivity as its only activity through NEW_TASK plus CLEAR_TASK; with
                // none of the three flags set the tap starts nothing.
                if (rentReFundSuccess) {
                    Intent intent = new Intent(this, HouseListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (isCheckBuildSuccess || isCheckRoomSuccess)
                    startActivity(new Intent(this, UploadBuildListActivity.class));
                break;
            case R.id.tv_switch:
                // The role switch finishes this screen, so back from ChangeRoleActivity does not
                // return here.
                startActivity(new Intent(this, ChangeRoleActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        // A fresh RepositoryManager is passed in, which ResultModel casts back to reach Retrofit.
        mPresenter = new ResultPresenter(new ResultModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);
        Intent intent = getIntent();

        // The isShowChange extra sets tvSwitch visibility, but a present isReCheck extra sets it
        // again below, so isReCheck decides when both are sent.
        if (intent.hasExtra("isShowChange")) {
            isShowChange = intent.getBooleanExtra("isShowChange", false);
            tvSwitch.setVisibility(isShowChange ? View.VISIBLE : View.GONE);
        }

        if (intent.hasExtra("ApplyRetreatSuccess")) {
            ApplyRetreatSuccess = intent.getBooleanExtra("ApplyRetreatSuccess", false);
        }
        // The text of tv1 and tv2 is not set here, so the layout's text shows under the
        // apply-success title.
        if (ApplyRetreatSuccess) {
            tvMsgTitle.setText("申请成功");
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
        }

        if (intent.hasExtra("signSuccess")){
            signSuccess = intent.getBooleanExtra("signSuccess", false);
        }
        if (intent.hasExtra("isReCheck")) {
            isReCheck = intent.getBooleanExtra("isReCheck", false);
            tvSwitch.setVisibility(isReCheck ? View.VISIBLE : View.GONE);
        }
        if (signSuccess) {
            tvMsgTitle.setText("付款成功");
            tv1.setVisibility(View.VISIBLE);
            tv1.setText("请您务必与房东保持联系，尽快入住");
            tv2.setVisibility(View.VISIBLE);
            tv2.setText("住选我祝您生活愉快");
        }

        // The blocks below run in order check, build, room, estate, orderingPay, rentReFund; when
        // several flags are true each later block overwrites tvMsgTitle and tv1, e.g.
        // isCheckSuccess plus isCheckRoomSuccess ends with the room text.
        if (intent.hasExtra("isCheckSuccess")) {
            isCheckSuccess = intent.getBooleanExtra("isCheckSuccess", false);
        }
        if (isCheckSuccess) {
            // isReCheck is read above because it picks both the title and whether the re-review
            // notice is appended to tv1.
            tvMsgTitle.setText(isReCheck ? "复审通过" : "审核通过");
            tv1.setVisibility(View.VISIBLE);
            tv1.setText("可在“设置”里去切换身份\n");
            if (!isReCheck) {
                tv1.append("预计在一个工作日对您提交的信息进行复审.");
            }
        }
        if (intent.hasExtra("isCheckBuildSuccess")) {
            isCheckBuildSuccess = intent.getBooleanExtra("isCheckBuildSuccess", false);
        }
        if (isCheckBuildSuccess) {
            tvMsgTitle.setText(isReCheck ? "复审通过" : "审核通过");
            tv1.setVisibility(View.VISIBLE);
            tv1.setText("可继续去上传房间\n预计在一个工作日对您提交的信息进行复审.");
        }
        if (intent.hasExtra("isCheckRoomSuccess")) {
            isCheckRoomSuccess = intent.getBooleanExtra("isCheckRoomSuccess", false);
        }
        if (isCheckRoomSuccess) {
            tvMsgTitle.setText(isReCheck ? "复审通过" : "审核通过");
            tv1.setVisibility(View.VISIBLE);
            tv1.setText("可去首页查看您的房源信息\n预计在一个工作日对您提交的信息进行复审.");
        }
        if (intent.hasExtra("isCheckEstateSuccess")){
            isCheckEstateSuccess = intent.getBooleanExtra("isCheckEstateSuccess", false);
        }
        if (isCheckEstateSuccess) {
            tvMsgTitle.setText(isReCheck ? "复审通过" : "审核通过");
            tv1.setVisibility(View.VISIBLE);
            tv1.setText("可去首页查看您的楼盘信息\n预计在一个工作日对您提交的信息进行复审.");
        }

        if (intent.hasExtra("orderingPaySuccess")){
            // getIntent() returns the same Intent held in intent, so this matches the other reads.
            isOrderingPaySuccess = getIntent().getBooleanExtra("orderingPaySuccess", false);
        }
        if (isOrderingPaySuccess){
            // Ordering payment hides the ll row, shows tvConfirm and swaps the image for the
            // ordering-success icon.
            ll.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.icon_ordering_success);
            tvMsgTitle.setText("付款成功");
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv1.setText("请您耐心等待，稍后会有客服对您回访");
            tv2.setText("抢单结果将会在24小时内公布");
        }

        if (intent.hasExtra("rentReFundSuccess")) {
            rentReFundSuccess = intent.getBooleanExtra("rentReFundSuccess", false);
        }
        if (rentReFundSuccess) {
            tvMsgTitle.setText("退租成功");
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv1.setText("可以重新去租心仪的房子啦~");
            tv2.setText("住选我祝您生活愉快");
            // rentReFund is the only branch that also relabels tvConfirm; a tap on it then goes to
            // HouseListActivity.
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText("去租房");
        }

        LogUtils.i(TAG, tvMsgTitle.getText().toString());
        // The title can still read the password-changed text only if no flag block replaced it;
        // then back() runs once after the 3000L delay given to RxTimerUtil under id 1, the id
        // cancelled in onDestroy.
        if ("密码修改成功".equals(tvMsgTitle.getText().toString())) {
            RxTimerUtil.timer(3000L, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    LogUtils.w(TAG, tvMsgTitle.getText().toString());
                    back();
                }
            }, 1);
        }
    }

    @Override
    protected void initData() {
        // initData only calls initListener.
        initListener();
    }

    private void initListener() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the window's decor view, so the layout from initLayoutId must
        // be in place before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Stops the id-1 timer started in initView before teardown, so the delayed back() is not
        // left pending.
        RxTimerUtil.cancel(1);
        super.onDestroy();
    }

}
