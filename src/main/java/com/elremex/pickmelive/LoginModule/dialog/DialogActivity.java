/*
 * Shows a blocking forced-logout confirmation once the activity's data is initialised; initPop
 * builds the popup and initData displays it. One button opens LoginActivity, and the other
 * finishes every activity that ActivityManager tracks except MainActivity.
 */
package com.elremex.pickmelive.LoginModule.dialog;

import android.content.Intent;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.elremex.pickmelive.ActivityManager;
import com.elremex.pickmelive.LoginModule.dialog.mvp.contract.DialogContract;
import com.elremex.pickmelive.LoginModule.dialog.mvp.presenter.DialogPresenter;
import com.elremex.pickmelive.LoginModule.login.ui.LoginActivity;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;

public class DialogActivity extends BaseMvpActivity<DialogPresenter> implements DialogContract.View {

    private MyConfirmPopupView popupView;
    private BasePopupView basePopupView;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    protected void initData() {
        // initPop must run first, because basePopupView stays null until initPop assigns it.
        initPop();
        basePopupView.show();
    }

    @Override
    protected void initView() {

    }

    private void initPop() {
        popupView = new MyConfirmPopupView(this);
        popupView.setTitleContent("下线通知",
                "您的账号于另一台设备登录，您被迫下线。如非本人操作，可前往登录页面修改密码", "");
        // Cancel carries the acknowledge label and confirm carries the login label; the listeners
        // below follow that pairing.
        popupView.setCancelText("确定");
        popupView.setConfirmText("登录");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                popupView.dismiss();
                Intent intent = new Intent(DialogActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
                // Activities are matched by simple class name, so only one named MainActivity is
                // kept.
                ActivityManager.getInstance().finishActivityExceptName(MainActivity.class.getSimpleName());
            }
        });

        // Back presses and outside taps are disabled, so the user has to pick a button to close
        // the popup.
        basePopupView = new XPopup.Builder(this)
                .dismissOnBackPressed(false)//按下返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(false)//点击外部是否关闭弹窗，默认为true
                .asCustom(popupView);//此方法为自定义弹窗，传入你实现了BasePopupView的对象
    }

}
