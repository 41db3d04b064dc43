/*
 * Lets a host add a new manager or edit an existing one. The form collects buildings from a popup,
 * two ID-card photos, a name and a phone, and submits them through AddManagerPresenter. Picked
 * photos go from onActivityResult into picUrlListEntity and are uploaded one by one. Each returned
 * URL is sent for ID-card recognition, whose result sets idFrontImg or idBackImg and idNumber. The
 * presenter callbacks for upload, delete, failure, recognition and info keep picUrlListEntity,
 * picAdapter and those fields in step. mPresenter is created in initView and is used by initData
 * and the click handlers, so initView must run first.
 */
package com.elremex.pickmelive.HouseModule.AddManager.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.AddManager.mvp.contract.AddManagerContract;
import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.AddManagerModel;
import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.IdCardInfo;
import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.ManagerInfoEntity;
import com.elremex.pickmelive.HouseModule.AddManager.mvp.presenter.AddManagerPresenter;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.adpater.AddPicListAdapter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.bean.UrlListEntity;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.ChooseBuildPopupView;
import com.elremex.pickmelive.util.CustomClickListener;
import com.elremex.pickmelive.util.HashMapUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;
import com.netease.nim.uikit.pick.PickImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

//添加管理员界面
public class AddManagerActivity extends BaseMvpActivity<AddManagerPresenter> implements AddManagerContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.cl_build)
    ConstraintLayout clBuild;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.cl_name)
    ConstraintLayout clName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.cl_phone)
    ConstraintLayout clPhone;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv1)
    TextView tv1;
    private PickImpl pick;
    private UrlListEntity picUrlListEntity;
    private ChooseBuildPopupView chooseBuildPopupView;
    /**
     * Comma-separated building ids, either chosen in the popup or loaded in edit mode; sent as the
     * buildId parameter.
     */
    private String buildId = "";
    private AddPicListAdapter picAdapter;
    private int infoNum;
    /**
     * Null when adding. In edit mode it holds the intent extra and decides the title, the extra id
     * and status parameters, and whether onPost updates or adds.
     */
    private String managerId;
    /**
     * URL of the recognized front ID image; set by getIdCardInfo or getInfoSuccess and cleared by
     * deleteSuccess when that image is removed.
     */
    private String idFrontImg;
    /**
     * Same as idFrontImg, but for the back side of the card.
     */
    private String idBackImg;
    private IdCardInfo[] infos = new IdCardInfo[2];
    /**
     * Number read from the front of the ID card; it is cleared together with idFrontImg.
     */
    private String idNumber;

    @Override
    protected void initView() {
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPresenter = new AddManagerPresenter(new AddManagerModel(new RepositoryManager()),this);
        setBarColor(R.color.colorWhite, true, vTop);

        tvTitle.setText("添加管理员");
        // onFastClick is empty, so clicks the listener treats as too fast do nothing; only
        // onSingleClick submits.
        tvPost.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                onPost();
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Edit mode is chosen only by whether the managerId extra is present.
        if (intent.hasExtra("managerId")){

            managerId = intent.getStringExtra("managerId");
            tvTitle.setText("编辑管理员");
        }

        initPop();
        initMediaRv();

        // In add mode managerId is null, so Long.parseLong throws and the catch skips the fetch.
        // Only edit mode loads existing data, which then arrives in getInfoSuccess.
        try {
            mPresenter.getHostManager(Long.parseLong(managerId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPop() {
        // The popup is built once and reused; its callback replaces the current selection rather
        // than adding to it.
        if (chooseBuildPopupView == null){
            chooseBuildPopupView = (ChooseBuildPopupView) new XPopup.Builder(this).autoOpenSoftInput(false).asCustom(new ChooseBuildPopupView(this));
            chooseBuildPopupView.setCallback(new ChooseBuildPopupView.Callback() {
                @Override
                public void onClick(List<BuildTagBean> list) {
                    tvBuildName.setText("");
                    buildId = "";
                    // Rebuilds both the label and buildId from the chosen list. For example, beans
                    // with ids 3 and 7 give buildId "3,7", and each building adds its name,
                    // number, a suffix and a space to the label.
                    for (int i = 0; i < list.size(); i++) {
                        BuildTagBean bean = list.get(i);
                        tvBuildName.append(String.format("%s%s栋 ", bean.getBuildName(), bean.getBuildNo()));
                        if (i == 0){
                            buildId += bean.getBuildId();
                        }else{
                            buildId +=  "," + bean.getBuildId();
                        }

                    }
                }
            });
        }
    }

    private void initMediaRv() {
        pick = new PickImpl(this);
        picUrlListEntity = new UrlListEntity(0,2);
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new AddPicListAdapter(this);
        // Caps the grid at two images, one for each side of the card.
        picAdapter.setLimit(2);
        ArrayList<String> data = new ArrayList<>();
        data.add("");
        picAdapter.setData(data);
        picAdapter.setCallback(new AddPicListAdapter.Callback() {
            @Override
            public void onAdd() {
                int pickNum = picUrlListEntity.getPickNum();
                // The picker is not opened when getPickNum returns 0; otherwise that count becomes
                // the picker's selection limit.
                if (pickNum == 0) return;
                pick.setLimit(pickNum);
                pick.onPickPic();
            }

            @Override
            public void onDel(int position) {
                // The file is deleted remotely first. The local list and adapter change only in
                // deleteSuccess, which uses the same position.
                mPresenter.deleteFile(picUrlListEntity.getList().get(position).getUrl(),0,position);
            }
        });
        rvPic.setAdapter(picAdapter);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_manager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // The loading indicator stays up until getIdCardInfo or uploadFailure hides
                    // it.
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

                        //依次优先使用压缩图、Android Q 路径、原图路径上传
                        String path = "";
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                            path = media.getAndroidQToPath();
                        } else {
                            path = media.getOriginalPath();
                        }

                        // Each path is added to picUrlListEntity first. Only a non-null entity is
                        // uploaded, tagged with its list position so uploadSuccess can put the URL
                        // back in the right place.
                        UrlEntity urlEntity = picUrlListEntity.addEntity(path);
                        if (urlEntity != null) {
                            mPresenter.uploadFile(urlEntity.getBody(), 0, urlEntity.getPosition());
                        }

                    }
                    break;

            }
        }
    }

    @OnClick({R.id.iv_back, R.id.cl_build})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_build:
                // The popup is created in initData, so it must have run before cl_build can be
                // clicked.
                chooseBuildPopupView.show();
                break;
        }
    }

    //提交内容
    private void onPost() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(managerId)){
            // Edit mode sends the manager id and status 1 along with the form fields.
            params.put("id", managerId);
            params.put("status", 1);
        }

        params.put("buildId", buildId);
        params.put("hostId", UserInfoParse.getUserIDLong());
        // Always a two-element list with the front first and the back second; either entry may be
        // null if that side was not recognized or was deleted.
        params.put("idImgs", new ArrayList<>(Arrays.asList(idFrontImg, idBackImg)));
        params.put("idNumber", idNumber);
        params.put("manageName", etName.getText().toString());
        params.put("managePhone", etPhone.getText().toString());
        HashMapUtil.checkMapEmpty(params);
        String json = BaseApplication.gson.toJson(params);
        LogUtils.i(TAG, json);
        // Required fields are checked on the serialized JSON. If the key buildId, idImgs or
        // managePhone is absent, the user is asked to complete the form and nothing is sent.
        if (!json.contains("buildId") || !json.contains("idImgs") || !json.contains("managePhone")){
            hideLoading();
            toastUtils.showSingleToast("请完善信息再上传");
            return;
        }

        // The post list must hold exactly two uploaded images, one for each side.
        if (picUrlListEntity.getPostList().size() != 2){
            hideLoading();
            toastUtils.showSingleToast(" 请上传有效身份证");
            return;
        }

        // The same params go to update in edit mode and to add otherwise.
        if (!TextUtils.isEmpty(managerId)){
            mPresenter.updatehostManager(params);
        }else{
            mPresenter.addhostManager(params);
        }
    }

    @Override
    public void addSuccess() {
        // Closes the screen once the presenter reports a successful submit.
        finish();
    }

    @Override
    public void uploadSuccess(int type, int position, String url) {
        if (type == 0){
            // A failed upload of the same batch has already emptied the list.
            if (position >= picUrlListEntity.getList().size()) return;
            // Replaces the entry's value with the server URL, then asks for ID-card recognition of
            // that image; getIdCardInfo receives the same position.
            picUrlListEntity.getList().get(position).setUrl(url);
            mPresenter.getIdCartInfo(picUrlListEntity.getList().get(position).getUrl(),position);
        }
    }

    @Override
    public void deleteSuccess(int type, int position, String url) {
        if (type == 0) {
            // Removes by the position that was passed to deleteFile. The removed URL is compared
            // with the stored front and back URLs so the matching side is forgotten.
            String removedUrl = picUrlListEntity.getList().remove(position).getUrl();
            if (removedUrl != null && TextUtils.equals(removedUrl, idFrontImg)) {
                idFrontImg = null;
                // idNumber came from the front card, so it is dropped along with it.
                idNumber = null;
            } else if (removedUrl != null && TextUtils.equals(removedUrl, idBackImg)) {
                idBackImg = null;
            }
            picAdapter.removeItem(position);
            picAdapter.checkLastPosition();
            hideLoading();
        }

    }

    @Override
    public void uploadFailure(int type, int position, String url) {
        if(type == 0){
            // One failure empties the whole list, dropping images already uploaded in the same
            // batch, and the grid is redrawn from the empty list.
            picUrlListEntity.setList(new ArrayList<>());
            picAdapter.setData(picUrlListEntity.getShowList());
            hideLoading();
        }
    }

    @Override
    public void getIdCardInfo(IdCardInfo info, int position) {

        hideLoading();

        // Redraws the grid once recognition returns, after uploadSuccess has stored the URL.
        picAdapter.setData(picUrlListEntity.getShowList());

        // A non-null result is taken as the front side: it supplies the number and fills the name
        // field. A null result marks the image as the back side.
        if (info != null){
            idNumber = info.getNum();
            idFrontImg = picUrlListEntity.getPostList().get(position);
            etName.setText(info.getName());
        }else{
            idBackImg = picUrlListEntity.getPostList().get(position);
        }

    }

    @Override
    public void getInfoSuccess(ManagerInfoEntity bean) {
        ArrayList<String> imgs = new ArrayList<>();

        ManagerInfoEntity.ManagerBean manager = bean.getManager();
        idFrontImg = manager.getIdFrontImg();
        imgs.add(idFrontImg);
        idBackImg = manager.getIdBackImg();
        imgs.add(idBackImg);
        // Seeds the image list with the two stored URLs, front first, before the grid is redrawn.
        picUrlListEntity.addUrlList(imgs);
        idNumber = manager.getIdNumber();
        picAdapter.setData(picUrlListEntity.getShowList());

        etName.setText(manager.getManageName());
        etPhone.setText(manager.getManagePhone());


        buildId = manager.getBuildId();
         try {
            // Maps stored ids to names using the building list cached by SPUtils. For example,
            // buildId "3,7" with cached buildings 3 and 7 named A and B shows "A,B"; with no cache
            // the label stays empty.
            String[] strs = buildId.split(",");
            BuildTagBeanList bean2 = (BuildTagBeanList) SPUtils.getBean(BuildTagBeanList.class);
            ArrayList<BuildTagBean> list = new ArrayList<>();
            if (bean2 != null) {
                list = bean2.getList();
            }
            tvBuildName.setText("");
            for (int i = 0; i < list.size(); i++) {

                for (int j = 0; j < strs.length; j++) {
                    if (list.get(i).getBuildId().equals(strs[j])){
                        if (tvBuildName.length() != 0){
                            tvBuildName.append(",");
                        }
                        tvBuildName.append(list.get(i).getBuildName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
