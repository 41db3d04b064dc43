/*
 * Runs the move-out screen for a rented room in two flows, chosen by the isFormRent extra. In the
 * tenant flow, onResume either shows a prompt to go to the house list or calls toThrow on the
 * presenter; submit then fetches monthly rent logs, and getListSuccess calls applyThrow only when
 * no entry is unpaid. In the landlord or manager flow, onResume calls toAgree with roomId,
 * getRoomMsg stores throwId, and submit passes it to agreeThrow; agreeSuccess opens a popup whose
 * confirm calls upRoomAgain. The presenter answers through the View callbacks, which share roomId,
 * throwId and retreatRoomBean as state.
 */
package com.elremex.pickmelive.HouseModule.ApplyRetreat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.contract.ApplyRetreatContract;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model.ApplyRetreatModel;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model.entity.RetreatRoomBean;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.presenter.ApplyRetreatPresenter;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.HouseModule.LeaseAgreement.LeaseAgreementActivity;
import com.elremex.pickmelive.HouseModule.RentPayList.mvp.model.entity.RentPayListBean;
import com.elremex.pickmelive.HouseModule.RentPayList.ui.RentPayListActivity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.ui.popup.RetreatSuccessPopupView;
import com.elremex.pickmelive.util.KeyUtil;
import com.elremex.pickmelive.util.SpnnableUtil;
import com.elremex.pickmelive.util.utils;

import java.util.ArrayList;
import java.util.List;

public class ApplyRetreatActivity extends BaseMvpActivity<ApplyRetreatPresenter> implements ApplyRetreatContract.View {
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.cl2)
    ConstraintLayout cl2;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_post_tip)
    TextView tvPostTip;
    @BindView(R.id.tv_rent_tip)
    TextView tvRentTip;
    @BindView(R.id.tv_to_list)
    TextView tvToList;

    /**
     * Room passed in the data extra; it supplies the room number and the first value of roomId.
     */
    private RoomListBean bean;
    /**
     * Room id kept as text and parsed to long when a presenter call needs it, so it must hold a
     * decimal number before toAgree or upRoomAgain runs.
     */
    private String roomId;
    /**
     * Id of the pending move-out request, set only by getRoomMsg; the landlord submit does nothing
     * while it is null.
     */
    private String throwId;
    private RetreatSuccessPopupView retreatSuccessPopupView;

    private MyConfirmPopupView popupView;
    private BasePopupView basePopupView;
    private MyConfirmPopupView tipPop;
    private BasePopupView tipPopupView;
    /**
     * Agreement box starts checked, so submit works until the user unticks it.
     */
    private boolean isChoose = true;
    /**
     * Last request loaded by getRoomMsg, passed to the agreement screen when the link is tapped.
     */
    private RetreatRoomBean retreatRoomBean;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_apply_retreat;
    }

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The presenter is built here with this activity as its view, so its callbacks land in the
        // methods below.
        mPresenter = new ApplyRetreatPresenter(new ApplyRetreatModel(new RepositoryManager()), this);
        mPresenter.throwContract("退租协议");
        setBarColor(R.color.colorWhite, true, vTop);
        tvTitle.setText("申请退租");

        Intent intent = getIntent();
        if (intent.hasExtra("isFormRent")) {
            isFormRent = intent.getBooleanExtra("isFormRent", false);
        }
        if (intent.hasExtra("data")) {
            // With a null bean, setup returns here and skips the id extra, both popups and the
            // agreement link.
            bean = (RoomListBean) intent.getSerializableExtra("data");
            if (bean == null) {
                return;
            }
            tvNum.setText(bean.getRoomNo());
            roomId = bean.getRoomId();
        }

        if (intent.hasExtra("id")) {
            // An id extra replaces the room id taken from the bean; a long of 1024 becomes "1024".
            roomId = "" + intent.getLongExtra("id", 0);
        }

        //签署协议
        tv1.setText("同意退租即代表确认《退租协议》为保障您的利益请仔细阅读");
        initPop();
        popView();
        // Colours the agreement keyword inside the sentence and attaches a click span that opens
        // the agreement screen, adding the loaded request when there is one.
        SpannableString spannableString = SpnnableUtil.highLightClickKeyWord(utils.getColorByJava(R.color.color_yellow), tv1.getText().toString(), "退租协议", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(ApplyRetreatActivity.this, LeaseAgreementActivity.class);
                if (retreatRoomBean!=null){
                    intent.putExtra("data", retreatRoomBean);
                }
                startActivity(intent);
            }
        });
        tv1.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv1.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
    }


    @Override
    public void onShow(String msg) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns to the foreground, so these presenter
        // requests are repeated each time.
        if (isFormRent){
            // A tenant-flow user who is not a renter sees only the tip and the house-list link;
            // both detail blocks are hidden.
            if (!UserInfoParse.isRenter()) {
                tvRentTip.setVisibility(View.VISIBLE);
                tvToList.setVisibility(View.VISIBLE);
                cl.setVisibility(View.GONE);
                cl2.setVisibility(View.GONE);

            }else {
                tvPostTip.setText(" 请您尽快联系房东确认退租情况\n" +
                        "若24小时后房东未处理，平台将默认退租");
                tvPost.setText("提交");
                mPresenter.toThrow();
            }
        }else {

            // Landlord flow shows the time row; only a host or manager triggers the load, other
            // roles see the bare layout.
            findViewById(R.id.time).setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            if (UserInfoParse.isHoster() || UserInfoParse.isManager()) {
                mPresenter.toAgree(Long.parseLong(roomId));
                tvPostTip.setText("若24小时后未处理，平台将默认退租\n" +
                        "请您尽快联系租客确认退租并办理退租手续");
            }
        }
    }

    /**
     * Builds the unpaid-rent popup once; getListSuccess shows it, and confirming dismisses it and
     * opens the rent payment list.
     */
    private void initPop() {
        //弹窗
        popupView = new MyConfirmPopupView(this);
        popupView.setTitleContent("申请失败", "您还未结清房租费用，请先结清再办理退租申请", "");
        popupView.setCancelText("");
        popupView.setConfirmText("确定");

        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                popupView.dismiss();

                Intent intent1 = new Intent(ApplyRetreatActivity.this, RentPayListActivity.class);
                startActivity(intent1);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });
        // XPopup wraps the custom view into a showable popup that can be shown again later.
        basePopupView = new XPopup.Builder(this).asCustom(popupView);

    }

    /**
     * Set from the isFormRent extra; true selects the tenant flow in onResume and on submit, false
     * the landlord flow.
     */
    private boolean isFormRent;

    @OnClick({R.id.iv_back, R.id.tv_post, R.id.iv_choose, R.id.tv_cancel, R.id.tv_to_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_post:

                // Submit is blocked with a toast while the agreement box is unticked.
                if (isChoose) {

                    if (isFormRent) {
                        //租客申请退租
                        mPresenter.getUserMonthRentLogs();
                    } else {

                        //房东同意退租
                        if (throwId != null) {
                            // throwId must be a decimal number, since Long.parseLong throws on
                            // other text.
                            mPresenter.agreeThrow(Long.parseLong(throwId));
                        }
                    }
                } else {
                    toastUtils.showSingleToast("请同意退租协议");
                }

                break;
            case R.id.iv_choose:
                isChoose = !isChoose;
                // Swaps the icon to match the new checked state.
                ivChoose.setImageResource(isChoose ? R.mipmap.icon_choose_apply_yellow : R.mipmap.icon_choose_apply);
                break;
            case R.id.tv_cancel:
                mPresenter.backThrow();
                break;
            case R.id.tv_to_list:
                startActivity(new Intent(this, HouseListActivity.class));
                break;

        }
    }

    private void onRetreatSuccess() {
        // Created on first success and reused afterwards, so the callback is set once.
        if (retreatSuccessPopupView == null) {
            retreatSuccessPopupView = (RetreatSuccessPopupView) new XPopup.Builder(this)
                    .autoOpenSoftInput(false)
                    .asCustom(new RetreatSuccessPopupView(this));
            retreatSuccessPopupView.setCallback(new RetreatSuccessPopupView.Callback() {
                @Override
                public void onSure() {
                    // Confirming relists the room using the same roomId that loaded the request.
                    mPresenter.upRoomAgain(Long.parseLong(roomId));
                }
            });
        }
        retreatSuccessPopupView.show();
    }

    @Override
    public void getListSuccess(List<RentPayListBean> list) {
        boolean isAble = true;
        // Any single entry with pay state "NO" blocks the request: three entries with one "NO"
        // show the popup, and an empty list counts as fully paid and goes to applyThrow.
        for (int i = 0; i < list.size(); i++) {//如果有没有结清的就不可以申请退租
            if ("NO".equals(list.get(i).getPayState())) {
                isAble = false;
            }
        }
        if (isAble) {
            //进入退租申请页面
            mPresenter.applyThrow();
        } else {
            basePopupView.show();
        }
    }

    @Override
    public void getRoomMsg(RetreatRoomBean bean) {

        // A null result means there is no request, so details are hidden and the cancel block is
        // shown instead.
        if (bean!=null) {
            retreatRoomBean = bean;
            cl.setVisibility(View.VISIBLE);
            cl2.setVisibility(View.VISIBLE);
            llCancel.setVisibility(View.GONE);

            // Separate try blocks keep one missing part of the bean from stopping the rest of the
            // screen from filling.
            try {
                String roomNo = bean.getRoomInfo().getRoomNo();
                tvNum.setText(roomNo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                RetreatRoomBean.InfoBean roomInfo = bean.getInfo();
                // throwId is stored before the display fields, so a failure while setting text
                // still leaves the landlord submit usable.
                throwId = roomInfo.getThrowId();
                try {
                    tvShop.setText(roomInfo.getBuildName() + KeyUtil.getStrByKey(roomInfo.getRoomType()));
                    // A floor value of "3" becomes "3栋".
                    tvBuild.setText(String.format("%s栋",roomInfo.getRoomFloor()));
                    tvAddress.setText(roomInfo.getBuildAddr());
                    tvTime.setText(roomInfo.getToThrowTime());

                }catch (Exception e){
                    e.printStackTrace();
                }
                List<String>tags2 = new ArrayList<>();
                try {
                    roomInfo.getTags();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A monthly rent of "1500" shows as "1500元/月".
                tvPrice.setText(String.format("%s元/月",roomInfo.getMonthRent()));

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            cl.setVisibility(View.GONE);
            cl2.setVisibility(View.GONE);
            llCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPop() {
        // Shows the request-not-found tip built in popView; confirming it dismisses the tip and
        // closes the screen.
        tipPopupView.show();
    }

    private void popView() {
        //弹窗
        tipPop = new MyConfirmPopupView(this);
        tipPop.setTitleContent("提示", "未找到退租申请", "");
        tipPop.setCancelText("");
        tipPop.setConfirmText("确定");

        // Cancel does nothing, since the tip is set up with no cancel text.
        tipPop.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                tipPop.dismiss();
                finish();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
        tipPopupView = new XPopup.Builder(this).asCustom(tipPop);
    }

    @Override
    public void applySuccess() {
        // The tenant request succeeded, so a result screen opens with a flag marking this outcome.
        Intent intent = new Intent(ApplyRetreatActivity.this, ResultActivity.class);
        intent.putExtra("ApplyRetreatSuccess", true);
        startActivity(intent);
    }

    @Override
    public void agreeSuccess() {
        //弹窗
        onRetreatSuccess();
    }

    @Override
    public void upSuccess() {
        toastUtils.showSingleToast("上架成功");
        // The screen closes after the room is relisted.
        finish();
    }

    @Override
    public void backSuccess() {
        toastUtils.showSingleToast("取消成功");
        // The screen closes once the request is withdrawn.
        finish();
    }
}
