/*
 * Hosts the form for adding or editing a person attached to a room: name, phone, address, ID
 * number and two ID-card photos, with the photos held in a UrlListEntity and shown through an
 * AddPicListAdapter grid. Picked images are uploaded one by one through the presenter, and each
 * upload result triggers an ID-card lookup that either fills the text fields from the front side
 * or records the back side. Editing opens with a serialized MsgBean under "data" that prefills
 * everything. Submitting collects the fields into a map, checks completeness and that two image
 * URLs are ready, and finishes on save success.
 */
package com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.ui;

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
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.IdCardInfo;
import com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.mvp.contract.TenantsAddOrEditContract;
import com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.mvp.model.TenantsAddOrEditModel;
import com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.mvp.presenter.TenantsAddOrEditPresenter;
import com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.model.entity.RoomPersonsBean;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.adpater.AddPicListAdapter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.bean.UrlListEntity;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.CustomClickListener;
import com.elremex.pickmelive.util.HashMapUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.netease.nim.uikit.pick.PickImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TenantsAddOrEditActivity extends BaseMvpActivity<TenantsAddOrEditPresenter> implements TenantsAddOrEditContract.View {
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv)
    RecyclerView rvPic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_o)
    ImageView ivO;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_name)
    ConstraintLayout clName;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.cl_phone)
    ConstraintLayout clPhone;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_post)
    TextView tvPost;
    private AddPicListAdapter picAdapter;
    private PickImpl pick;
    private UrlListEntity picUrlListEntity;
    private IdCardInfo[] infos = new IdCardInfo[2];
    /**
     * Front and back image URLs are taken from a loaded record or set when an ID-card lookup
     * answers; onPost submits the image list from picUrlListEntity instead.
     */
    private String idFrontImg;
    private String idNumber;
    private int infoNum;
    private String idBackImg;
    private String roomId;
    private String buildId;
    private String id;
    private RoomPersonsBean.MsgBean bean;

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPresenter = new TenantsAddOrEditPresenter(new TenantsAddOrEditModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);
        tvTitle.setText("添加随住人");
        // initMediaRv must run before setData, because setData writes into picUrlListEntity and
        // picAdapter, which initMediaRv creates.
        initMediaRv();
        setData();
        // Only onSingleClick submits; onFastClick is left empty, so taps the listener classes as
        // fast are ignored.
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

    private void setData() {
        Intent intent = getIntent();
        if (intent.hasExtra("data")){
            bean = (RoomPersonsBean.MsgBean) intent.getSerializableExtra("data");
            tvTitle.setText("编辑随住人");
            // The record's two URLs are added front first and back second, the same slot order the
            // upload path uses.
            ArrayList<String> strings = new ArrayList<>();
            strings.add(bean.getIdFrontImg());
            strings.add(bean.getIdBackImg());
            idBackImg = bean.getIdBackImg();
            idFrontImg = bean.getIdFrontImg();
            picUrlListEntity.addUrlList(strings);
            picAdapter.setData(picUrlListEntity.getShowList());
            id = bean.getId();
            roomId = bean.getRoomId();
            buildId = bean.getBuildId();
            tvName.setText(bean.getSignUser());
            tvPhone.setText(bean.getUserPhone());
            tvAddress.setText(bean.getHomeAddr());
            tvNum.setText(bean.getIdNumber());
        }
    }

    private void initMediaRv() {
        pick = new PickImpl(this);
        picUrlListEntity = new UrlListEntity(0, 2);
        rvPic.setLayoutManager(new GridLayoutManager(this, 2));
        picAdapter = new AddPicListAdapter(this, R.layout.item_rv_add_pic_big_id);
        // The grid is capped at two images, one per ID-card side, matching the two-image check in
        // onPost.
        picAdapter.setLimit(2);
        ArrayList<String> strings = new ArrayList<>();
        strings.add("");
        picAdapter.setData(strings);
        picAdapter.setCallback(new AddPicListAdapter.Callback() {
            @Override
            public void onAdd() {
                // getPickNum is the number of images that may still be picked; at zero the picker
                // is not opened, otherwise the picker is limited to that many.
                int limit = picUrlListEntity.getPickNum();
                if (limit == 0)
                    return;
                pick.setLimit(limit);
                pick.onPickPic();
            }

            @Override
            public void onDel(int position) {
                // The URL is read before deletion; type 0 makes deleteSuccess remove this slot
                // from both the list and the grid.
                UrlEntity entity = picUrlListEntity.getList().get(position);
                String url = entity.getUrl();
                mPresenter.deleteFile(url, 0, position);
            }
        });
        rvPic.setAdapter(picAdapter);

    }

    @Override
    protected void initData() {
        // Each field is assigned only when its extra is present, so a missing extra leaves the
        // current value in place.
        Intent intent = getIntent();
        if (intent.hasExtra("roomId"))
            roomId = intent.getStringExtra("roomId");
        if (intent.hasExtra("buildId"))
            buildId = intent.getStringExtra("buildId");
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id");
        }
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
        return R.layout.activity_tenants_add_edit;
    }

    @Override
    public void uploadSuccess(int type, int position, String url) {
        if (type==0) {
            // A failed upload of the same batch has already emptied the list.
            if (position >= picUrlListEntity.getList().size()) return;
            // The uploaded URL replaces the slot's local entry and is sent for ID-card
            // recognition; checkUpload then runs on the updated list.
            picUrlListEntity.getList().get(position).setUrl(url);
            mPresenter.getIdCartInfo(picUrlListEntity.getList().get(position).getUrl(),position);
            picUrlListEntity.checkUpload();
        }
    }

    @Override
    public void deleteSuccess(int type, int position, String url) {
        if (type==0){
            // List and adapter are trimmed at the same position so the positions after it stay
            // aligned between them.
            picUrlListEntity.getList().remove(position);
            picAdapter.removeItem(position);
            picAdapter.checkLastPosition();
            hideLoading();
        }
    }

    @Override
    public void uploadFailure(int type, int position, String url) {
        if (type==0){
            //全部删除
            picUrlListEntity.setList(new ArrayList());
            picAdapter.setData(picUrlListEntity.getShowList());
        }
    }

    @Override
    public void getIdCardInfo(IdCardInfo info,int position) {
        infoNum++;
        picAdapter.setData(picUrlListEntity.getShowList());
        // A non-null result is read as the front side: its URL is kept as idFrontImg and the
        // recognized number, name and address overwrite the form fields. A null result marks the
        // image at that position as the back side. Both branches index getPostList by the upload
        // position, so post-list and slot positions must line up.
        if (info != null) {
            idFrontImg = picUrlListEntity.getPostList().get(position);
            idNumber = info.getNum();
            tvNum.setText(idNumber);
            tvName.setText(info.getName());
            tvAddress.setText(info.getAddress());
        } else {
            idBackImg = picUrlListEntity.getPostList().get(position);
        }

    }

    @Override
    public void saveSuccess() {
        toastUtils.showSingleToast("保存成功");
        finish();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private  void onPost(){
        showLoading();
        HashMap<String,Object> map= new HashMap<>();
        // id is added only when set, so a new entry is posted without it.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("buildId",buildId);
        map.put("roomId", roomId);
        String address = tvAddress.getText().toString();
        map.put("homeAddr", address);
        map.put("idImgs", picUrlListEntity.getPostList());
        String num = tvNum.getText().toString();
        map.put("idNumber", num);
        map.put("isThrow","NO");
        map.put("personType",2);
        String name = tvName.getText().toString();
        map.put("signUser", name);
        map.put("userId", UserInfoParse.getUserIDLong());
        String phone = tvPhone.getText().toString();
        map.put("userPhone", phone);
        // checkMapEmpty runs before serialization, and the completeness test then looks for each
        // required key in the JSON text, so a key absent from the serialized map blocks the save.
        HashMapUtil.checkMapEmpty(map);
        String s = BaseApplication.gson.toJson(map);
        LogUtils.i(TAG,s);
        // Only these five keys are checked; buildId and roomId are not.
        if (s.contains("homeAddr")&&s.contains("idImgs")&&s.contains("idNumber")&&s.contains("signUser")&&s.contains("userPhone")){
            // Both ID-card images must have URLs ready to post; for example, after only the front
            // has uploaded, getPostList has size 1 and the save is refused.
            if (picUrlListEntity.getPostList().size()!=2){
                hideLoading();
                toastUtils.showSingleToast(" 请上传有效身份证");
                return;
            }
            mPresenter.saveOrUpdateRoomPerson(map);
        }else {
            hideLoading();
            toastUtils.showSingleToast(" 请填写完整信息再提交");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is handled; other request codes fall through.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Loading is shown once for the whole batch and hidden by the later ID-card or
                    // failure callbacks.
                    showLoading();
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                        // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                        Log.i(TAG, "是否压缩:" + media.isCompressed());
                        Log.i(TAG, "压缩:" + media.getCompressPath());
                        Log.i(TAG, "原图:" + media.getPath());
                        Log.i(TAG, "是否裁剪:" + media.isCut());
                        Log.i(TAG, "裁剪:" + media.getCutPath());
                        Log.i(TAG, "是否开启原图:" + media.isOriginal());
                        Log.i(TAG, "原图路径:" + media.getOriginalPath());
                        Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                        Log.i(TAG, "Size: " + media.getSize());
                        String path = "";
                        // When not compressed, a non-empty Android Q copy path is preferred over
                        // the original path.
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                            path = media.getAndroidQToPath();
                        } else {
                            path = media.getOriginalPath();
                        }
                        // A null entity is skipped; each non-null entity is uploaded with its own
                        // slot position, which later callbacks use to find it.
                        UrlEntity entity = picUrlListEntity.addEntity(path);
                        if (entity != null) {
                            mPresenter.uploadFile(entity.getBody(), 0, entity.getPosition());
                        }
                    }
                    break;
            }
        }


    }
}
