/*
 * Shows the stored head when the screen opens, lets the user pick one picture, and turns the
 * result into a multipart part for the presenter. ivHead and pick are set in initView and later
 * used by onActivityResult and showHead. The picker result comes back through onActivityResult,
 * which builds the part. The presenter uploads it and calls updateSuccess with the server's URL,
 * which is drawn as a circle and confirmed with a toast.
 */
package com.elremex.pickmelive.AccountModule.accountInformation.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elremex.pickmelive.AccountModule.accountInformation.mvp.contract.AccountInformationContract;
import com.elremex.pickmelive.AccountModule.accountInformation.mvp.model.AccountInformationModel;
import com.elremex.pickmelive.AccountModule.accountInformation.mvp.presenter.AccountInformationPresenter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.StrUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.pick.PickImpl;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 修改头像: picks one picture, uploads it and makes it the user's head.
 */
public class AccountInformationActivity extends BaseMvpActivity<AccountInformationPresenter> implements AccountInformationContract.View {
    private ImageView ivHead;
    private PickImpl pick;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_account_information;
    }

    @Override
    protected void initView() {
        // The presenter is created here with its model and a new RepositoryManager, so it exists
        // before any click can reach onActivityResult.
        mPresenter = new AccountInformationPresenter(new AccountInformationModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("修改头像");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ivHead = findViewById(R.id.iv_head);
        // Single mode is set on the picker before any click, so a normal pick returns one item and
        // only index 0 is used later.
        pick = new PickImpl(this);
        pick.setSingle(true);
        findViewById(R.id.ll_head).setOnClickListener(v -> pick.onPickPic());
        // All three checks guard the cached user, so Glide is called only when there is a head
        // URL. If none is stored, the view keeps the image from its layout.
        UserInfoEntity bean = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);
        if (bean != null && bean.getUserInfo() != null && !TextUtils.isEmpty(bean.getUserInfo().getUserHead())) {
            showHead(bean.getUserInfo().getUserHead());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the picker's request code is handled; cancelled picks and
        // other requests do nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // An empty selection returns, so images.get(0) below never runs on an empty list.
            if (images.isEmpty()) {
                return;
            }
            LocalMedia media = images.get(0);
            // Picks the file to upload. A compressed media uses its compress path; otherwise a
            // non-empty AndroidQToPath is used, else the original path. For example, an
            // uncompressed pick with an empty AndroidQToPath uploads the original path.
            String path = media.isCompressed() ? media.getCompressPath()
                    : (!TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getOriginalPath());
            File file = new File(path);
            // The form field is named "file" and keeps the local file name. The whole file becomes
            // the body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            mPresenter.updateHead(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        }
    }

    @Override
    public void updateSuccess(String userHead) {
        // Draws the URL the server returned for the uploaded picture.
        showHead(userHead);
        toastUtils.showSingleToast("修改成功");
    }

    private void showHead(String userHead) {
        // StrUtils.checkUrl runs on the head before loading, and CircleCrop makes the picture
        // round.
        Glide.with(this).load(StrUtils.checkUrl(userHead)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
    }
}
