/*
 * Hosts the settings screen. After the layout is bound, taps on the back icon and the four rows
 * either close this screen or open the matching one, and the logout text shows a confirmation
 * popup that is built once in onCreate. Confirming the popup replaces the stored user info with an
 * empty UserInfoEntity, clears the login flag and finishes the activity. Cancelling only dismisses
 * the popup.
 */
package com.elremex.pickmelive.SetModule.Set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SetModule.AboutUs.ui.AboutUsActivity;
import com.elremex.pickmelive.SetModule.AccountSafe.AccountSafeActivity;
import com.elremex.pickmelive.SetModule.ContactService.ui.ContactServiceActivity;
import com.elremex.pickmelive.SetModule.Feedback.ui.FeedbackActivity;
import com.elremex.pickmelive.common.base.BaseActivity;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.util.SPUtils;

public class SetActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl1)
    ConstraintLayout cl1;
    @BindView(R.id.cl3)
    ConstraintLayout cl3;
    @BindView(R.id.cl4)
    ConstraintLayout cl4;
    @BindView(R.id.cl5)
    ConstraintLayout cl5;
    @BindView(R.id.v_top)
    View vTop;

    /**
     * Custom dialog content. Its confirm and cancel listeners are set in initPop before
     * basePopupView wraps it.
     */
    private MyConfirmPopupView popupView;
    /**
     * XPopup wrapper that actually shows popupView. It stays null until initPop runs, so onCreate
     * must call initPop before any logout tap can reach onViewClicked.
     */
    private BasePopupView basePopupView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Binding has to come after setContentView, because the view lookups search the layout set
        // here.
        ButterKnife.bind(this);

        setBarColor(R.color.colorWhite, true, vTop);

        tvTitle.setText("设置");
        initPop(this);
    }

    private void initPop(Context context) {
        popupView = new MyConfirmPopupView(context);
        popupView.setTitleContent("退出登录", "确认是否退出登录", "");
        popupView.setCancelText("取消");
        popupView.setConfirmText("确定");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Dismissing first closes the dialog before the activity finishes below.
                popupView.dismiss();
                // The saved user data is overwritten with a default entity rather than removed, so
                // later reads find an empty user together with the false login flag.
                SPUtils.putBean(UserInfoEntity.class, new UserInfoEntity());
                SPUtils.setLogin(false);

                finish();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });
        basePopupView = new XPopup.Builder(context)
                .asCustom(popupView);
    }

    /**
     * One handler serves all six ids, and ids missing from the switch are ignored. Each navigation
     * case starts a new screen and keeps this one on the back stack.
     */
    @OnClick({R.id.iv_back, R.id.cl1, R.id.cl3, R.id.cl4, R.id.cl5, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl1:
                startActivity(new Intent(this, AccountSafeActivity.class));
                break;
            case R.id.cl3:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.cl4:
                startActivity(new Intent(this, ContactServiceActivity.class));
                break;
            case R.id.cl5:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_logout:
                basePopupView.show();
                break;
        }
    }
}
