/*
 * Shows the account and security screen. It inflates its layout, binds the annotated views with
 * ButterKnife, sets the title, fills the phone label with the string from
 * UserInfoParse.getUserHintPhone(), and applies the white bar color with vTop. Taps on the back
 * arrow close the screen, and taps on the cl2 row open findPwdActivity.
 */
package com.elremex.pickmelive.SetModule.AccountSafe;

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

import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.findPwd.ui.findPwdActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseActivity;

/**
 * 账号与安全
 */
public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cl1)
    ConstraintLayout cl1;
    @BindView(R.id.cl2)
    ConstraintLayout cl2;
    @BindView(R.id.v_top)
    View vTop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        // This has to run after setContentView, because the lookups search the window's view tree
        // and a required view that is not there makes the bind call throw.
        ButterKnife.bind(this);

        tvTitle.setText("账号与安全");
        String userHintPhone = UserInfoParse.getUserHintPhone();
        tvPhone.setText(userHintPhone);

        setBarColor(R.color.colorWhite, true, vTop);
    }


    /**
     * The binding class registers this single handler on each of the three ids, and the switch
     * picks the action from the tapped view's id.
     */
    @OnClick({R.id.iv_back, R.id.cl1, R.id.cl2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl1:
                break;
            case R.id.cl2:
                // The "title" string extra goes with the intent, so findPwdActivity opens with the
                // caption chosen here.
                startActivity(new Intent(this, findPwdActivity.class).putExtra("title", "密码修改"));
                break;
        }
    }
}
