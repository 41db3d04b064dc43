/*
 * Runs an identity verification screen: the user picks ID front and back images and, in flows 1
 * and 2, a grid of certificate pictures, and each picture is uploaded through the presenter as
 * soon as it is chosen. chooseType records which slot the open picker is filling (0 front, 1 back,
 * 2 grid). onActivityResult reads it to route the returned files, and the upload and delete
 * callbacks carry the same type and an index back. check() fills the screen from the cached user
 * profile and configures its labels. The submit click validates the state and sends a map of
 * uploaded URLs to mPresenter.toConfirm; confirmSuccess then opens a result screen or finishes.
 */
package com.elremex.pickmelive.AccountModule.accountConfirm.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.elremex.pickmelive.AccountModule.accountConfirm.mvp.contract.AccountConfirmContract;
import com.elremex.pickmelive.AccountModule.accountConfirm.mvp.model.AccountConfirmModel;
import com.elremex.pickmelive.AccountModule.accountConfirm.mvp.model.entity.InfoVoPostBean;
import com.elremex.pickmelive.AccountModule.accountConfirm.mvp.presenter.AccountConfirmPresenter;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.adpater.AddPicListAdapter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.bean.UrlListEntity;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.RxTimerUtil;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.StrUtils;
import com.netease.nim.uikit.pick.PickImpl;
import com.elremex.pickmelive.util.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Identity verification screen with three flows chosen by confirmType. 0 is personal, 1 is
 * landlord and 2 is building. Every flow needs both ID images (idFrontEntity and idBackEntity).
 * Flows 1 and 2 also need certificate pictures (picUrlListEntity) and a document type (typeStr).
 */
public class AccountConfirmActivity extends BaseMvpActivity<AccountConfirmPresenter> implements AccountConfirmContract.View{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.iv_con_pic1)
    ImageView ivConPic1;
    @BindView(R.id.iv_con_pic2)
    ImageView ivConPic2;
    @BindView(R.id.tv_data1)
    TextView tvData1;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.iv_c3)
    ImageView ivC3;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_pic1)
    RecyclerView rvPic1;
    @BindView(R.id.tv_post_add_build)
    TextView tvPostAddBuild;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.cl_tip)
    ConstraintLayout clTip;
    @BindView(R.id.iv_c1)
    ImageView ivC1;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.v_choose_s1)
    ImageView vChooseS1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.v_choose_s2)
    ImageView vChooseS2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.v_choose_s3)
    ImageView vChooseS3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.v_choose_s4)
    ImageView vChooseS4;

    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.v_choose_b)
    ImageView vChooseB;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.v_choose_i)
    ImageView vChooseI;
    @BindView(R.id.tv_i)
    TextView tvI;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Slot that the next picker result fills: 0 is the ID front, 1 the ID back, 2 the certificate
     * grid. It must be set before every picker launch, because onActivityResult only reads the
     * last value.
     */
    private int chooseType;
    /**
     * Holds a picked image's local path and its uploaded URL. An empty URL means the image is not
     * uploaded yet, and submit refuses to proceed until the URL is set.
     */
    private UrlEntity idFrontEntity = new UrlEntity();
    private UrlEntity idBackEntity = new UrlEntity();
    /**
     * Selects the flow and stays 0 (personal) when the intent has no "confirmType" extra.
     */
    private int confirmType;
    private PickImpl pick;
    private String[] urlArr;
    private String infoVo = "";
    /**
     * Certificate URLs loaded from a rejected or pending profile, skipping empty ones. On submit
     * it serves as the baseline that shows whether a rejected user changed anything.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private ArrayList<String> temPicList = new ArrayList<>();
    private InfoVoPostBean infoVoPostBean;
    /**
     * True only when the landlord or building record is NOPASS; the personal flow shows the reject
     * reason but never sets this.
     */
    private boolean isNoPass;
    /**
     * Marker drawable for the selected option; unselected options get a null drawable, so exactly
     * one of a group shows it.
     */
    private Drawable chooseDraw;
    private UserInfoEntity.UserInfoBean userInfo;
    /**
     * True while the flow's record is CHECKING, which makes submit show a toast and return.
     */
    private boolean isCheck;
    /**
     * Certificate grid state, created in initRv. Each entry carries a position and a URL that
     * stays empty until its upload succeeds, and getPickNum() caps how many pictures the next grid
     * pick may return.
     */
    private UrlListEntity picUrlListEntity;
    private AddPicListAdapter addPicListAdapter;
    /**
     * Document type code, set only by the v_choose_s1..s4 clicks. Flows 1 and 2 require it, and it
     * is sent as "type" whenever it is non-empty.
     */
    private String typeStr;
    private ArrayList<String> urlList=new ArrayList<>();
    private int size;
    /**
     * Defaults to "BRAND" in initView, is switched by the b/i options, and is sent only in flow 2.
     */
    private String userRole;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_account_confirm;
    }

    @Override
    protected void initView() {
        // initRv runs before mPresenter.getUserInfo(), so picUrlListEntity and the grid adapter
        // already exist for any callback that fills them from the profile.
        pick=new PickImpl(this);
        mPresenter=new AccountConfirmPresenter(new AccountConfirmModel(new RepositoryManager()),this);
        userRole="BRAND";
        Intent intent=getIntent();
        if(intent.hasExtra("confirmType")){
            confirmType=intent.getIntExtra("confirmType",0);
        }
        chooseDraw=utils.getDrawableByJava(R.mipmap.icon_choose_yellow_circle);
        // The tip panel is visible exactly while tvErrorTip has text: check() sets a reject
        // reason, which shows it, and iv_delete clears the text, which hides it again.
        tvErrorTip.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                clTip.setVisibility(!TextUtils.isEmpty(tvErrorTip.getText().toString()) ? View.VISIBLE : View.GONE);
            }
        });
        initRv();
        mPresenter.getUserInfo();
        setBarColor(R.color.colorWhite, true, vTop);
    }

    private void initRv(){
        picUrlListEntity =new UrlListEntity(0, 9);
        // Certificate pictures are laid out three per row.
        rvPic1.setLayoutManager(new GridLayoutManager(this, 3));
        addPicListAdapter=new AddPicListAdapter(this);
        addPicListAdapter.setSkip(true);
        addPicListAdapter.setCallback(new AddPicListAdapter.Callback() {
            @Override
            public void onAdd() {
                // Marks the result as a grid pick and limits selection to the remaining count;
                // when that count is 0 the picker is not opened at all.
                chooseType =2;
                int pickNum= picUrlListEntity.getPickNum();
                if (pickNum != 0) {
                    pick.setLimit(pickNum);
                    pick.onPickPic();
                }
            }

            @Override
            public void onDel(int position) {
                // Deletes on the server first; the local entry at the same position is removed
                // only when deleteSuccess arrives with type 2. This relies on adapter positions
                // matching the order of picUrlListEntity's list.
                mPresenter.deleteFile(picUrlListEntity.getList().get(position).getUrl(),2,position);
            }
        });
        // Seeds the grid with a single empty-string entry so that it has one cell before any
        // picture exists.
        addPicListAdapter.setData(new ArrayList<String>(Arrays.asList("")));
        rvPic1.setAdapter(addPicListAdapter);
    }

    @Override
    protected void initData() {
    }

    private boolean isOnePass(){
        return UserInfoParse.isHostHasPass()||UserInfoParse.isBuildHasPass()||UserInfoParse.isGeneralHasPass();
    }

    /**
     * Sets the personal title first, and the switch then overrides it for flows 1 and 2. Any
     * nonzero confirmType reveals the certificate section. Flow 1 shows four document options plus
     * a hint, while flow 2 shows two options, hides options 3 and 4, and shows the BRAND/AGENT
     * row.
     */
    private void initConfirm() {
        tvTitle.setText("个人认证");
        if (confirmType != 0) {
            ivC3.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            cl.setVisibility(View.VISIBLE);
        }
        switch (confirmType) {
            case 1:
                tvTitle.setText("房东认证");
                tvName.setText("请拍照上传房产证明");
                tvTip.setText("（房产证以及相关房产证明文件）");
                tv1.setText("房屋所有权证");
                tv2.setText("公有住房租赁合同");
                tv3.setText("房屋买卖合同 ");
                tv4.setText("其他房屋来源证明文件 ");
                tv3.setVisibility(View.VISIBLE);
                vChooseS3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                vChooseS4.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle.setText("楼盘认证");
                tvName.setText("请拍照上传房产证明");
                tvTip.setText("（营业执照以及相关房产证明文件）");
                tv1.setText("营业执照");
                tv2.setText("楼盘授权证明");
                tv3.setVisibility(View.GONE);
                vChooseS3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                vChooseS4.setVisibility(View.GONE);
                tvShopType.setVisibility(View.VISIBLE);
                vChooseB.setVisibility(View.VISIBLE);
                tvB.setVisibility(View.VISIBLE);
                vChooseI.setVisibility(View.VISIBLE);
                tvI.setVisibility(View.VISIBLE);
                break;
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

    /**
     * showLoading is called once for the whole batch, and it is hidden in the upload callbacks
     * when the single ID upload reports or when every grid upload has finished.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code PictureConfig.CHOOSE_REQUEST is handled. Anything else leaves the screen
        // unchanged.
        if(resultCode == RESULT_OK){
            //获取选择器返回结果
            if(requestCode == PictureConfig.CHOOSE_REQUEST){
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                showLoading();
                for(int i=0;i<images.size();i++){
                    LocalMedia media = images.get(i);
                    Log.i(TAG, "是否压缩:" + media.isCompressed());
                    Log.i(TAG, "压缩:" + media.getCompressPath());
                    Log.i(TAG, "原图:" + media.getPath());
                    Log.i(TAG, "是否裁剪:" + media.isCut());
                    Log.i(TAG, "裁剪:" + media.getCutPath());
                    Log.i(TAG, "是否开启原图:" + media.isOriginal());
                    Log.i(TAG, "原图路径:" + media.getOriginalPath());
                    Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                    Log.i(TAG, "Size: " + media.getSize());
                    //返回过滤后的path
                    String path=media.isCompressed()?media.getCompressPath():(!TextUtils.isEmpty(media.getAndroidQToPath())?media.getAndroidQToPath():media.getOriginalPath());
                    // Grid pictures are registered in picUrlListEntity, which builds the upload
                    // body and assigns a position. When addEntity returns null, that picture is
                    // not uploaded. The continue keeps grid pictures out of the ID code below.
                    if(chooseType==2){
                        UrlEntity entity= picUrlListEntity.addEntity(path);
                        if(entity!=null){
                            mPresenter.uploadFile(entity.getBody(),chooseType,entity.getPosition());
                        }
                        continue;
                    }
                    File file=new File(path);
                    if(chooseType ==0){
                        // The new entity keeps the local path with an empty URL, so the slot
                        // counts as missing until uploadSuccess stores the server URL.
                        idFrontEntity=new UrlEntity(path,"");
                    }else if(chooseType ==1){
                        idBackEntity=new UrlEntity(path,"");
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part partBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    // The loop index is passed as the index; ID picks are single-select, so it is
                    // 0 there.
                    mPresenter.uploadFile(partBody, chooseType,i);
                }

            }
        }

    }

    /**
     * Types 0 and 1 store the returned URL but display the local file through getLocalUrl. For the
     * grid, the entry is found by the position addEntity assigned. The grid is redrawn and loading
     * hidden only once picUrlListEntity.checkUpload() passes. For example, after picking three
     * pictures the first two successes fill their URLs and the third triggers a single refresh.
     */
    @Override
    public void uploadSuccess(int type,int index, String url) {
        if (type == 0) {
            idFrontEntity.setUrl(url);
            Glide.with(this).load(StrUtils.checkUrl(idFrontEntity.getLocalUrl())).into(ivConPic1);
            hideLoading();
        } else if (type == 1) {
            idBackEntity.setUrl(url);
            Glide.with(this).load(StrUtils.checkUrl(idBackEntity.getLocalUrl())).into(ivConPic2);
            hideLoading();
        } else {
            int pos = findPendingGridIndex(index);
            if (pos >= 0) {
                picUrlListEntity.getList().get(pos).setUrl(url);
            }
            if(picUrlListEntity.checkUpload()){
                hideLoading();
                addPicListAdapter.setData(picUrlListEntity.getShowList());
            }
        }
    }

    /**
     * Resets an ID slot to its placeholder picture with an empty URL, so submit requires a new
     * upload. Grid deletions remove the same index from both the data list and the adapter,
     * keeping the two aligned.
     */
    @Override
    public void deleteSuccess(int type,int index, String url) {
        if (type == 0) {
            idFrontEntity.setUrl("");
            Glide.with(this).load(R.mipmap.icon_confirm_pic1).into(ivConPic1);
            hideLoading();
        } else if (type == 1) {
            idBackEntity.setUrl("");
            Glide.with(this).load(R.mipmap.icon_confirm_pic2).into(ivConPic2);
            hideLoading();
        } else {
            picUrlListEntity.getList().remove(index);
            addPicListAdapter.removeItem(index);
            addPicListAdapter.checkLastPosition();
            hideLoading();
        }
    }

    /**
     * A failed ID upload clears that URL. A failed grid upload drops the pending entry entirely,
     * so checkUpload can still pass for the rest of the batch and the loading state ends.
     */
    @Override
    public void uploadFailure(int type ,int index, String url) {
        if (type == 0) {
            idFrontEntity.setUrl("");
        } else if (type == 1) {
            idBackEntity.setUrl("");
        } else {
            int pos = findPendingGridIndex(index);
            if (pos >= 0) {
                picUrlListEntity.getList().remove(pos);
            }
            if (picUrlListEntity.checkUpload()) {
                hideLoading();
                addPicListAdapter.setData(picUrlListEntity.getShowList());
            }
        }
    }

    /**
     * Returns the first entry with the given position whose URL is still empty, or -1. The
     * empty-URL condition keeps a late callback from overwriting an entry that has already
     * uploaded.
     */
    private int findPendingGridIndex(int position) {
        for (int i = 0; i < picUrlListEntity.getList().size(); i++) {
            if (picUrlListEntity.getList().get(i).getPosition() == position
                    && TextUtils.isEmpty(picUrlListEntity.getList().get(i).getUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stores confirmType under "confirmRole". If UserInfoParse reports the flow's first-check
     * flag, ResultActivity is opened; otherwise a toast is shown and the screen closes after a
     * delay. A confirmType outside 0 to 2 stores the value and does nothing else.
     */
    @Override
    public void confirmSuccess() {
        SPUtils.put("confirmRole",confirmType);
        switch (confirmType){
            case 0:
                if(UserInfoParse.isFirstGeneralChecked()){
                    toResult();
                }else{
                    normalCheck();
                }
                break;
            case 1:
                if(UserInfoParse.isFirstHostChecked()){
                    toResult();
                }else{
                    normalCheck();
                }
                break;
            case 2:
                if(UserInfoParse.isFirstBuildChecked()){
                    toResult();
                }else{
                    normalCheck();
                }
                break;
        }
    }

    /**
     * Posting to the main looper lets the toast run on the UI thread whichever thread calls this.
     * Finish runs after the 1000 ms timer with id 0, the same id that onDestroy cancels.
     */
    private void normalCheck(){
        Handler handler = new Handler( Looper.getMainLooper() );
        handler.post(new Runnable() {
            @Override
            public void run() {
                toastUtils.showSingleToast("提交成功，预计在一个工作日完成审核");
                RxTimerUtil.timer(1000, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        finish();
                    }
                },0);
            }
        });

    }

    /**
     * Passes both result flags as true and then closes this screen, so going back from the result
     * does not return here.
     */
    private void toResult(){
        Intent intent=new Intent(this, ResultActivity.class);
        intent.putExtra("isCheckSuccess",true);
        intent.putExtra("isShowChange",true);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the profile cached in SPUtils. When it is null, the ID entities keep their current
     * values, the section below only draws them, and initConfirm still runs. If any role has
     * passed, both ID URLs are prefilled from the profile. For the selected flow, NOPASS and
     * CHECKING also prefill the ID URLs and the certificate grid, storing picList as the baseline
     * for submit.
     */
    @Override
    public void check() {
        UserInfoEntity bean=(UserInfoEntity)SPUtils.getBean(UserInfoEntity.class);
        if(bean!=null){
            userInfo=bean.getUserInfo();
            if(hasPass()){
                idFrontEntity=new UrlEntity();
                idFrontEntity.setUrl(userInfo.getIdFrontImg());
                idBackEntity=new UrlEntity();
                idBackEntity.setUrl(userInfo.getIdBackImg());
            }
            switch (confirmType){
                case 0:
                    // For a rejected personal record only the reason and the ID images are
                    // restored; isNoPass stays false, so the unchanged-resubmission check does not
                    // apply here.
                    if(isGeneralNoPass()){
                        tvErrorTip.setText(userInfo.getGeneralRejectReason());
                        idFrontEntity=new UrlEntity();
                        idFrontEntity.setUrl(userInfo.getIdFrontImg());
                        idBackEntity=new UrlEntity();
                        idBackEntity.setUrl(userInfo.getIdBackImg());
                    }
                    if (isGeneralCheck()) {
                        idFrontEntity = new UrlEntity();
                        idFrontEntity.setUrl(userInfo.getIdFrontImg());
                        idBackEntity = new UrlEntity();
                        idBackEntity.setUrl(userInfo.getIdBackImg());
                        isCheck=true;
                    }
                    break;
                case 1:
                    if(isHostNoPass()){
                        idFrontEntity=new UrlEntity();
                        idFrontEntity.setUrl(userInfo.getIdFrontImg());
                        idBackEntity=new UrlEntity();
                        idBackEntity.setUrl(userInfo.getIdBackImg());
                        isNoPass=true;
                        tvErrorTip.setText(userInfo.getHostRejectReason());
                        // Landlord certificates come from getZfCertificate, using each entry's
                        // house certificate image; empty URLs are skipped so they never become
                        // grid cells.
                        List<UserInfoEntity.UserInfoBean.housePicBean> zfCertificate = userInfo.getZfCertificate();
                        picList=new ArrayList<>();
                        for(int i=0;i<zfCertificate.size();i++){
                            UserInfoEntity.UserInfoBean.housePicBean housePicBean=zfCertificate.get(i);
                            if(!TextUtils.isEmpty(housePicBean.getHouseCertImg())){
                                picList.add(housePicBean.getHouseCertImg());
                            }
                        }
                        temPicList.clear();
                        temPicList.addAll(picList);
                        // The profile URLs are added to the grid state as entries that already
                        // have URLs, and the adapter is redrawn from getShowList().
                        picUrlListEntity.addUrlList(picList);
                        addPicListAdapter.setData(picUrlListEntity.getShowList());
                    }
                    if (isHostCheck()) {

                        idFrontEntity = new UrlEntity();
                        idFrontEntity.setUrl(userInfo.getIdFrontImg());
                        idBackEntity = new UrlEntity();
                        idBackEntity.setUrl(userInfo.getIdBackImg());
                        isCheck=true;
                        List<UserInfoEntity.UserInfoBean.housePicBean> zfCertificate = userInfo.getZfCertificate();
                        picList=new ArrayList<>();
                        for(int i=0;i<zfCertificate.size();i++){
                            UserInfoEntity.UserInfoBean.housePicBean housePicBean=zfCertificate.get(i);
                            if(!TextUtils.isEmpty(housePicBean.getHouseCertImg())){
                                picList.add(housePicBean.getHouseCertImg());
                            }
                        }
                        temPicList.clear();
                        temPicList.addAll(picList);
                        picUrlListEntity.addUrlList(picList);
                        addPicListAdapter.setData(picUrlListEntity.getShowList());
                    }
                    break;
                case 2:
                    if (isBuildNoPass()) {
                        idFrontEntity = new UrlEntity();
                        idFrontEntity.setUrl(userInfo.getIdFrontImg());
                        idBackEntity = new UrlEntity();
                        idBackEntity.setUrl(userInfo.getIdBackImg());
                        isNoPass = true;
                        tvErrorTip.setText(userInfo.getBuildRejectReason());
                        // Building certificates come from getLpCertificate, using each entry's
                        // getLincenseUrl value.
                        List<UserInfoEntity.UserInfoBean.buildPicBean> lpCertificate = userInfo.getLpCertificate();
                        picList = new ArrayList<>();
                        for (int i = 0; i < lpCertificate.size(); i++) {
                            UserInfoEntity.UserInfoBean.buildPicBean buildPicBean = lpCertificate.get(i);
                            if (!TextUtils.isEmpty(buildPicBean.getLincenseUrl())) {
                                picList.add(buildPicBean.getLincenseUrl());
                            }
                        }
                        temPicList.clear();
                        temPicList.addAll(picList);
                        picUrlListEntity.addUrlList(picList);
                        addPicListAdapter.setData(picUrlListEntity.getShowList());
                    }
                    if (isBuildCheck()) {
                        idFrontEntity = new UrlEntity();
                        idFrontEntity.setUrl(userInfo.getIdFrontImg());
                        idBackEntity = new UrlEntity();
                        idBackEntity.setUrl(userInfo.getIdBackImg());
                        isCheck=true;
                        List<UserInfoEntity.UserInfoBean.buildPicBean> lpCertificate = userInfo.getLpCertificate();
                        picList = new ArrayList<>();
                        for (int i = 0; i < lpCertificate.size(); i++) {
                            UserInfoEntity.UserInfoBean.buildPicBean buildPicBean = lpCertificate.get(i);
                            if (!TextUtils.isEmpty(buildPicBean.getLincenseUrl())) {
                                picList.add(buildPicBean.getLincenseUrl());
                            }
                        }
                        temPicList.clear();
                        temPicList.addAll(picList);
                        picUrlListEntity.addUrlList(picList);
                        addPicListAdapter.setData(picUrlListEntity.getShowList());
                    }
                    break;
            }
        }
        initListener();
        // Here the remote URL is loaded, not the local path, because profile-filled entities have
        // no local file; an empty URL shows the placeholder.
        if(!TextUtils.isEmpty(idFrontEntity.getUrl())){
            Glide.with(this).load(StrUtils.checkUrl(idFrontEntity.getUrl())).into(ivConPic1);
        }else{
            Glide.with(this).load(R.mipmap.icon_confirm_pic1).into(ivConPic1);
        }
        if(!TextUtils.isEmpty(idBackEntity.getUrl())){
            Glide.with(this).load(StrUtils.checkUrl(idBackEntity.getUrl())).into(ivConPic2);
        }else{
            Glide.with(this).load(R.mipmap.icon_confirm_pic2).into(ivConPic2);
        }
        // Runs last, after the profile state is applied, so the labels and visibility for the flow
        // are set regardless of which branch ran.
        initConfirm();
    }

    private void initListener(){

    }

    @Override
    public void onDestroy() {
        // Cancels timer 0, which is started by normalCheck, so its pending finish() does not fire
        // after the activity is destroyed.
        RxTimerUtil.cancel(0);
        super.onDestroy();
    }

    private boolean checkUpload(){
        boolean isOver=true;
        for(int i=0;i<urlArr.length;i++){
            if(TextUtils.isEmpty(urlArr[i])){
                isOver=false;
            }
        }
        return isOver;
    }

    /**
     * The ID slots set chooseType and force single selection before opening the picker. Options s1
     * and s2 map to different type codes in flow 1 than in flow 2, while s3 and s4 are shown only
     * in flow 1.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.iv_con_pic1, R.id.iv_con_pic2, R.id.v_choose_s1, R.id.v_choose_s2, R.id.v_choose_s3, R.id.v_choose_s4, R.id.v_choose_b,R.id.v_choose_i, R.id.tv_post_add_build})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AccountConfirmActivity.this.finish();
                break;
            case R.id.iv_delete:
                tvErrorTip.setText("");
                break;
            case R.id.iv_con_pic1:
                chooseType =0;
                pick.setSingle(true);
                pick.onPickPic();
                break;
            case R.id.iv_con_pic2:
                chooseType =1;
                pick.setSingle(true);
                pick.onPickPic();
                break;
            case R.id.v_choose_s1:
                vChooseS1.setImageDrawable(chooseDraw);
                vChooseS2.setImageDrawable(null);
                vChooseS3.setImageDrawable(null);
                vChooseS4.setImageDrawable(null);
                // In flow 1 this yields "FWSYQZ"; in any other flow it yields "YYZZ".
                typeStr=confirmType==1?"FWSYQZ":"YYZZ";
                break;
            case R.id.v_choose_s2:
                vChooseS1.setImageDrawable(null);
                vChooseS2.setImageDrawable(chooseDraw);
                vChooseS3.setImageDrawable(null);
                vChooseS4.setImageDrawable(null);
                typeStr=confirmType==1?"GYZFZLHT":"LPSQZM";
                break;
            case R.id.v_choose_s3:
                vChooseS1.setImageDrawable(null);
                vChooseS2.setImageDrawable(null);
                vChooseS3.setImageDrawable(chooseDraw);
                vChooseS4.setImageDrawable(null);
                typeStr = "FWMMHT";
                break;
            case R.id.v_choose_s4:
                vChooseS1.setImageDrawable(null);
                vChooseS2.setImageDrawable(null);
                vChooseS3.setImageDrawable(null);
                vChooseS4.setImageDrawable(chooseDraw);
                typeStr = "QTFWLYZMWJ";
                break;
            case R.id.v_choose_b:
                vChooseB.setImageDrawable(chooseDraw);
                vChooseI.setImageDrawable(null);
                userRole = "BRAND";
                break;
            case R.id.v_choose_i:
                vChooseB.setImageDrawable(null);
                vChooseI.setImageDrawable(chooseDraw);
                userRole = "AGENT";
                break;
            // Checks run in this order: an unchanged rejected submission, then a pending review,
            // then each required field.
            case R.id.tv_post_add_build:
                if(isNoPass){
                    String savedPicsJson=BaseApplication.gson.toJson(picList);
                    String currentPicsJson=BaseApplication.gson.toJson(picUrlListEntity.getPostList());
                    // Compares the JSON of the profile baseline with the current post list, and
                    // both ID URLs with the profile's. For example, a rejected landlord who
                    // replaces one certificate produces different JSON and passes this check,
                    // while one who changes nothing gets the toast.
                    if(savedPicsJson.equals(currentPicsJson)&& userInfo.getIdFrontImg().equals(idFrontEntity.getUrl())&&userInfo.getIdBackImg().equals(idBackEntity.getUrl())){
                        toastUtils.showSingleToast("您的身份审核不通过，请按照要求更改");
                        return;
                    }
                }
                if(isCheck){
                    toastUtils.showSingleToast("您的身份审核中");
                    return;
                }
                if(TextUtils.isEmpty(idFrontEntity.getUrl())){
                    toastUtils.showSingleToast("请完善信息再上传");
                    return;
                }
                if(TextUtils.isEmpty(idBackEntity.getUrl())){
                    toastUtils.showSingleToast("请完善信息再上传");
                    return;
                }
                if(TextUtils.isEmpty(idBackEntity.getUrl())){
                    toastUtils.showSingleToast("请完善信息再上传");
                    return;
                }
                // Only flows 1 and 2 require at least one grid entry and a document type.
                if(confirmType!=0&&picUrlListEntity.getList().size()==0){
                    toastUtils.showSingleToast("请完善信息再上传");
                    return;
                }
                if(confirmType!=0&&TextUtils.isEmpty(typeStr)){
                    toastUtils.showSingleToast("请完善信息再上传");
                    return;
                }
                showLoading();
                // picPostList stays an empty list when the grid has no entries, which is always
                // the case in the personal flow.
                ArrayList<String> picPostList=new ArrayList<>();
                if(picUrlListEntity.getList().size()>0){
                    picPostList = picUrlListEntity.getPostList();
                }
                // Every flow sends both ID URLs and the user id. Flow 1 adds houseCertUrls, and
                // flow 2 adds licenseUrls and userRole.
                HashMap<String,Object> map=new HashMap<>();
                map.put("idFrontUrl",idFrontEntity.getUrl());
                map.put("idBackUrl",idBackEntity.getUrl());
                map.put("userId", UserInfoParse.getUserIDLong());
                if(!TextUtils.isEmpty(typeStr)){
                    map.put("type",typeStr);
                }
                if(confirmType==1){
                    map.put("houseCertUrls",picPostList);
                }else if(confirmType==2){
                    map.put("licenseUrls",picPostList);
                    map.put("userRole",userRole);
                }
                mPresenter.toConfirm(confirmType,map);
                break;
        }
    }

    /**
     * True if any of the three roles is HASPASS. Like the helpers below, it reads userInfo, so it
     * is only valid after check() has assigned it.
     */
    private boolean hasPass() {
        return getHostChecked() || getBuildChecked() || getGeneralChecked();
    }

    private boolean getHostChecked() {
        return "HASPASS".equals(userInfo.getHostChecked());
    }

    private boolean getBuildChecked() {
        return "HASPASS".equals(userInfo.getBuildChecked());
    }

    private boolean getGeneralChecked() {
        return "HASPASS".equals(userInfo.getGeneralChecked());
    }

    /**
     * Each status helper compares a literal with the profile's status string, so a null status
     * yields false rather than throwing.
     */
    private boolean isHostNoPass() {
        return "NOPASS".equals(userInfo.getHostChecked());
    }

    private boolean isBuildNoPass() {
        return "NOPASS".equals(userInfo.getBuildChecked());
    }

    private boolean isGeneralNoPass() {
        return "NOPASS".equals(userInfo.getGeneralChecked());
    }

    /**
     * The CHECKING helpers decide isCheck in check(), and isCheck blocks resubmission while a
     * review is pending.
     */
    private boolean isHostCheck() {
        return "CHECKING".equals(userInfo.getHostChecked());
    }

    private boolean isBuildCheck() {
        return "CHECKING".equals(userInfo.getBuildChecked());
    }

    private boolean isGeneralCheck() {
        return "CHECKING".equals(userInfo.getGeneralChecked());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
