/*
 * Shows one agreement text in full. initView builds the presenter and reads the "title" extra,
 * which sets the header. initData turns that title into a server key with getKey and asks the
 * presenter for the text. The presenter then calls getDataSuccess, which puts the content into the
 * body view.
 */
package com.elremex.pickmelive.LoginModule.show.ui;

import android.view.View;
import android.widget.TextView;

import com.elremex.pickmelive.LoginModule.show.mvp.contract.ShowContract;
import com.elremex.pickmelive.LoginModule.show.mvp.model.ShowModel;
import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.LoginModule.show.mvp.presenter.ShowPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;

/**
 * Shows the user terms, privacy policy or service agreement named by the "title" extra.
 */
public class ShowActivity extends BaseMvpActivity<ShowPresenter> implements ShowContract.View {

    private TextView tvContent;
    private String title;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_show;
    }

    @Override
    protected void initView() {
        // mPresenter is assigned here and used in initData, so this must run before the data
        // request.
        mPresenter = new ShowPresenter(new ShowModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One extra serves two purposes: it is the header text, and getKey uses it to pick the
        // key.
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    protected void initData() {
        mPresenter.agreement(getKey(title));
    }

    /**
     * The key each text is stored under on the server.
     */
    private String getKey(String title) {
        // Matches only these two exact titles. Any other value, including a null from a missing
        // extra, falls through to "userTerms".
        if ("用户隐私政策".equals(title)) {
            return "privacy";
        } else if ("用户服务协议".equals(title)) {
            return "userService";
        }
        return "userTerms";
    }

    @Override
    public void getDataSuccess(AgreementInfo agreementInfo) {
        // Requires the response to carry an agreement object; its content replaces whatever the
        // view showed before.
        tvContent.setText(agreementInfo.getAgreement().getContent());
    }
}
