/*
 * Edits the user's nickname. The field is filled with the stored nickname, the text is trimmed
 * when Save is tapped, and an empty result is refused with a toast. Any other text goes to the
 * presenter, and the screen closes once the server accepts it.
 */
package com.elremex.pickmelive.AccountModule.accountName.ui;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.elremex.pickmelive.AccountModule.accountName.mvp.contract.AccountNameContract;
import com.elremex.pickmelive.AccountModule.accountName.mvp.model.AccountNameModel;
import com.elremex.pickmelive.AccountModule.accountName.mvp.presenter.AccountNamePresenter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;

/**
 * 修改昵称: edits the user's nickname; the My tab shows it after its next user-info load.
 */
public class AccountNameActivity extends BaseMvpActivity<AccountNamePresenter> implements AccountNameContract.View {
    private EditText etName;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_account_name;
    }

    @Override
    protected void initView() {
        mPresenter = new AccountNamePresenter(new AccountNameModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etName = findViewById(R.id.et_name);
        // The field starts with the nickname stored by UserInfoParse, so saving without edits
        // sends the same name again.
        etName.setText(UserInfoParse.getUserNickName());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Trimming comes first, so an input of only spaces becomes "" and gets the 请输入昵称 toast
            // instead of a request.
            String nickName = etName.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                toastUtils.showSingleToast("请输入昵称");
                return;
            }
            // Each tap sends a new request; nothing here blocks a second tap while one is running.
            mPresenter.updateNick(nickName);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void updateSuccess() {
        // The toast is shown before finish, so it stays visible after the screen closes.
        toastUtils.showSingleToast("修改成功");
        finish();
    }
}
