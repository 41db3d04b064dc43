/*
 * Reuses the password-change screen with its own layout and an empty title, and leaves the phone
 * field editable so a number can be typed.
 */
package com.elremex.pickmelive.LoginModule.findPwd.ui;

import com.elremex.pickmelive.R;

public class resetPwdActivity extends findPwdActivity {

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("");
        etPhone.setEnabled(true);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_reset_pwd;
    }

}
