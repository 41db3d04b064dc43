/*
 * Wires the customer service screen. initView builds the presenter with a fresh model and sets up
 * the title bar and click handlers, and initData asks the presenter for the contact.
 * getDataSuccess then stores and shows the returned phone, which the call row later dials.
 */
package com.elremex.pickmelive.SetModule.ContactService.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SetModule.ContactService.mvp.contract.ContactServiceContract;
import com.elremex.pickmelive.SetModule.ContactService.mvp.model.ContactServiceModel;
import com.elremex.pickmelive.SetModule.ContactService.mvp.model.entity.ContactBean;
import com.elremex.pickmelive.SetModule.ContactService.mvp.presenter.ContactServicePresenter;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;

/**
 * Customer service: shows the service phone number; a tap on the call row opens the dialer with it.
 */
public class ContactServiceActivity extends BaseMvpActivity<ContactServicePresenter> implements ContactServiceContract.View {

    private TextView tvPhone;
    /**
     * Null until getDataSuccess runs; the call row reads it at click time.
     */
    private String phone;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_contact_service;
    }

    @Override
    protected void initView() {
        // mPresenter is only assigned here, so initData must run after initView.
        mPresenter = new ContactServicePresenter(new ContactServiceModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("联系客服");
        tvPhone = findViewById(R.id.tv_phone);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.cl_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the dial while the number hasn't arrived or came back empty or null.
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in, e.g. phone
                    // 12345 gives tel:12345; the user still places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.zhuxuanwoInfo();
    }

    @Override
    public void getDataSuccess(ContactBean contactBean) {
        phone = contactBean.getPhone();
        tvPhone.setText(phone);
    }
}
