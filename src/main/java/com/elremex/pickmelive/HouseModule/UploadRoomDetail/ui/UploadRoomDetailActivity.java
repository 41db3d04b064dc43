/*
 * Collects one rental room's details on a form (photos, video, room number, rent, area, floor,
 * room code, tag choices and amenities) and sends them through UploadRoomDetailPresenter, either
 * for review or as a draft. initView builds the lists and listeners and initData reads the intent.
 * When a roomId is passed, the presenter's getDataSuccess callback fills the form and keeps a JSON
 * snapshot of it. Photos and videos are uploaded one by one as soon as they are picked; the
 * presenter's uploadSuccess, uploadFailure and deleteSuccess callbacks keep the UrlListEntity
 * holders and their adapters in step. getMap turns the form into the request map used by both the
 * review submission and the draft save on back press.
 */
package com.elremex.pickmelive.HouseModule.UploadRoomDetail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.help.Tip;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseDetail.adapter.HouseMatchingListAdapter;
import com.elremex.pickmelive.HouseModule.HouseDetail.bean.MatchingBean;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.FilterTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.HouseModule.RentDetailList.ui.RentDetailListActivity;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.adpater.AddPicListAdapter;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.contract.UploadRoomDetailContract;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.model.UploadRoomDetailModel;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.model.entity.RoomBuildInfo;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.presenter.UploadRoomDetailPresenter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.bean.UrlListEntity;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.CustomClickListener;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.SetUtil;
import com.elremex.pickmelive.util.SpnnableUtil;
import com.netease.nim.uikit.pick.PickImpl;
import com.elremex.pickmelive.util.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.jetbrains.annotations.NotNull;

/**
 * 提交房屋信息
 */
public class UploadRoomDetailActivity extends BaseMvpActivity<UploadRoomDetailPresenter> implements UploadRoomDetailContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.myScrollView)
    NestedScrollView myScrollView;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_vid)
    TextView tvVid;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.ll_tip)
    View clTip;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.et_room_num)
    EditText etRoomNum;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cl5)
    ConstraintLayout cl5;
    @BindView(R.id.cl1)
    ConstraintLayout cl1;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.rv_house_type)
    RecyclerView rvHouseType;
    @BindView(R.id.rv_deposit)
    RecyclerView rvDeposit;
    @BindView(R.id.rv_towards)
    RecyclerView rvTowards;
    @BindView(R.id.rv_house_tag)
    RecyclerView rvHouseTag;
    @BindView(R.id.cl2)
    ConstraintLayout cl2;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.textView12)
    TextView textView12;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.rv_house_match)
    RecyclerView rvHouseMatch;
    @BindView(R.id.cl3)
    ConstraintLayout cl3;
    @BindView(R.id.tv_post_add_build)
    TextView tvPostAddBuild;
    @BindView(R.id.cl4)
    ConstraintLayout cl4;
    @BindView(R.id.v_top)
    View vTop;
    /**
     * Filled by initDefaultRv in the order initView calls it, so index 0 is room type, 1 is
     * deposit, 2 is orientation and 3 is room tags; getMap and getDataSuccess read the adapters by
     * these fixed indices.
     */
    private ArrayList<FilterTabListAdapter> adapters = new ArrayList<>();
    private PickImpl pick;
    /**
     * Set to 0 by the photo add callback and to 1 by the video one; onActivityResult reads it to
     * decide which holder the picked files go into and which upload type is sent.
     */
    private int chooseType;
    private AddPicListAdapter picAdapter;
    private AddPicListAdapter vidAdapter;
    private HouseMatchingListAdapter houseMatchingListAdapter;
    private String roomId;
    private String buildId = "";
    private String distanceDes = "";
    private String roomNo = "";
    private String monthRent = "";
    private String roomArea = "";
    private String roomFloor = "";
    private String metaUrls = "";
    private String roomFlagNo = "";
    private String roomType = "";
    private String cashType = "";
    private String directType = "";
    private String roomTags = "";
    private String configureTags = "";
    private String isRenting = "";
    private String status = "";
    private String videoUrl = "";
    /**
     * Read once in initData from SPUtils with a default of 0; the floor watcher compares every
     * typed floor against it.
     */
    private int totalFloor;
    @BindView(R.id.et_floor)
    EditText etFloor;
    @BindView(R.id.floor_tip)
    TextView floorTip;
    private Timer timer;
    /**
     * Filled only in getDataSuccess: the map built from the form just after the server data was
     * loaded, together with its JSON string below.
     */
    private HashMap<String, Object> dataMap;
    /**
     * onPost compares the JSON of the new submission against this string to tell whether a
     * rejected room was changed.
     */
    private String dataMapStr;
    private boolean isVideo;
    /**
     * Intent flags; onBackPressed uses isFormDetail and isRentDetail, onPost uses isNoPass and
     * uploadSuccess uses isRentDetail.
     */
    private boolean isFormDetail;
    private boolean isNoPass;
    /**
     * Both flags start true; onPost refuses to submit while either is false. Only the floor
     * watcher changes isTrueFloor.
     */
    private boolean isTrueFloor = true;
    private boolean isTrueRoom = true;
    @BindView(R.id.cl_price)
    View clPrice;
    private int roomNum;
    private boolean isRentDetail;
    private String localVideoUrl;
    /**
     * Hold each picked file with its upload state; checkPost asks them whether every upload has
     * finished, and getMap reads their post lists for the URLs to send.
     */
    private UrlListEntity picUrlListEntity;
    private UrlListEntity videoUrlListEntity;
    private int position = 0;


    @Override
    protected void initView() {
        // ADJUST_PAN moves the window up to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The presenter is created here, and every later network call and callback in this class
        // goes through it.
        mPresenter = new UploadRoomDetailPresenter(new UploadRoomDetailModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite,true,vTop);
        tvTitle.setText("上传房间详情");
        initMediaRv();
        // These four calls must keep this order, because each one appends its adapter to adapters
        // and the indices used in getMap depend on it.
        initHouseType();
        initDeposit();
        initTowards();
        initHouseTag();
        initMatchRv();
        // The first call only sets the plain text; the second reads it back and replaces it with a
        // copy in which "10M" and "30s" are coloured red.
        tvVid.setText("(视频大小不得大于10M，时间不多于30s。\n" +
                "最多可添加一个，可不上传)");
        tvVid.setText(SpnnableUtil.highLightKeyWords(utils.getColorByJava(R.color.color_red)
                , tvVid.getText().toString(), new String[]{"10M", "30s"}));
        tvPic.setText(SpnnableUtil.highLightKeyWords(utils.getColorByJava(R.color.color_red)
                , tvPic.getText().toString(), new String[]{"1M"}));

        // Shows the reviewer's remark banner whenever the tip text is not empty; the delete icon
        // clears the text, which hides the banner again.
        tvErrorTip.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(tvErrorTip.getText().toString())) {
                    clTip.setVisibility(View.VISIBLE);
                } else {
                    clTip.setVisibility(View.GONE);
                }
            }
        });
        // Checks each typed floor against totalFloor. With totalFloor 6, typing 8 shows the limit
        // tip and sets isTrueFloor to false, and typing 5 hides it again. Empty text returns early
        // and leaves the flag as it was.
        etFloor.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (etFloor.getText().toString().equals("")) {
                    return;
                }
                if (Integer.parseInt(etFloor.getText().toString()) > totalFloor) {
                    floorTip.setVisibility(View.VISIBLE);
                    floorTip.setText(String.format("楼栋总层数为：%s，请重新输入", totalFloor));
                    isTrueFloor = false;
                } else {
                    floorTip.setVisibility(View.GONE);
                    isTrueFloor = true;
                }
            }
        });


        // Submission runs only from onSingleClick; the onFastClick override is empty.
        tvPostAddBuild.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                checkPost();
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    /**
     * Reads the cached "roomType" option list and splits it into parallel name and value arrays,
     * so the label at index i keeps the id at index i. The three methods after it do the same for
     * their own keys.
     */
    private void initHouseType() {
        List<QueryInfo.QueryInfoBean.SetValueBean> chamberType = SPUtils.getQueryDataByKey("roomType");
        ArrayList<String> filterHouseTypeContent = new ArrayList<>();
        ArrayList<String> filterHouseTypeValue = new ArrayList<>();
        for (int i = 0; i < chamberType.size(); i++) {
            filterHouseTypeContent.add(chamberType.get(i).getName());
            filterHouseTypeValue.add(chamberType.get(i).getValue());
        }
        initDefaultRv(rvHouseType, SetUtil.strList2strArr(filterHouseTypeContent)
                , SetUtil.strList2strArr(filterHouseTypeValue));
    }

    private void initDeposit() {
        List<QueryInfo.QueryInfoBean.SetValueBean> cashType = SPUtils.getQueryDataByKey("cashType");
        ArrayList<String> filterHouseTypeContent = new ArrayList<>();
        ArrayList<String> filterHouseTypeValue = new ArrayList<>();
        for (int i = 0; i < cashType.size(); i++) {
            filterHouseTypeContent.add(cashType.get(i).getName());
            filterHouseTypeValue.add(cashType.get(i).getValue());
        }
        initDefaultRv(rvDeposit, SetUtil.strList2strArr(filterHouseTypeContent)
                , SetUtil.strList2strArr(filterHouseTypeValue));
    }

    private void initTowards() {
        List<QueryInfo.QueryInfoBean.SetValueBean> directType = SPUtils.getQueryDataByKey("directType");
        ArrayList<String> filterHouseTypeContent = new ArrayList<>();
        ArrayList<String> filterHouseTypeValue = new ArrayList<>();
        for (int i = 0; i < directType.size(); i++) {
            filterHouseTypeContent.add(directType.get(i).getName());
            filterHouseTypeValue.add(directType.get(i).getValue());
        }
        initDefaultRv(rvTowards, SetUtil.strList2strArr(filterHouseTypeContent)
                , SetUtil.strList2strArr(filterHouseTypeValue));
    }

    private void initHouseTag() {
        List<QueryInfo.QueryInfoBean.SetValueBean> roomTagList = SPUtils.getQueryDataByKey("roomTags");
        ArrayList<String> filterHouseTypeContent = new ArrayList<>();
        ArrayList<String> filterHouseTypeValue = new ArrayList<>();
        for (int i = 0; i < roomTagList.size(); i++) {
            // The catch-all "不限" option is left out of the tag choices.
            if (!"不限".equals(roomTagList.get(i).getName())) {
                filterHouseTypeContent.add(roomTagList.get(i).getName());
                filterHouseTypeValue.add(roomTagList.get(i).getValue());
            }
        }
        // The tag list is the only one of the four built with multi-select, so getMap reads its
        // selection through getIds instead of a single current index.
        initDefaultRv(rvHouseTag, SetUtil.strList2strArr(filterHouseTypeContent)
                , true, SetUtil.strList2strArr(filterHouseTypeValue));
    }

    @Override
    protected void initData() {
        // Reads the intent extras: "data" is the building id, "roomId" selects an existing room
        // and "name" replaces the default title.
        Intent intent = getIntent();
        if (intent.hasExtra("data")) {
            buildId = intent.getStringExtra("data");
        }
        if (intent.hasExtra("roomId")) {
            roomId = intent.getStringExtra("roomId");
        }
        if (intent.hasExtra("name")) {
            tvTitle.setText(intent.getStringExtra("name"));
        }
        totalFloor = (int) SPUtils.get("totalFloor", 0);
        if (intent.hasExtra("isFormDetail")) {
            isFormDetail = intent.getBooleanExtra("isFormDetail", false);
        }
        if (intent.hasExtra("isNoPass")) {
            isNoPass = intent.getBooleanExtra("isNoPass", false);
        }
        if (intent.hasExtra("isRentDetail")) {
            isRentDetail = intent.getBooleanExtra("isRentDetail", false);
        }

        //get room detail
        try {
            if (!TextUtils.isEmpty(roomId)) {
                mPresenter.getData(Long.parseLong(roomId), UserInfoParse.getUserIDLong());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initMediaRv() {
        // 0: pic, 1: video
        picUrlListEntity = new UrlListEntity(0, 9);
        // A single PickImpl serves both photo and video picking; its results come back through
        // onActivityResult.
        pick = new PickImpl(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvPic.setLayoutManager(gridLayoutManager);
        picAdapter = new AddPicListAdapter(this);
        ArrayList<String> picList = new ArrayList<>();
        picList.add("");
        picAdapter.setData(picList);
        picAdapter.setCallback(new AddPicListAdapter.Callback() {
            @Override
            public void onAdd() {
                //add pic
                chooseType = 0;
                // getPickNum comes from the photo holder, and when it is 0 no picker is opened.
                int pickNum = picUrlListEntity.getPickNum();
                if (pickNum != 0) {
                    pick.setLimit(pickNum);
                    pick.onPickPic();
                }
            }

            @Override
            public void onDel(int position) {
                // Deletion goes through the presenter; the entry is removed from the holder and
                // the adapter only later, in deleteSuccess, at the same position.
                mPresenter.deleteFile(picUrlListEntity.getList().get(position).getUrl(), 0, position);
            }
        });
        rvPic.setAdapter(picAdapter);

        //video
        videoUrlListEntity = new UrlListEntity(1, 1);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        rvVideo.setLayoutManager(gridLayoutManager1);
        vidAdapter = new AddPicListAdapter(this);
        ArrayList<String> videoList = new ArrayList<>();
        videoList.add("");
        vidAdapter.setData(videoList);
        vidAdapter.setCallback(new AddPicListAdapter.Callback() {
            @Override
            public void onAdd() {
                // The video picker is always limited to one file.
                chooseType = 1;
                pick.setLimit(1);
                pick.onPickVideo();
            }

            @Override
            public void onDel(int position) {
                // Sends type 1 so deleteSuccess removes the entry from the video holder.
                mPresenter.deleteFile(videoUrlListEntity.getList().get(position).getUrl(), 1, position);
            }
        });
        rvVideo.setAdapter(vidAdapter);
    }

    private void initDefaultRv(RecyclerView rv, String[] iconName, String[] iconId) {
        initDefaultRv(rv, iconName, false, iconId);
    }

    /**
     * Builds a 4-column grid of selectable tabs with yellow selected and grey normal styles, then
     * appends its adapter to adapters.
     */
    private void initDefaultRv(RecyclerView rv, String[] iconName, boolean isMulti, String[] iconId) {
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 4);
        rv.setLayoutManager(gridLayoutManager1);
        FilterTabListAdapter filterTabListAdapter1 = new FilterTabListAdapter(this, R.layout.item_house_filter_tab_normal);
        filterTabListAdapter1.setClickColor(R.color.color_yellow);
        filterTabListAdapter1.setNormalColor(R.color.color_gray_c9);
        filterTabListAdapter1.setClickStatues(R.drawable.bg_shape_yellow_line_5r);
        filterTabListAdapter1.setNormalStatues(R.drawable.bg_shape_gray_line_5r);
        filterTabListAdapter1.setData(getFilterList(iconName, iconId));
        filterTabListAdapter1.setChooseMulit(isMulti);
        // The adapter's place in adapters is set by call order alone; nothing else records which
        // list it belongs to.
        adapters.add(filterTabListAdapter1);
        rv.setAdapter(filterTabListAdapter1);
    }

    private void initMatchRv() {
        // A fixed list of 17 amenity labels with icons in a 5-column grid. Its selected ids become
        // configureTags in getMap, and getDataSuccess restores them from the server.
        rvHouseMatch.setLayoutManager(new GridLayoutManager(this, 5));
        houseMatchingListAdapter = new HouseMatchingListAdapter(this);
        ArrayList<MatchingBean> matchingBeans = new ArrayList<>();
        matchingBeans.add(new MatchingBean("床", R.mipmap.icon_matching1));
        matchingBeans.add(new MatchingBean("空调", R.mipmap.icon_matching2));
        matchingBeans.add(new MatchingBean("热水器", R.mipmap.icon_matching3));
        matchingBeans.add(new MatchingBean("洗衣机", R.mipmap.icon_matching4));
        matchingBeans.add(new MatchingBean("电视机", R.mipmap.icon_matching5));
        matchingBeans.add(new MatchingBean("冰箱", R.mipmap.icon_matching6));
        matchingBeans.add(new MatchingBean("衣柜", R.mipmap.icon_matching7));
        matchingBeans.add(new MatchingBean("沙发", R.mipmap.icon_matching8));
        matchingBeans.add(new MatchingBean("桌椅", R.mipmap.icon_matching9));
        matchingBeans.add(new MatchingBean("宽带", R.mipmap.icon_matching10));
        matchingBeans.add(new MatchingBean("天然气", R.mipmap.icon_matching11));
        matchingBeans.add(new MatchingBean("抽油烟机", R.mipmap.icon_matching12));
        matchingBeans.add(new MatchingBean("阳台", R.mipmap.icon_matching13));
        matchingBeans.add(new MatchingBean("天台", R.mipmap.icon_matching14));
        matchingBeans.add(new MatchingBean("卫生间", R.mipmap.icon_matching15));
        matchingBeans.add(new MatchingBean("厨房", R.mipmap.icon_matching16));
        matchingBeans.add(new MatchingBean("共享设施", R.mipmap.icon_matching17));
        houseMatchingListAdapter.setCanClick(true);
        houseMatchingListAdapter.setData(matchingBeans);
        rvHouseMatch.setAdapter(houseMatchingListAdapter);

    }

    /**
     * Pairs s[i] with s1[i] by index. s1 must be at least as long as s, otherwise the loop throws.
     */
    private ArrayList<FilterListBean> getFilterList(String[] s, String[] s1) {
        ArrayList<FilterListBean> filterListBeans = new ArrayList<>();
        for (int i = 0; i < s.length; i++) {
            filterListBeans.add(new FilterListBean(s[i], s1[i]));
        }
        return filterListBeans;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //接收高德返回的 Tip
        if (intent.hasExtra("geoTip")) {
            Tip tip = intent.getParcelableExtra("geoTip");
            if (tip == null) {
                return;
            }
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_upload_room_detail;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Back runs the same draft logic as the system back key; the delete icon clears the reviewer's
     * remark.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_delete:
                tvErrorTip.setText("");
                break;
        }
    }

    //检查上传是否已经完成
    private void checkPost() {
        // The checks run in order: picture uploads done, video upload done, then a 25-character
        // room code. The first one that fails shows a toast and stops.
        if (!picUrlListEntity.checkUpload()) {
            toastUtils.showSingleToast("请等待图片上传完成后提交");
            return;
        }
        if (!videoUrlListEntity.checkUpload()) {
            toastUtils.showSingleToast("请等待视频上传完成后提交");
            return;
        }
        // The room code must be exactly 25 characters; a code of 24 characters stops submission
        // here.
        if (etCode.getText().toString().length() != 25) {
            toastUtils.showSingleToast("房屋编码长度为25，请重新输入");
            return;
        }
        // Without a building id, the presenter first looks it up from roomId, and getRoomBuildInfo
        // then calls onPost. Otherwise onPost runs at once.
        if (TextUtils.isEmpty(buildId)) {
            mPresenter.getRoomBuildingId(Long.parseLong(roomId));
        } else {
            onPost();
        }
    }

    private void onPost() {

        // Wrong floor or room input stops the submission before any map is built.
        if (!isTrueRoom || !isTrueFloor) {
            showToast("信息输入错误，请重新上传！");
            return;
        }
        // "CHECKING" marks a submission for review, unlike the "EDITING" draft built in
        // onBackPressed.
        HashMap<String, Object> postMap = getMap("CHECKING");

        changeMap(postMap);
        String s = BaseApplication.gson.toJson(postMap);
        // For a rejected room, an unchanged form gives the same JSON as the snapshot taken when it
        // was loaded, so the user is told to make the requested changes instead of resubmitting.
        if (isNoPass) {
            LogUtil.i(TAG, "dataMapStr" + dataMapStr);
            LogUtil.i(TAG, "map" + BaseApplication.gson.toJson(postMap));
            if (BaseApplication.gson.toJson(postMap).equals(dataMapStr)) {
                toastUtils.showSingleToast("您的房间审核不通过，请按照要求更改");
                return;
            }
        }
        LogUtils.w(TAG, s)
        ;
        // getMap drops keys whose value is an empty string, so a missing key means that field was
        // left blank; any missing required key stops the upload.
        if (!s.contains("metaUrls") || !s.contains("buildId")
                || !s.contains("hostIsAuthen") || !s.contains("hostId") || !s.contains("roomNo")
                || !s.contains("monthRent") || !s.contains("roomArea")
                || !s.contains("roomFloor") || !s.contains("roomType") || !s.contains("cashType")
                || !s.contains("directType") || !s.contains("status")) {
            hideLoading();
            toastUtils.showSingleToast("请完善信息再上传");
            return;
        }
        // The presenter's result comes back through uploadSuccess(boolean).
        mPresenter.uploadBuildRoomInfo(postMap);
    }

    /**
     * Reads every form field into the fields of this class and builds the request map from them,
     * with s as the status. onPost, the snapshot in getDataSuccess and the draft in onBackPressed
     * all use it.
     */
    private HashMap<String, Object> getMap(String s) {
        try {
            // The first finished video URL replaces videoUrl. When there is none, videoUrl keeps
            // what getDataSuccess loaded.
            if (videoUrlListEntity.getPostList() != null && videoUrlListEntity.getPostList().size() > 0) {
                videoUrl = videoUrlListEntity.getPostList().get(0);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        roomNo = etRoomNum.getText().toString();
        monthRent = etPrice.getText().toString();
        roomArea = etArea.getText().toString();
        roomFloor = etFloor.getText().toString();
        roomFlagNo = etCode.getText().toString();
        // When nothing is selected, roomType keeps its earlier value, while cashType and
        // directType below are set to empty and so are dropped from the map.
        if (adapters.get(0).getCurrentIndex() != -1) {
            roomType = adapters.get(0).getDataList().get(adapters.get(0).getCurrentIndex()).getId();
        }
        if (adapters.get(1).getCurrentIndex() != -1) {
            cashType = adapters.get(1).getDataList().get(adapters.get(1).getCurrentIndex()).getId();
        } else {
            cashType = "";
        }
        if (adapters.get(2).getCurrentIndex() != -1) {
            directType = adapters.get(2).getDataList().get(adapters.get(2).getCurrentIndex()).getId();
        } else {
            directType = "";
        }
        // The selected ids are turned into a comma-separated string by stripping quotes and
        // brackets from their JSON, so ["3","5"] becomes 3,5.
        if (adapters.get(3).getIds().size() > 0) {
            try {
                roomTags = BaseApplication.gson.toJson(adapters.get(3).getIds()).replace("\"", "")
                        .replace("[", "").replace("]", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            roomTags = "";
        }
        // Amenity ids are joined the same way; no selection gives an empty string, which the
        // cleanup loop removes.
        if (houseMatchingListAdapter.getIds().size() > 0) {
            try {
                configureTags = BaseApplication.gson.toJson(houseMatchingListAdapter.getIds()).replace("\"", "")
                        .replace("[", "").replace("]", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            configureTags = "";
        }
        HashMap<String, Object> map = new HashMap<>();
        //房屋id
        if (!TextUtils.isEmpty(roomId)) {
            // The id is sent only when editing an existing room.
            map.put("id", roomId);
        }


        // The photo list is added only when at least one upload has finished, so its absence makes
        // onPost refuse a review submission and hides photos from the draft check.
        if (picUrlListEntity.getPostList().size() > 0) {
            map.put("metaUrls", picUrlListEntity.getPostList());
        }

        map.put("buildId", buildId);

        // hostIsAuthen is always "CHECKING", even for an "EDITING" draft.
        map.put("hostIsAuthen", "CHECKING");

        map.put("hostId", UserInfoParse.getUserIDLong());

        map.put("roomNo", roomNo);

        map.put("monthRent", monthRent);

        map.put("roomArea", roomArea);

        map.put("roomFloor", roomFloor);

        map.put("roomFlagNo", roomFlagNo);

        map.put("roomType", roomType);

        map.put("cashType", cashType);

        map.put("directType", directType);

        map.put("roomTags", roomTags);

        map.put("configureTags", configureTags);

        // EDITING: 保存草稿   CHECKING: 提交审核
        map.put("status", s);

        // An empty videoUrl is left out here, so the map never holds an empty video entry.
        if (!TextUtils.isEmpty(videoUrl)) {
            map.put("videoUrl", videoUrl);
        }
        // 去掉值为空字符串的项
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        // Removing through the iterator avoids a ConcurrentModificationException. Only String
        // values are checked, so hostId and the metaUrls list always stay.
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if (entry.getValue() instanceof String && TextUtils.isEmpty((String) entry.getValue())) {
                it.remove();
            }
        }
        return map;
    }

    /**
     * Fills the form from the saved room, restores the selections in the tab and amenity adapters,
     * loads existing media into the holders, and then snapshots the form for the no-change check
     * in onPost. The outer catch logs any failure and skips the rest of the steps.
     */
    @Override
    public void getDataSuccess(HouseDetailEntity entity) {
        try {
            HouseDetailEntity.RoomInfoBean roomInfo = entity.getRoomInfo();
            if (!TextUtils.isEmpty(roomInfo.getRemark())) {
                tvErrorTip.setText(roomInfo.getRemark());
            }
            try {
                status = roomInfo.getStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i(TAG, BaseApplication.gson.toJson(entity));
            LogUtils.i(TAG, BaseApplication.gson.toJson(entity.getRoomInfo()));
            etRoomNum.setText(roomInfo.getRoomNo());
            etPrice.setText(String.valueOf(roomInfo.getMonthRent()));
            if (!TextUtils.isEmpty(roomInfo.getRoomArea())) {
                etArea.setText("" + roomInfo.getRoomArea());
            }
            etFloor.setText("" + roomInfo.getRoomFloor());
            if (!TextUtils.isEmpty(roomInfo.getRoomFlagNo())) {
                etCode.setText(String.format("%s", roomInfo.getRoomFlagNo()));
            }

            // The server values select items through each adapter's setCurrentIndex; the index
            // meaning of adapters was fixed by initView.
            adapters.get(0).setCurrentIndex(roomInfo.getRoomType());
            adapters.get(1).setCurrentIndex(roomInfo.getCashType());
            adapters.get(2).setCurrentIndex(roomInfo.getDirectType());
            adapters.get(3).setCurrentIndex(roomInfo.getRoomTags());
            houseMatchingListAdapter.setCurrentIndex(roomInfo.getConfigureTags());


            //photo and video
            List<HouseDetailEntity.MetaLibsBean> metaLibs = entity.getMetaLibs();
            ArrayList<String> picUrlList = new ArrayList<>();
            // Entries whose cleaned URL is empty are skipped. mateType 2 goes to the photo list;
            // any other type is taken as the video, and a later one overwrites an earlier one.
            for (int i = 0; i < metaLibs.size(); i++) {
                HouseDetailEntity.MetaLibsBean metaLibsBean = metaLibs.get(i);
                if (!TextUtils.isEmpty(checkUrl(metaLibsBean.getMateUrl()))) {
                    if (metaLibsBean.getMateType() == 2) {
                        picUrlList.add(checkUrl(metaLibsBean.getMateUrl()));
                    } else {
                        if (!TextUtils.isEmpty(metaLibsBean.getMateUrl())) {
                            videoUrl = checkUrl(metaLibsBean.getMateUrl());
                            localVideoUrl = videoUrl;
                        }
                    }
                }
            }

            // Existing URLs are added to the holders, and the adapters show each holder's display
            // list.
            picUrlListEntity.addUrlList(picUrlList);
            picAdapter.setData(picUrlListEntity.getShowList());
            if (!TextUtils.isEmpty(localVideoUrl)) {
                videoUrlListEntity.addUrlList(new ArrayList<>(Arrays.asList(localVideoUrl)));
            }
            vidAdapter.setData(videoUrlListEntity.getShowList());


            LogUtils.i(TAG, BaseApplication.gson.toJson(picUrlList));
            LogUtils.i(TAG, videoUrl);
            // The snapshot is taken after the fields above are set, because getMap reads from the
            // views; onPost compares this string with its new map.
            dataMap = getMap("CHECKING");
            dataMapStr = BaseApplication.gson.toJson(dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips brackets, quotes and backslashes from a stored URL, so ["a.jpg"] becomes a.jpg. Null
     * or empty input gives "".
     */
    @NotNull
    private String checkUrl(String s) {

        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            return s.replace("[", "").replace("]", "")
                    .replace("\"", "").replace("\\", "");
        }
    }

    /**
     * True opens ResultActivity with "isCheckRoomSuccess". False shows the review-time toast, then
     * opens RentDetailListActivity when launched from the rent list, or else closes this screen.
     */
    @Override
    public void uploadSuccess(boolean isSuccess) {
        try {
            if (isSuccess) {
                Intent intent1 = new Intent(this, ResultActivity.class);
                intent1.putExtra("isCheckRoomSuccess", true);
                startActivity(intent1);
            } else {
                toastUtils.showSingleLongToast("提交成功，预计在一个工作日完成审核");
                if (isRentDetail) {

                    startActivity(new Intent(this, RentDetailListActivity.class));
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 0 marks a picture as uploaded and type 1 a video; the position is the one given when
     * the upload was started in onActivityResult.
     */
    @Override
    public void uploadSuccess(int type, int position, String body) {
        //图片
        if (type == 0) {
            // body is stored as the uploaded URL at the position the upload started with; the
            // loading view closes only once all pictures are done.
            // A failed upload of the same batch has already emptied the list.
            if (position >= picUrlListEntity.getList().size()) return;
            picUrlListEntity.getList().get(position).setUrl(body);
            picAdapter.setData(picUrlListEntity.getShowList());
            LogUtil.i(TAG, BaseApplication.gson.toJson(picUrlListEntity.getShowList()));
            LogUtil.i(TAG, "picUrlListEntity.checkUpload() "+picUrlListEntity.checkUpload());
            if (picUrlListEntity.checkUpload()) {
                hideLoading();
            }
        } else if (type == 1) {
            //视频
            vidAdapter.setShowPb(false);
            vidAdapter.notifyDataSetChanged();
            videoUrlListEntity.getList().get(position).setUrl(body);
            if (videoUrlListEntity.checkUpload()) {
                vidAdapter.setData(videoUrlListEntity.getShowList());
                hideLoading();
            }
        }
    }

    /**
     * A failed picture upload clears the whole picture holder and hides loading; a failed video
     * upload clears the video holder and hides its progress bar.
     */
    @Override
    public void uploadFailure(int type, int position, String body) {
        if (type == 0) {
            picUrlListEntity.reset();
            picAdapter.setData(picUrlListEntity.getShowList());
            hideLoading();
        } else if (type == 1) {
            vidAdapter.setShowPb(false);
            videoUrlListEntity.reset();
            vidAdapter.setData(videoUrlListEntity.getShowList());
        }
    }

    @Override
    public void deleteSuccess(int type, int position, String body) {
        // The same position is removed from both the holder and the adapter so the two stay
        // aligned; checkLastPosition is then called on the adapter.
        if (type == 0) {
            picUrlListEntity.getList().remove(position);
            picAdapter.removeItem(position);
            picAdapter.checkLastPosition();
            hideLoading();
        } else if (type == 1) {
            videoUrlListEntity.getList().remove(position);
            vidAdapter.removeItem(position);
            vidAdapter.checkLastPosition();
            hideLoading();
        }
    }

    /**
     * Callback of getRoomBuildingId from checkPost: it stores the building id, then continues the
     * submission.
     */
    @Override
    public void getRoomBuildInfo(RoomBuildInfo roomBuildInfo) {
        buildId = roomBuildInfo.getBuildId();
        onPost();
    }

    /**
     * Only a successful result for the picture selector request is handled; every picked file is
     * uploaded right away.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回五种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 4.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
                    // 5.media.getAndroidQToPath();为Android Q版本特有返回的字段，此字段有值就用来做上传使用
                    // 如果同时开启裁剪和压缩，则取压缩路径为准因为是先裁剪后压缩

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
                        // The path is chosen in this order: compressed path, then the Android Q
                        // copy, then the original path, and finally getPath. For an uncompressed
                        // file with an empty Q path and an empty original path, getPath is used.
                        String path = "";
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else {
                            //原图地址
                            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                                path = media.getAndroidQToPath();
                            } else {
                                path = media.getOriginalPath();
                            }

                        }
                        if (TextUtils.isEmpty(path)) {
                            path = media.getPath();
                        }
                        // chooseType tells which add button opened the picker.
                        if (chooseType == 0) {
                            try {
                                picUrlListEntity.getList().size();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A null entity from addEntity means the file was not added, and
                            // nothing is uploaded. Otherwise loading stays shown until
                            // uploadSuccess finds every picture done.
                            UrlEntity urlEntity = picUrlListEntity.addEntity(path);
                            if (urlEntity != null) {
                                showLoading();
                                mPresenter.uploadFile(urlEntity.getBody(), chooseType, urlEntity.getPosition());
                            }
                        } else if (chooseType == 1) {
                            // Upload progress percentages are shown on the video tile's progress
                            // bar.
                            UrlEntity.pbCallbackIm callback = new UrlEntity.pbCallbackIm() {
                                @Override
                                public void getValue(int percentage) {
                                    //show progress
                                    LogUtils.i(TAG, "percentage -> " + percentage);
                                    vidAdapter.setShowPb(true);
                                    vidAdapter.notifyDataSetChanged();
                                    vidAdapter.setPbNum(percentage);
                                }
                            };
                            // getEntity registers the path with the progress callback; a null
                            // result skips the upload.
                            UrlEntity urlEntity = videoUrlListEntity.getEntity(path, callback);
                            if (urlEntity != null) {
                                vidAdapter.setShowPb(true);
                                vidAdapter.setData(videoUrlListEntity.getShowList());
                                mPresenter.uploadFile(urlEntity.getBody(), chooseType, urlEntity.getPosition());
                            }
                        }
                    }
                    break;

            }
        }
    }


    /**
     * When opened from a detail page and either from the rent list or with status "OFF", the
     * screen closes without asking. Otherwise a draft map decides whether to offer saving.
     */
    @Override
    public void onBackPressed() {
        if (isFormDetail && (isRentDetail || "OFF".equals(status))) {
            finish();

        } else {
            // "EDITING" marks the map as a draft.
            HashMap<String, Object> map = getMap("EDITING");
            String s = BaseApplication.gson.toJson(map);
            // Each key exists only when its field is filled, so any photo, room number, rent,
            // area, code or tag makes the screen offer to save.
            if (s.contains("metaUrls") || s.contains("roomNo")
                    || s.contains("monthRent") || s.contains("roomArea")
                    || s.contains("roomFlagNo") || s.contains("roomTags")) {
                MyConfirmPopupView myConfirmPopupView = new MyConfirmPopupView(this);
                myConfirmPopupView.setTitleContent("提示", "是否保存草稿？", "");
                myConfirmPopupView.setCancelText("不保存");
                myConfirmPopupView.setConfirmText("保存");
                myConfirmPopupView.setListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The draft is sent with false as the second argument, and the screen
                        // closes 100 ms later through a Handler posted on the main thread.
                        mPresenter.uploadBuildRoomInfo(map, false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 100);

                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
                new XPopup.Builder(this).asCustom(myConfirmPopupView).show();
            } else {
                // A draft needs a room number; with none, the user can fill it in or leave without
                // saving.
                if (!s.contains("roomNo")) {
                    MyConfirmPopupView myConfirmPopupView = new MyConfirmPopupView(this);
                    myConfirmPopupView.setTitleContent("提示", "保存草稿请先填写房间号", "");
                    myConfirmPopupView.setCancelText("退出");
                    myConfirmPopupView.setConfirmText("填写");
                    myConfirmPopupView.setListener(new OnConfirmListener() {
                        // Confirm does nothing, which keeps the user on the form to enter the room
                        // number.
                        @Override
                        public void onConfirm() {

                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
                    new XPopup.Builder(this).asCustom(myConfirmPopupView).show();
                }
            }
        }
    }

    private void changeMap(HashMap<String, Object> postMap) {
    }


}
