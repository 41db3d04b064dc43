/*
 * Collects a new property listing and submits it through the presenter. initView builds the
 * presenter, the media grids, the date, region and shop popups, the four choice grids and the
 * house-type list, and initData asks for the brand or agent list. Picked media returns in
 * onActivityResult and is uploaded with a section code 0 to 3. The presenter answers through
 * uploadSuccess, uploadFailure and deleteSuccess with that code and a position. onPost waits for
 * every section's uploads, builds the request in getMap, checks that the required keys appear, and
 * sends it. chooseType and houseTypePicPosition must be set before a picker opens, because the
 * result callback reads them.
 */
package com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.FilterTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.adpater.AddPicListAdapter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.adapter.HouseTypeMsgListAdapter;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.contract.UploadPropertyDetailContract;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.UploadPropertyDetailModel;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.HouseTypeListStrBean;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.HouseTypeMsgBean;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.presenter.UploadPropertyDetailPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.ProvinceDataBean;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.bean.UrlListEntity;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.ChooseShopPopupView;
import com.elremex.pickmelive.ui.popup.CityAreaPopupView;
import com.elremex.pickmelive.ui.time.MyTimeBuilder;
import com.elremex.pickmelive.ui.widget.RecycleViewDivider;
import com.elremex.pickmelive.util.CityUtil;
import com.elremex.pickmelive.util.CustomClickListener;
import com.elremex.pickmelive.util.HashMapUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.SetUtil;
import com.elremex.pickmelive.util.SpnnableUtil;
import com.elremex.pickmelive.util.TimeUtil;
import com.netease.nim.uikit.pick.PickImpl;
import com.elremex.pickmelive.util.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the contract's view side. Every presenter callback here branches on the same section
 * codes that the upload and delete calls were made with.
 */
public class UploadPropertyDetailActivity extends BaseMvpActivity<UploadPropertyDetailPresenter> implements UploadPropertyDetailContract.View {

    /**
     * ButterKnife fills these fields in onCreate, after super.onCreate returns.
     */
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_add)
    ConstraintLayout clAdd;
    @BindView(R.id.tv_vid)
    TextView tvVid;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_det)
    TextView tvDet;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.cl_show)
    ConstraintLayout clShow;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.cl_city_area)
    ConstraintLayout clCityArea;
    @BindView(R.id.tv_city_area)
    TextView tvCityArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cl_start_time)
    ConstraintLayout clStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv1_no)
    ImageView iv1No;
    @BindView(R.id.cl_sale)
    ConstraintLayout clSale;
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv2_no)
    ImageView iv2No;
    @BindView(R.id.cl_features)
    ConstraintLayout clFeatures;
    @BindView(R.id.rv_features)
    RecyclerView rvFeatures;
    @BindView(R.id.tv_features)
    TextView tvFeatures;
    @BindView(R.id.cl_decoration)
    ConstraintLayout clDecoration;
    @BindView(R.id.rv_decoration)
    RecyclerView rvDecoration;
    @BindView(R.id.tv_decoration)
    TextView tvDecoration;
    @BindView(R.id.cl_property_choose)
    ConstraintLayout clPropertyChoose;
    @BindView(R.id.rv_property_choose)
    RecyclerView rvPropertyChoose;
    @BindView(R.id.tv_property_choose)
    TextView tvPropertyChoose;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @BindView(R.id.cl_deliver_time)
    ConstraintLayout clDeliverTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.ll_deliver_time)
    LinearLayout llDeliverTime;
    @BindView(R.id.et_property)
    EditText etProperty;
    @BindView(R.id.cl_property)
    ConstraintLayout clProperty;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.myScrollView)
    NestedScrollView myScrollView;
    @BindView(R.id.tv_post_add_build)
    TextView tvPostAddBuild;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.et_shop)
    EditText etShop;
    @BindView(R.id.cl_shop)
    ConstraintLayout clShop;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.ll_detail)
    ConstraintLayout llDetail;
    @BindView(R.id.tv_pic_tip)
    TextView tvPicTip;
    @BindView(R.id.tv_video_tip)
    TextView tvVideoTip;
    @BindView(R.id.rv_house_type)
    RecyclerView rvHouseType;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.cl_price)
    ConstraintLayout clPrice;


    /**
     * Picture, video and detail grids. Each one is kept parallel by position with its
     * UrlListEntity below.
     */
    private AddPicListAdapter picAdapter, vidAdapter, detailAdapter;
    private HouseTypeMsgListAdapter houseTypeMsgListAdapter;


    /**
     * Per-section upload state. Positions here match adapter positions, and onPost checks each
     * list's checkUpload before posting.
     */
    private UrlListEntity picUrlListEntity, videoUrlListEntity, detailUrlListEntity;
    /**
     * One picker shared by every section. Its limit is reset before each launch, so one section's
     * limit never carries over to another.
     */
    private PickImpl pick;
    private int chooseType;//当前触发的图片选择 0 = 图片 1 = 视频 2 = 详情 3 = 户型图片

    private String videoUrl = "";
    private String localVideoUrl;
    private int houseTypePicPosition;//户型图片的position

    /**
     * Filled in getMap from the entity lists just before posting.
     */
    private ArrayList<String> metaUrls = new ArrayList<>();
    private ArrayList<String> buildDetailUrls = new ArrayList<>();
    private ArrayList<String> buildTags = new ArrayList<>();
    /**
     * Set together by the region popup. The codes are prefixes of the chosen area code.
     */
    private String province = "", city = "", area = "", provinceCode = "", cityCode = "", areaCode = "";

    private String buildName = "", openTime = "", buildAddr = "", saleStatus = "", decorateStand = "", propertyType = "";
    private String propertyYear = "", devName = "", buildPrice = "", deliveryTime = "", roomTypeList = "", estateId = "";

    private CityAreaPopupView cityAreaPopupView;
    private TimePickerView pvTime;
    private ChooseShopPopupView chooseShopPopupView;

    /**
     * Millisecond values recorded by the date picker. getMap posts the label text instead.
     */
    private long startTime, deliverTime;
    private List<ProvinceDataBean> provinceDataBeans;
    private ArrayList<HouseTypeMsgBean> houseTypeMsgBeans;
    /**
     * True means the listing has that date, so it is posted and required. iv1/iv1_no and
     * iv2/iv2_no toggle them.
     */
    private boolean hasTime1 = true, hasTime2 = true;
    /**
     * Index follows the order of the initDefaultRv calls in initView: 0 sale status, 1 features, 2
     * decoration, 3 property type. getMap reads them by these indices.
     */
    private ArrayList<FilterTabListAdapter> adapters = new ArrayList<>();
    /**
     * 0 routes the picked date to the opening label, and any other value routes it to the delivery
     * label.
     */
    private int timeType;
    /**
     * 1 for brand or 2 for agent. It is sent with the shop list request.
     */
    private int type = 1;

    /**
     * Set by getShopDataSuccess. The shop popup's positions index into it.
     */
    private List<ShopBean> shopBeanList;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_upload_property_detail;
    }

    private void initPop() {

    }

    @Override
    protected void initView() {
        // ADJUST_PAN pans the window so the focused field stays visible, instead of resizing the
        // scrolling layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The presenter is created here, so every callback and click that uses mPresenter depends
        // on initView having run.
        mPresenter = new UploadPropertyDetailPresenter
                (new UploadPropertyDetailModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);

        tvTitle.setText("上传楼盘");

        // Colours the size and duration limits inside the existing label text red.
        tvVid.setText(SpnnableUtil.highLightKeyWords(utils.getColorByJava(R.color.color_red), tvVid.getText().toString(), new String[]{"10M", "30s"}));
        tvPic.setText(SpnnableUtil.highLightKeyWords(utils.getColorByJava(R.color.color_red), tvPic.getText().toString(), new String[]{"1M"}));
        tvDet.setText(SpnnableUtil.highLightKeyWords(utils.getColorByJava(R.color.color_red), tvPic.getText().toString(), new String[]{"1M"}));

        initPop();

        initMediaRv();

        // Both popups must exist before the cl_start_time, cl_deliver_time or cl_city_area clicks,
        // which call show on them directly.
        initTimePop();
        initAreaPop();

        // These four calls fill adapters in order, and getMap depends on that order. Adding or
        // reordering a call shifts the indices it reads.
        initSale();

        initFeatures();

        initDecoration();

        initPropertyChoose();

        initHouseTypeMsg();

        // getShopDataSuccess and the cl_show click both use the popup built here.
        initShopPop();

        initDatePop();

        // Only onSingleClick posts. Taps the listener classes as fast fall into the empty
        // onFastClick, so a quick double tap does not send twice.
        tvPostAddBuild.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                onPost();
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    private void initDatePop() {

    }

    private void initSale() {
        // Stored option entries. Names become the visible labels and values become the ids posted
        // later, paired by index.
        List<QueryInfo.QueryInfoBean.SetValueBean> queryDataByKey = SPUtils.getQueryDataByKey("saleStatus");
        List<String> strings = new ArrayList<>(), strings2 = new ArrayList<>();
        for (int i = 0; i < queryDataByKey.size(); i++) {
            strings.add(queryDataByKey.get(i).getName());
            strings2.add(queryDataByKey.get(i).getValue());
        }

        // Single choice, so getMap reads one id through getCurrentIndex.
        initDefaultRv(rvSale, SetUtil.strList2strArr(strings), SetUtil.strList2strArr(strings2));
    }

    private void initFeatures() {
        List<QueryInfo.QueryInfoBean.SetValueBean> queryDataByKey = SPUtils.getQueryDataByKey("buildTags");
        List<String> strings = new ArrayList<>(), strings2 = new ArrayList<>();
        for (int i = 0; i < queryDataByKey.size(); i++) {
            strings.add(queryDataByKey.get(i).getName());
            strings2.add(queryDataByKey.get(i).getValue());
        }

        // The only grid built with multi-select. getMap reads its ids with getIds.
        initDefaultRv(rvFeatures, SetUtil.strList2strArr(strings), true, SetUtil.strList2strArr(strings2));
    }

    private void initDecoration() {
        List<QueryInfo.QueryInfoBean.SetValueBean> queryDataByKey = SPUtils.getQueryDataByKey("decorateStand");
        List<String> strings = new ArrayList<>(), strings2 = new ArrayList<>();
        for (int i = 0; i < queryDataByKey.size(); i++) {
            strings.add(queryDataByKey.get(i).getName());
            strings2.add(queryDataByKey.get(i).getValue());
        }

        initDefaultRv(rvDecoration, SetUtil.strList2strArr(strings), SetUtil.strList2strArr(strings2));
    }

    private void initPropertyChoose() {
        List<QueryInfo.QueryInfoBean.SetValueBean> queryDataByKey = SPUtils.getQueryDataByKey("propertyType");
        List<String> strings = new ArrayList<>(), strings2 = new ArrayList<>();
        for (int i = 0; i < queryDataByKey.size(); i++) {
            strings.add(queryDataByKey.get(i).getName());
            strings2.add(queryDataByKey.get(i).getValue());
        }

        initDefaultRv(rvPropertyChoose, SetUtil.strList2strArr(strings), SetUtil.strList2strArr(strings2));
    }

    private void initMediaRv() {
        // The picker is bound to this activity, so its results come back through onActivityResult.
        pick = new PickImpl(this);

        // The first argument matches section code 0, used for this grid's upload and delete calls.
        // The second matches the adapter limit of nine.
        picUrlListEntity = new UrlListEntity(0, 9);
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new AddPicListAdapter(this);
        picAdapter.setLimit(9);
        ArrayList<String> allData = new ArrayList<>();
        // The grid is seeded with one empty string, the same seed used for the video and detail
        // grids.
        allData.add("");
        picAdapter.setData(allData);
        picAdapter.setCallback(new AddPicListAdapter.Callback() {
            @Override
            public void onAdd() {
                // Set before the picker opens, so onActivityResult files the result under
                // pictures.
                chooseType = 0;
                int pickNum = picUrlListEntity.getPickNum();
                // A pick count of 0 means the section has no room left, so the picker is not
                // opened.
                if (pickNum == 0) {
                    return;
                }
                pick.setLimit(pickNum);
                pick.onPickPic();
            }

            @Override
            public void onDel(int position) {
                // This only asks the presenter. The entry leaves the list and the grid in
                // deleteSuccess, once the server confirms.
                mPresenter.deleteFile(picUrlListEntity.getList().get(position).getUrl(), 0, position);
            }
        });
        rvPic.setAdapter(picAdapter);


        // Section code 1 with room for one video. getMap posts only the first URL.
        videoUrlListEntity = new UrlListEntity(1, 1);
        rvVideo.setLayoutManager(new GridLayoutManager(this, 3));
        vidAdapter = new AddPicListAdapter(this);
        vidAdapter.setLimit(1);
        ArrayList<String> allVideoData = new ArrayList<>();
        allVideoData.add("");
        vidAdapter.setData(allVideoData);
        vidAdapter.setCallback(new AddPicListAdapter.Callback() {
            @Override
            public void onAdd() {
                chooseType = 1;
                int pickNum = videoUrlListEntity.getPickNum();
                if (pickNum == 0) {
                    return;
                }
                pick.setLimit(pickNum);
                pick.onPickVideo();
            }

            @Override
            public void onDel(int position) {
                mPresenter.deleteFile(videoUrlListEntity.getList().get(position).getUrl(), 1, position);
            }
        });
        rvVideo.setAdapter(vidAdapter);

        // Section code 2. It works like the picture grid, but its own list and limit are kept
        // separately.
        detailUrlListEntity = new UrlListEntity(2, 9);
        rvDetail.setLayoutManager(new GridLayoutManager(this, 3));
        detailAdapter = new AddPicListAdapter(this);
        detailAdapter.setLimit(9);
        detailAdapter.setData(new ArrayList<String>(Arrays.asList("")));
        detailAdapter.setCallback(new AddPicListAdapter.Callback() {
            @Override
            public void onAdd() {
                chooseType = 2;
                int pickNum = detailUrlListEntity.getPickNum();
                if (pickNum == 0) {
                    return;
                }
                pick.setLimit(pickNum);
                pick.onPickPic();
            }

            @Override
            public void onDel(int position) {
                mPresenter.deleteFile(detailUrlListEntity.getList().get(position).getUrl(), 2, position);
            }
        });
        rvDetail.setAdapter(detailAdapter);
    }


    private void initTimePop() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(new Date());
        // The date is split from a yyyy-MM-dd string. Calendar months start at 0, which is why the
        // month part is reduced by 1.
        int currentYear = Integer.parseInt(date.split("-")[0]);
        startDate.set(currentYear - 2, Integer.parseInt(date.split("-")[1]) - 1, Integer.parseInt(date.split("-")[2]));
        // Day 0 of January rolls back to the last day of the year before. With current year Y, the
        // range runs from today's month and day in Y-2 to December 31 of Y+1.
        endDate.set(currentYear + 2, 0, 0);

        pvTime = new MyTimeBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                LogUtils.d("TimePickerView " + TimeUtil.ForMatDateFromTimestamp(String.valueOf(date.getTime()), TimeUtil.format_YMD));
                // timeType was set by whichever row was clicked, so one picker serves both dates.
                if (timeType == 0) {//开盘时间
                    // The null checks skip the update if the views are no longer bound.
                    if (tvStartTime != null) {
                        startTime = date.getTime();
                        String timeString = TimeUtil.ForMatDateFromTimestamp(String.valueOf(date.getTime()), TimeUtil.format_YMD);
                        tvStartTime.setText(timeString);
                    }
                } else {
                    if (tvDeliverTime != null) {
                        deliverTime = date.getTime();
                        String timeString = TimeUtil.ForMatDateFromTimestamp(String.valueOf(date.getTime()), TimeUtil.format_YMD);
                        tvDeliverTime.setText(timeString);
                    }
                }

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }


    private void initAreaPop() {

        // Province, city and area data feed the popup below.
        provinceDataBeans = CityUtil.JsonDataToString(this);
        // The popup is built only once. Later calls reuse it.
        if (cityAreaPopupView == null) {
            cityAreaPopupView = (CityAreaPopupView)
                    new XPopup.Builder(this)
                            .autoOpenSoftInput(false)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onShow() {
                                    // The callback is attached each time the popup shows,
                                    // replacing any earlier one.
                                    cityAreaPopupView.setCallback(new CityAreaPopupView.Callback() {
                                        @Override
                                        public void onSure(ProvinceDataBean.CityBean.AreaBean areaBean, String msg, String provinceName, String cityName, String areaName) {
                                            String mCode = areaBean.getCode();
                                            province = provinceName;
                                            city = cityName;
                                            area = areaName;
                                            // The province and city codes are prefixes of the area
                                            // code. For example, 123456 gives 12, 1234 and 123456.
                                            // A code shorter than four characters makes substring
                                            // throw.
                                            provinceCode = mCode.substring(0, 2);
                                            cityCode = mCode.substring(0, 4);
                                            areaCode = areaBean.getCode();

                                            tvCityArea.setText(msg);
                                            cityAreaPopupView.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onDismiss() {

                                }


                            })
                            .asCustom(new CityAreaPopupView(this, provinceDataBeans));


        }
    }


    private void initDefaultRv(RecyclerView rv, String[] iconName, String[] iconId) {
        initDefaultRv(rv, iconName, false, iconId);
    }

    /**
     * Builds a three-column tag grid and appends its adapter to adapters. The position in that
     * list is therefore the order in which this method was called.
     */
    private void initDefaultRv(RecyclerView rv, String[] iconName, boolean
            isMulti, String[] iconId) {
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        FilterTabListAdapter adapter_= new FilterTabListAdapter(this, R.layout.item_house_filter_tab_normal);
        adapter_.setClickColor(R.color.color_yellow);
        adapter_.setNormalColor(R.color.color_gray_c9);
        adapter_.setClickStatues(R.drawable.bg_shape_yellow_line_5r);//点击后的背景
        adapter_.setNormalStatues(R.drawable.bg_shape_gray_line_5r);


        adapter_.setData(getFilterList(iconName, iconId));
        adapter_.setChooseMulit(isMulti);
        adapters.add(adapter_);
        rv.setAdapter(adapter_);
    }

    /**
     * Pairs each label with the id at the same index. ids must be at least as long as name, or the
     * loop throws ArrayIndexOutOfBoundsException.
     */
    private ArrayList<FilterListBean> getFilterList(String[] name, String[] ids) {
        ArrayList<FilterListBean> filterListBeans = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            filterListBeans.add(new FilterListBean(name[i], ids[i]));
        }

        return filterListBeans;
    }


    /**
     * House-type rows and the adapter's URL slots are kept parallel by position. A row and its
     * slot are added together here and in the cl_add click, and removed together by the adapter.
     */
    private void initHouseTypeMsg() {
        rvHouseType.setLayoutManager(
                new LinearLayoutManager(this));
        rvHouseType.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL));
        houseTypeMsgListAdapter = new HouseTypeMsgListAdapter(this);
        houseTypeMsgListAdapter.setCallback(new HouseTypeMsgListAdapter.Callback() {
            @Override
            public void onAddPic(int position) {
                // The section code is set first, and houseTypePicPosition records which row is
                // asking. onActivityResult reads both when the picker returns.
                chooseType = 3;
                pick.setLimit(1);
                pick.onPickPic();
                houseTypePicPosition = position;
            }

            @Override
            public void onDelPic(int position) {
                // The position indexes the adapter's URL slot list, which stays parallel to the
                // rows. Clearing happens in deleteSuccess.
                mPresenter.deleteFile(houseTypeMsgListAdapter.getUrlListEntity().getList().get(position).getUrl(), 3, position);
            }

            @Override
            public void onDel(int position) {
                houseTypeMsgListAdapter.removeItem(position);
            }
        });
        rvHouseType.setAdapter(houseTypeMsgListAdapter);
        houseTypeMsgBeans = new ArrayList<>();
        houseTypeMsgBeans.add(new HouseTypeMsgBean());
        houseTypeMsgListAdapter.getUrlListEntity().addEntity("");
        houseTypeMsgListAdapter.setData(houseTypeMsgBeans);
    }

    private void initShopPop() {
        // Built once, then filled later by getShopDataSuccess.
        chooseShopPopupView = (ChooseShopPopupView)
                new XPopup.Builder(this)
                        .autoOpenSoftInput(false)
                        .asCustom(new ChooseShopPopupView(this));
        chooseShopPopupView.setCallback(new ChooseShopPopupView.Callback() {
            @Override
            public void onSure(int position) {
                // The popup's position is valid here because getShopDataSuccess builds the name
                // list in the same order as shopBeanList.
                estateId = shopBeanList.get(position).getId();
                tvShop.setText(shopBeanList.get(position).getEstateName());
                chooseShopPopupView.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        // Agent is checked second, so a user who is both ends with type 2. A user who is neither
        // keeps type 1 and the layout's default labels.
        if (UserInfoParse.isBrand()) {
            type = 1;//品牌
            tv10.setText("品牌名称");
            tvShop.setHint("选择品牌");
        }
        if (UserInfoParse.isAgent()) {
            type = 2;//中介
            tv10.setText("中介名称");
            tvShop.setHint("选择中介");
        }
        // The result comes back through getShopDataSuccess, which fills the shop popup.
        mPresenter.getEstatesList(type, "");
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


    @OnClick({R.id.cl_add, R.id.iv_back, R.id.cl_show, R.id.cl_city_area, R.id.cl_start_time, R.id.iv1, R.id.iv2,R.id.cl_deliver_time,R.id.iv1_no,R.id.iv2_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_show://选择所属门店
                chooseShopPopupView.show();
                break;
            case R.id.cl_city_area://选择省市区
                cityAreaPopupView.show();
                break;
            case R.id.cl_start_time://选择开盘时间
                timeType = 0;
                pvTime.show();
                break;
            case R.id.iv1://有开盘时间
                iv1.setImageDrawable(utils.getDrawableByJava(R.mipmap.icon_choose_build_time));
                iv1No.setImageDrawable(null);
                // hasTime1 decides whether openTime is put into the map and required by onPost.
                // The deliver pair below does the same for deliveryTime.
                hasTime1 = true;
                break;
            case R.id.iv1_no://无开盘时间
                iv1No.setImageDrawable(utils.getDrawableByJava(R.mipmap.icon_choose_build_time));
                iv1.setImageDrawable(null);
                hasTime1 = false;
                break;
            case R.id.iv2://有交付时间
                iv2.setImageDrawable(utils.getDrawableByJava(R.mipmap.icon_choose_build_time));
                iv2No.setImageDrawable(null);
                hasTime2 = true;
                break;
            case R.id.iv2_no://无交付时间
                iv2No.setImageDrawable(utils.getDrawableByJava(R.mipmap.icon_choose_build_time));
                iv2.setImageDrawable(null);
                hasTime2 = false;
                break;
            case R.id.cl_deliver_time://选择交付时间
                timeType = 1;
                pvTime.show();
                break;
            // Slot first, then row, both appended at the end, so row i keeps URL slot i.
            case R.id.cl_add:
                HouseTypeMsgBean housebean = new HouseTypeMsgBean();
                houseTypeMsgListAdapter.getUrlListEntity().addEntity("");
                houseTypeMsgListAdapter.addItem(houseTypeMsgListAdapter.getItemCount(), housebean);
                break;
        }
    }

    private void onPost() {

        // Each section must finish uploading before posting, so no local-only entry is sent.
        if (!picUrlListEntity.checkUpload()) {
            toastUtils.showSingleToast("请等待图片上传完成后提交");
            return;
        }
        if (!videoUrlListEntity.checkUpload()) {
            toastUtils.showSingleToast("请等待视频上传完成后提交");
            return;
        }
        if (!detailUrlListEntity.checkUpload()) {
            toastUtils.showSingleToast("请等待详情图片上传完成后提交");
            return;
        }
        if (!houseTypeMsgListAdapter.getUrlListEntity().checkUpload()) {
            toastUtils.showSingleToast("请等待户型图片上传完成后提交");
            return;
        }
        // The map is built once, then serialised only for the key check below. The same map object
        // is sent.
        HashMap<String, Object> map = getMap();
        String postData = BaseApplication.gson.toJson(map);
        HouseTypeListStrBean houseTypeListStrBean = new HouseTypeListStrBean();
        // checkData validates the house-type rows that survived getMap's filter of empty rows.
        houseTypeListStrBean.setRoomTypeList((ArrayList) map.get("roomTypeList"));
        LogUtils.w(TAG, postData);
        // A field counts as present if its key text appears anywhere in the JSON. contains matches
        // substrings, so city and area also pass when cityCode or areaCode is present. The date
        // keys are required only while their hasTime flag is true.
        if (!postData.contains("buildImgUrls") || !postData.contains("userId") || !postData.contains("buildName")
                || !postData.contains("buildAddr") || !postData.contains("saleStatus")
                || !postData.contains("buildTags") || !postData.contains("buildPrice")
                || (hasTime1 && !postData.contains("openTime")) || !postData.contains("devName")
                || !postData.contains("province") || !postData.contains("city") || !postData.contains("area")
                || (hasTime2 && !postData.contains("deliveryTime")) || !postData.contains("propertyYear")
                || !postData.contains("estateId") || !postData.contains("decorateStand")
                || !postData.contains("propertyType") || !houseTypeListStrBean.checkData()) {
            hideLoading();
            toastUtils.showSingleToast("请完善信息再上传");
            return;
        }
        // The presenter answers with uploadSuccess() when the request succeeds.
        mPresenter.uploadBuildInfo(map);
    }

    @Override
    public void uploadSuccess() {
        // Opens the result screen with the success flag. This screen stays in the back stack.
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("isCheckEstateSuccess", true);
        startActivity(intent);
    }

    @Override
    public void uploadSuccess(int type, int position, String data) {
        if (type == 0) {
            // A failed upload of the same batch has already emptied the list.
            if (position >= picUrlListEntity.getList().size()) return;
            UrlEntity urlEntity = picUrlListEntity.getList().get(position);
            // Stores the server URL at the entity's position. Uploads in one batch can finish in
            // any order, so each callback fills its own slot.
            urlEntity.setUrl(data);
            // The grid is rebuilt and loading hidden only once the whole batch has finished.
            // Earlier callbacks just record their URL.
            if (!picUrlListEntity.checkUpload()) return;
            picAdapter.setData(picUrlListEntity.getShowList());
            hideLoading();
        } else if (type == 1) {
            // The video uses a progress bar rather than the loading dialog, so the bar is turned
            // off first.
            vidAdapter.setShowPb(false);
            UrlEntity urlEntity = videoUrlListEntity.getList().get(position);
            urlEntity.setUrl(data);
            if (!videoUrlListEntity.checkUpload()) return;
            vidAdapter.setData(videoUrlListEntity.getShowList());
            hideLoading();
        } else if (type == 2) {
            if (position >= detailUrlListEntity.getList().size()) return;
            UrlEntity urlEntity = detailUrlListEntity.getList().get(position);
            urlEntity.setUrl(data);
            if (!detailUrlListEntity.checkUpload()) return;
            detailAdapter.setData(detailUrlListEntity.getShowList());
            hideLoading();
        } else if (type == 3) {
            UrlListEntity listEntity = houseTypeMsgListAdapter.getUrlListEntity();
            UrlEntity urlEntity = listEntity.getList().get(position);
            urlEntity.setUrl(data);
            // The row shows the local file, while the slot keeps the server URL that was just
            // stored.
            houseTypeMsgListAdapter.setUrlListEntity(listEntity);
            hideLoading();
            houseTypeMsgListAdapter.getDataList().get(position).setUrl(urlEntity.getLocalUrl());
            houseTypeMsgListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteSuccess(int type, int position, String data) {
        if (type == 0) {
            // Entity list and adapter lose the same position, which keeps later positions aligned
            // between them.
            picUrlListEntity.getList().remove(position);
            picAdapter.removeItem(position);
            picAdapter.checkLastPosition();
            hideLoading();
        } else if (type == 1) {
            videoUrlListEntity.getList().remove(position);
            vidAdapter.removeItem(position);
            vidAdapter.checkLastPosition();
            hideLoading();
        } else if (type == 2) {
            detailUrlListEntity.getList().remove(position);
            detailAdapter.removeItem(position);
            detailAdapter.checkLastPosition();
            hideLoading();
        } else if (type == 3) {
            // House-type slots are cleared rather than removed, so row i still matches slot i
            // after a delete.
            ArrayList<UrlEntity> list = houseTypeMsgListAdapter.getUrlListEntity().getList();
            list.get(position).setLocalUrl("");
            list.get(position).setUrl("");
            list.get(position).setBody(null);

            houseTypeMsgListAdapter.getDataList().get(position).setUrl("");
            houseTypeMsgListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void uploadFailure(int type, int position, String data) {
        if (type == 0) {
            // One failed picture drops the whole picture list, including finished uploads. Later
            // successes from the same batch then meet the size guard in uploadSuccess.
            picUrlListEntity.setList(new ArrayList<>());
            picAdapter.setData(picUrlListEntity.getShowList());
            hideLoading();
        } else if (type == 1) {
            vidAdapter.setShowPb(false);
            // Video failure resets its entity and hides the bar. No loading dialog was shown for
            // video, so none is hidden.
            videoUrlListEntity.reset();
            vidAdapter.setData(videoUrlListEntity.getShowList());
        } else if (type == 2) {
            detailUrlListEntity.setList(new ArrayList<>());
            detailAdapter.setData(detailUrlListEntity.getShowList());
            hideLoading();
        } else if (type == 3) {
            // Only the failed row's slot is cleared. The other rows keep their pictures.
            UrlEntity failedEntity = houseTypeMsgListAdapter.getUrlListEntity().getList().get(position);
            failedEntity.setLocalUrl("");
            failedEntity.setUrl("");
            failedEntity.setBody(null);
            hideLoading();
            houseTypeMsgListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getShopDataSuccess(BaseList<ShopBean> data) {
        // Names are added in list order, so a popup position maps straight back to shopBeanList.
        shopBeanList = data.getList();
        ArrayList<String> shopName = new ArrayList<>();
        for (int i = 0; i < shopBeanList.size(); i++) {
            shopName.add(shopBeanList.get(i).getEstateName());
        }
        LogUtils.i(TAG, BaseApplication.gson.toJson(shopName));
        chooseShopPopupView.setList(shopName);
    }

    @Override
    protected void onActivityResult(int requestCode, int
            resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picture selector is handled. Other requests and
        // cancellations only reach super.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 原图path
            // 2.media.getCutPath();裁剪后path，需判断media.isCut();切勿直接使用
            // 3.media.getCompressPath();压缩后path，需判断media.isCompressed();切勿直接使用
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
                // Path order is the compressed path if compressed, else the Android Q path if it
                // is non-empty, else the original path. If the chosen path is empty, the plain
                // path is used, for example when compression is flagged but its path is blank.
                String imgUrl = media.isCompressed() ? media.getCompressPath() : (TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getOriginalPath() : media.getAndroidQToPath());
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = media.getPath();
                }

                // chooseType was set by the add callback that launched the picker, so every
                // selected file goes to that section.
                if (chooseType == 0) {//图片

                    // A null entity means the list did not take the file. That file is skipped and
                    // not uploaded.
                    UrlEntity entity = picUrlListEntity.addEntity(imgUrl);
                    if (entity != null) {
                        showLoading();
                        // Each file is uploaded on its own, tagged with its position, so
                        // uploadSuccess and uploadFailure can find its entry.
                        mPresenter.uploadFile(entity.getBody(), chooseType, entity.getPosition());
                    }
                } else if (chooseType == 1) {//视频
                    // Called with upload progress. It makes the bar visible and passes the
                    // percentage to the adapter.
                    UrlEntity.pbCallbackIm pbCallbackIm = new UrlEntity.pbCallbackIm() {
                        @Override
                        public void getValue(int value) {
                            LogUtils.i(TAG, "percentage -> " + value);
                            vidAdapter.setShowPb(true);
                            vidAdapter.notifyDataSetChanged();
                            vidAdapter.setPbNum(value);
                        }
                    };
                    UrlEntity entity = videoUrlListEntity.getEntity(imgUrl, pbCallbackIm);
                    if (entity != null) {
                        vidAdapter.setShowPb(true);
                        vidAdapter.setData(videoUrlListEntity.getShowList());
                        mPresenter.uploadFile(entity.getBody(), chooseType, entity.getPosition());
                    }
                } else if (chooseType == 2) {//详情图片
                    UrlEntity entity = detailUrlListEntity.addEntity(imgUrl);
                    if (entity != null) {
                        showLoading();
                        mPresenter.uploadFile(entity.getBody(), chooseType, entity.getPosition());
                    }
                } else if (chooseType == 3) {//户型图片
                    // Replaces the slot of the row that opened the picker. Its body is built from
                    // the new local file before uploading.
                    UrlEntity entity = houseTypeMsgListAdapter.getUrlListEntity().getList().get(houseTypePicPosition);
                    entity.setLocalUrl(imgUrl);
                    entity.setBody(houseTypeMsgListAdapter.getUrlListEntity().getUploadBody(imgUrl, null));
                    showLoading();
                    // Callbacks receive entity.getPosition() and use it as an index into the slot
                    // list.
                    mPresenter.uploadFile(entity.getBody(), chooseType, entity.getPosition());
                    LogUtils.i(TAG, BaseApplication.gson.toJson(houseTypeMsgListAdapter.getUrlListEntity()));
                }
            }
        }
    }


    private HashMap<String, Object> getMap() {
        String buildTagsStr = "";
        // Each URL list is taken from its entity list when that list has entries. Otherwise it is
        // reset to empty.
        if (picUrlListEntity.getList().size() > 0) {
            metaUrls = picUrlListEntity.getPostList();
        } else {
            metaUrls = new ArrayList<>();
        }

        if (videoUrlListEntity.getList().size() > 0) {
            // Only the first video URL is posted, matching the video list's capacity of one.
            videoUrl = videoUrlListEntity.getPostList().get(0);
        } else {
            videoUrl = "";
        }

        if (detailUrlListEntity.getList().size() > 0) {
            buildDetailUrls = detailUrlListEntity.getPostList();
        } else {
            buildDetailUrls = new ArrayList<>();
        }

        // Runs before the rows are copied below, so whatever it writes into the rows is included
        // in roomTypeList.
        houseTypeMsgListAdapter.setPostData();

        buildPrice = etPrice.getText().toString();
        buildName = etName.getText().toString();
        // The label text is posted as openTime and deliveryTime, not the stored millisecond
        // values.
        openTime = tvStartTime.getText().toString();
        buildAddr = etAddress.getText().toString();
        propertyYear = etProperty.getText().toString();
        devName = etShop.getText().toString();
        deliveryTime = tvDeliverTime.getText().toString();
        // With no selection or a missing adapter, the exception is caught and the field keeps its
        // previous value, which is empty at first. onPost then decides whether the key is
        // acceptable. The same pattern is used for decoration and property type.
        try {
            saleStatus = adapters.get(0).getDataList().get(adapters.get(0).getCurrentIndex()).getId();

        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<Integer> features = new ArrayList<>();
        try {
            if (adapters.get(1).getIds().size() > 0) {
                // The selected ids are parsed to integers, and Gson writes them as a JSON array
                // with the brackets then removed. For example, ids 3, 7 and 12 become 3,7,12. A
                // non-numeric id throws and leaves buildTagsStr empty.
                buildTags = adapters.get(1).getIds();
                for (int i = 0; i < buildTags.size(); i++) {
                    features.add(Integer.parseInt(buildTags.get(i)));
                }
                // 以逗号分隔的特色 id
                buildTagsStr = BaseApplication.gson.toJson(features).replace("[", "").replace("]", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            decorateStand = adapters.get(2).getDataList().get(adapters.get(2).getCurrentIndex()).getId();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            propertyType = adapters.get(3).getDataList().get(adapters.get(3).getCurrentIndex()).getId();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Works on a copy so removing empty rows does not change the adapter's list.
        List<HouseTypeMsgBean> dataList = new ArrayList<>(houseTypeMsgListAdapter.getDataList());
        for (Iterator<HouseTypeMsgBean> iter = dataList.iterator(); iter.hasNext(); ) {
            HouseTypeMsgBean houseTypeMsgBean = iter.next();
            // A row is dropped only when area is 0, there is no URL, and type and price are both
            // null. A partly filled row stays so checkData can reject it.
            if (houseTypeMsgBean.getArea() == 0 &&
                    TextUtils.isEmpty(houseTypeMsgBean.getUrl())
                    && houseTypeMsgBean.getType() == null
                    && houseTypeMsgBean.getPrice() == null) {
                iter.remove();
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("buildImgUrls", metaUrls);
        // The video key is added only when a video was uploaded. The date keys are added only when
        // their hasTime flag is set.
        if (!TextUtils.isEmpty(videoUrl))
            map.put("buildVedioUrl", videoUrl);
        map.put("buildName", buildName);
        if (hasTime2)
            map.put("deliveryTime", deliveryTime);
        map.put("buildPrice", buildPrice);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        map.put("areaCode", areaCode);
        map.put("buildAddr", buildAddr);
        map.put("saleStatus", saleStatus);

        map.put("buildTags", buildTagsStr);
        if (hasTime1)
            map.put("openTime", openTime);
        map.put("propertyYear", propertyYear);
        map.put("devName", devName);
        map.put("decorateStand", decorateStand);//装修标准
        map.put("propertyType", propertyType);
        map.put("roomTypeList", dataList);
        map.put("buildDetailUrls", buildDetailUrls);
        map.put("estateId", estateId);

        // The user id comes from the stored login data, and onPost requires this key.
        map.put("userId", UserInfoParse.getUserIDLong());
        HashMapUtil.checkMapEmpty(map);
        return map;
    }
}
