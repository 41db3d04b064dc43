/*
 * Lets the user switch between four roles shown as rows cl1 to cl4, with a check icon on the
 * locally stored role. A row tap goes through clickEvent. If no entity is cached yet, the
 * presenter fetches one, and check(roleId, entity) stores it before calling handleEvent. Otherwise
 * handleEvent runs at once. handleEvent either stores the new role and closes the screen when
 * UserInfoParse reports that role as held, or shows a ChangeRolePopupUtil popup chosen from the
 * pending checks. In every case it then asks the presenter to send the role change.
 */
package com.elremex.pickmelive.SetModule.ChangeRole.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BasePopupView;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SetModule.ChangeRole.mvp.contract.ChangeRoleContract;
import com.elremex.pickmelive.SetModule.ChangeRole.mvp.model.ChangeRoleModel;
import com.elremex.pickmelive.SetModule.ChangeRole.mvp.presenter.ChangeRolePresenter;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.ChangeRolePopupUtil;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.utils;

/**
 * 切换身份
 */
public class ChangeRoleActivity extends BaseMvpActivity<ChangeRolePresenter> implements ChangeRoleContract.View {

    @BindView(R.id.cl1)
    ConstraintLayout cl1;
    @BindView(R.id.cl2)
    ConstraintLayout cl2;
    @BindView(R.id.cl3)
    ConstraintLayout cl3;
    @BindView(R.id.cl4)
    ConstraintLayout cl4;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.v_top)
    View vTop;
    /**
     * Holds the most recently shown popup, and each popup branch in handleEvent replaces it.
     */
    BasePopupView rolePopup;
    /**
     * Stays null until check(roleId, entity) runs, and it is never cleared afterwards. clickEvent
     * uses it only to decide whether a fetch is still needed.
     */
    UserInfoEntity entity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_change_role;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The presenter is assigned here and is used at once by getUserInfo below, and later by
        // clickEvent and handleEvent.
        mPresenter = new ChangeRolePresenter(new ChangeRoleModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);
        tvTitle.setText("切换身份");
        // The no-argument fetch ends in check(), which leaves entity null, so the first row tap
        // still fetches the user info through clickEvent.
        showRole();
        mPresenter.getUserInfo();
    }

    /**
     * The four checks are independent and a later match overwrites an earlier one. If several
     * report true, the last in the order user, landlord, manager, property wins. If none is true,
     * the icons keep their previous drawables.
     */
    private void showRole() {
        if (SPUtils.isUser()) {
            iv1.setImageDrawable(utils.getDrawableByJava(R.mipmap.icon_choose_circle_y));
            iv2.setImageDrawable(null);
            iv3.setImageDrawable(null);
            iv4.setImageDrawable(null);
        }
        if (SPUtils.isLandlord()) {
            iv1.setImageDrawable(null);
            iv2.setImageDrawable(utils.getDrawableByJava(R.mipmap.icon_choose_circle_y));
            iv3.setImageDrawable(null);
            iv4.setImageDrawable(null);
        }
        if (SPUtils.isManager()) {
            iv1.setImageDrawable(null);
            iv2.setImageDrawable(null);
            iv3.setImageDrawable(utils.getDrawableByJava(R.mipmap.icon_choose_circle_y));
            iv4.setImageDrawable(null);
        }
        if (SPUtils.isProperty()) {
            iv1.setImageDrawable(null);
            iv2.setImageDrawable(null);
            iv3.setImageDrawable(null);
            iv4.setImageDrawable(utils.getDrawableByJava(R.mipmap.icon_choose_circle_y));
        }
    }

    @Override
    public void check() {
    }

    @Override
    public void check(int roleId, UserInfoEntity entity1) {
        // The entity is saved to SPUtils and cached in the field before handleEvent runs. The role
        // checks in handleEvent query UserInfoParse, not this object.
        SPUtils.putBean(UserInfoEntity.class, entity1);
        this.entity = entity1;
        handleEvent(roleId);
    }

    /**
     * roleId is a row view id. cl1 pairs with isRenter, cl2 with isHoster, cl3 with isManager, and
     * cl4 with isBrand or isAgent.
     */
    private void handleEvent(int roleId) {
        switch (roleId) {
            case R.id.cl1:
                // When the role is already held, the local role is replaced and the screen
                // finishes. showRole then redraws the icons on the finishing activity.
                if (UserInfoParse.isRenter()) {
                    SPUtils.setRole("租客");
                    finish();
                    showRole();
                } else {
                    // The other checks are tested first and give (false, true), and the general
                    // check gives (true, false). For example, a user with both a pending host
                    // check and a pending general check gets (false, true), and a user with
                    // neither gets the short overload.
                    if (UserInfoParse.isHostCheck() || UserInfoParse.isBuildCheck()) {
                        rolePopup = ChangeRolePopupUtil.getChangeRolePopup(this, "租客", false, true);
                        rolePopup.show();
                    } else {
                        if (UserInfoParse.isGeneralCheck()) {
                            rolePopup = ChangeRolePopupUtil.getChangeRolePopup(this, "租客", true, false);
                            rolePopup.show();
                        } else {

                            rolePopup = ChangeRolePopupUtil.getChangeRolePopup(this, "租客");
                            rolePopup.show();

                        }
                    }

                }
                break;
            case R.id.cl2:
                if (UserInfoParse.isHoster()) {
                    SPUtils.setRole("房东");
                    finish();
                    showRole();
                } else {
                    // Same pattern as cl1: a pending general or build check gives (false, true),
                    // and only then does a pending host check give (true, false).
                    if (UserInfoParse.isGeneralCheck() || UserInfoParse.isBuildCheck()) {
                        rolePopup = ChangeRolePopupUtil.getChangeRolePopup(this, "房东", false, true);
                        rolePopup.show();
                    } else {
                        if (UserInfoParse.isHostCheck()) {
                            rolePopup = ChangeRolePopupUtil.getChangeRolePopup(this, "房东", true, false);
                            rolePopup.show();
                        } else {
                            rolePopup = ChangeRolePopupUtil.getChangeRolePopup(this, "房东");
                            rolePopup.show();

                        }
                    }
                }

                break;
            case R.id.cl3:
                if (UserInfoParse.isManager()) {
                    SPUtils.setRole("房管");
                    finish();
                    showRole();
                } else {
                    // This row has no pending-check branches, so anyone for whom isManager is
                    // false gets the short popup.
                    rolePopup = ChangeRolePopupUtil.getChangeRolePopup(this, "房管");
                    rolePopup.show();
                }
                break;
            case R.id.cl4:
                // Either isBrand or isAgent counts as holding this role, and both lead to the same
                // stored role text.
                if (UserInfoParse.isBrand() || UserInfoParse.isAgent()) {
                    SPUtils.setRole("楼盘");

                    finish();
                    showRole();
                } else {
                    // A pending general or host check is tested first and gives (false, true), and
                    // a pending build check alone gives (true, false).
                    if (UserInfoParse.isGeneralCheck() || UserInfoParse.isHostCheck()) {
                        rolePopup = ChangeRolePopupUtil.getChangeRolePopup(this, "楼盘", false, true);
                        rolePopup.show();
                    } else {
                        if (UserInfoParse.isBuildCheck()) {
                            rolePopup = ChangeRolePopupUtil.getChangeRolePopup(this, "楼盘", true, false);
                            rolePopup.show();
                        } else {
                            rolePopup = ChangeRolePopupUtil.getChangeRolePopup(this, "楼盘");
                            rolePopup.show();

                        }
                    }
                }


                break;
        }
        // Runs after the switch whichever branch was taken, including an unmatched id. The model
        // sends the role value SPUtils holds at this moment.
        mPresenter.changeRole();
    }

    @OnClick({R.id.cl1, R.id.cl2, R.id.cl3, R.id.cl4, R.id.iv_back})
    public void onViewClicked(View view) {
        // All four rows share clickEvent and pass along the view id that handleEvent later
        // switches on.
        switch (view.getId()) {
            case R.id.cl1:
            case R.id.cl2:
            case R.id.cl3:
            case R.id.cl4:
                clickEvent(view.getId());
                break;
            case R.id.iv_back:
                finish();
                break;
        }


    }

    private void clickEvent(int roleId) {
        // While entity is null, every tap starts a fetch and the tap is handled only if that fetch
        // succeeds. A failed fetch leaves the tap unhandled apart from a toast for an
        // ApiException.
        if (entity == null) {
            mPresenter.getUserInfo(roleId);
        } else {
            handleEvent(roleId);
        }
    }

    private void showCheckTip() {
        toastUtils.showSingleToast("您需等待另一个资历审核成功后再认证");
    }
}
