/*
 * Lets the user write feedback text, attach up to nine pictures and submit both. Chosen pictures
 * are added to picUrlListEntity and uploaded one by one through the presenter, each with state 0
 * and its list position. Replies come back through the view callbacks, which fill in each URL, and
 * the grid is refreshed from getShowList once checkUpload passes. Deleting a picture first removes
 * its file on the server, then drops it from both the list and the adapter. Posting sends the
 * collected URLs, the user id and the text in one map.
 */
package com.elremex.pickmelive.SetModule.Feedback.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.adpater.AddPicListAdapter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SetModule.Feedback.mvp.contract.FeedbackContract;
import com.elremex.pickmelive.SetModule.Feedback.mvp.model.FeedbackModel;
import com.elremex.pickmelive.SetModule.Feedback.mvp.presenter.FeedbackPresenter;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.bean.UrlListEntity;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.netease.nim.uikit.pick.PickImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rvPic;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.v_top)
    View vTop;

    private AddPicListAdapter picAdapter;
    private PickImpl pick;
    private UrlListEntity picUrlListEntity;

    @Override
    protected int initLayoutId() {
        return R.layout.acitivity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // FeedbackActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Builds the presenter by hand with a fresh RepositoryManager. The model still makes its
        // requests through NetWorkManager.
        mPresenter = new FeedbackPresenter(new FeedbackModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);

        getIntent();
        tvTitle.setText("用户反馈");

        initMediaRv();
    }

    @Override
    protected void initData() {
        initListener();
    }

    private void initMediaRv() {
        pick = new PickImpl(this);

        // Holds the picture entries and their uploaded URLs. Its 9 matches the adapter limit set
        // below.
        picUrlListEntity = new UrlListEntity(0, 9);
        // Lays the pictures out three per row.
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new AddPicListAdapter(this);
        picAdapter.setLimit(9);

        List<String> pics = new ArrayList<>();
        pics.add("");
        picAdapter.setData(pics);
        picAdapter.setCallback(new AddPicListAdapter.Callback() {
            @Override
            public void onAdd() {
                // getPickNum becomes the picker's selection limit. When it is 0, the picker is not
                // opened at all.
                int l = picUrlListEntity.getPickNum();
                if (l != 0) {
                    pick.setLimit(l);
                    pick.onPickPic();
                }
            }

            @Override
            public void onDel(int position) {
                // The server deletion uses the entry's uploaded URL. The local entry is only
                // removed in deleteSuccess, so a failed delete leaves the picture in place.
                mPresenter.deleteFile(picUrlListEntity.getList().get(position).getUrl(), 0, position);
            }
        });
        rvPic.setAdapter(picAdapter);
    }


    @Override
    public void uploadSuccess(int state, int position, String url) {

        // Only state 0 is used on this screen, and any other state is ignored.
        if (state == 0) {
            // A failed upload of the same batch has already emptied the list.
            if (position >= picUrlListEntity.getList().size()) return;
            // Each reply stores its URL at the position handed out by addEntity, so replies may
            // arrive in any order.
            picUrlListEntity.getList().get(position).setUrl(url);
            // The grid refreshes only once checkUpload returns true. For example, with three
            // pictures picked, the first two replies only store URLs and the third triggers
            // hideLoading and the refresh.
            if (picUrlListEntity.checkUpload()) {
                hideLoading();
                picAdapter.setData(picUrlListEntity.getShowList());
            }

        }
    }

    @Override
    public void deleteSuccess(int state, int position, String url) {
        if (state == 0) {
            // The same index is removed from the entity list and from the adapter, which keeps
            // later positions aligned in both. The adapter then runs its own check on its last
            // item.
            picUrlListEntity.getList().remove(position);
            picAdapter.removeItem(position);
            picAdapter.checkLastPosition();
            hideLoading();
        }
    }

    @Override
    public void uploadFailure(int state, int position, String url) {
        if (state == 0) {
            // One failed upload resets the whole entity list and the grid, dropping pictures of
            // the batch that had already uploaded.
            picUrlListEntity.reset();
            picAdapter.setData(picUrlListEntity.getShowList());
        }
    }

    @Override
    public void postSuccess() {
        toastUtils.showSingleToast("反馈成功");
        finish();
    }


    @OnClick({R.id.iv_back, R.id.tv_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_post:
                Map<String, Object> map = new HashMap<>();
                // Sends the URLs from getPostList as backImgUrls, the logged-in user's id as
                // userId and the raw text as content. Empty text or an empty picture list is sent
                // as is.
                map.put("backImgUrls", picUrlListEntity.getPostList());
                map.put("userId", UserInfoParse.getUserIDLong());
                map.put("content", et.getText().toString());
                mPresenter.userFeedback(map);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Handles only an OK result from the picture selector's choose request. Other results
            // are ignored.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The loading indicator stays visible until uploadSuccess finds the batch complete
                // or an upload fails.
                showLoading();

                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    Log.i(TAG, "是否压缩:" + media.isCompressed());
                    Log.i(TAG, "压缩:" + media.getCompressPath());
                    Log.i(TAG, "原图:" + media.getPath());
                    Log.i(TAG, "是否裁剪:" + media.isCut());
                    Log.i(TAG, "裁剪:" + media.getCutPath());
                    Log.i(TAG, "是否开启原图:" + media.isOriginal());
                    Log.i(TAG, "原图路径:" + media.getOriginalPath());
                    Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                    Log.i(TAG, "Size: " + media.getSize());
                    String path;
                    // Picks the path in this order: the compressed file first, then the Android Q
                    // path when it is not empty, otherwise the original path.
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                        path = media.getAndroidQToPath();
                    } else {
                        path = media.getOriginalPath();
                    }
                    // When addEntity returns null for a path, no upload starts for that picture.
                    UrlEntity entity = picUrlListEntity.addEntity(path);
                    if (entity != null)
                        mPresenter.uploadFile(entity.getBody(), 0, entity.getPosition());
                }
            }
        }
    }

    private void initListener() {

    }

}
