/*
 * Collects and submits a building's details: the place picked on the map, the nearest metro
 * station and its distance, the building type, floor and room counts, standard fees and any extra
 * named fees. Each EditText is mirrored into a String field by a text watcher. The location, metro
 * and code fields are filled from the place-picker result intent, the subway data and a
 * reverse-geocode callback. On submit, getMap turns this shared state into a request map, and
 * onPost checks its JSON for required keys and for consistent metro data before calling
 * uploadBuildInfo. When a building id is passed in, getDataSuccess loads the saved record into the
 * views and fields and keeps a JSON snapshot, which onPost uses to refuse an unchanged
 * resubmission of a building that failed review.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildDetail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.FilterTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.contract.UploadBuildDetailContract;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.UploadBuildDetailModel;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.BuildInfo;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.presenter.UploadBuildDetailPresenter;
import com.elremex.pickmelive.HouseModule.UploadBuildList.adapter.UploadBuildListAdapter;
import com.elremex.pickmelive.HouseModule.UploadGeocoding.ui.UploadGeocodingActivity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.result.ui.ResultActivity;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model.entity.MakeBillDetailBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.SoftKeyBoardListener;
import com.elremex.pickmelive.ui.popup.ChooseOtherPriceNamePopupView;
import com.elremex.pickmelive.ui.popup.ChooseSubwayPopupView;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.CityUtil;
import com.elremex.pickmelive.util.CustomClickListener;
import com.elremex.pickmelive.util.DensityUtil;
import com.elremex.pickmelive.util.HashMapUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the contract's view callbacks and the map SDK's geocode listener, of which only the
 * reverse-geocode result is used.
 */
public class UploadBuildDetailActivity extends BaseMvpActivity<UploadBuildDetailPresenter>
        implements UploadBuildDetailContract.View, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v0)
    LinearLayout v0;
    @BindView(R.id.tv_plot)
    TextView tvPlot;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.v2)
    LinearLayout v2;
    @BindView(R.id.tv_floor)
    EditText tvFloor;
    @BindView(R.id.v3)
    LinearLayout v3;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_way_dis)
    EditText tvWayDis;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.v4)
    ConstraintLayout v4;
    @BindView(R.id.tv_floor_num)
    EditText tvFloorNum;
    @BindView(R.id.v5)
    LinearLayout v5;
    @BindView(R.id.tv_room_num)
    EditText tvRoomNum;
    @BindView(R.id.v6)
    LinearLayout v6;
    @BindView(R.id.tv_manager_price)
    EditText tvManagerPrice;
    @BindView(R.id.v7)
    LinearLayout v7;
    @BindView(R.id.tv_water_price)
    EditText tvWaterPrice;
    @BindView(R.id.v8)
    LinearLayout v8;
    @BindView(R.id.tv_el_price)
    EditText tvElPrice;
    @BindView(R.id.v9)
    LinearLayout v9;
    @BindView(R.id.tv_post_add_build)
    TextView tvPostAddBuild;
    @BindView(R.id.v)
    LinearLayout v;
    @BindView(R.id.myScrollView)
    NestedScrollView myScrollView;
    @BindView(R.id.v10)
    LinearLayout v10;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.ll_tip)
    View clTip;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.v_top)
    View vTop;
    private UploadBuildListAdapter adapter;
    /**
     * Rows added for extra named fees, in display order. getOtherPrice reads the values from these
     * views, so each row is added to and removed from both this list and llAdd together.
     */
    private ArrayList<View> otherViews = new ArrayList<>();
    private boolean isFirst = true;
    //地铁信息
    private String metroCity = "";//所在城市
    private String metroCityCode = "";//所在城市的编码
    private String metroLine = "";//所在线路
    private String metroLineCode = "";//所在线路名称的编码
    private String metroStation = "";//所在站点
    private String metroStationCode = "";//所在站点名称的编码
    private String metroDistance = "";//到站点的距离
    //地址信息
    private String province = "";
    private String city = "";
    private String district = "";//区
    private String street = "";//街道
    /**
     * Codes are derived in onNewIntent from prefixes of the tip's adcode, or restored from the
     * saved record.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String districtCode = "";
    private String streetCode = "";
    //楼栋信息
    private String buildAddr = "";
    private String buildName = "";
    private String buildNo = "";
    /**
     * These keep the raw typed text; getMap parses them into numbers and leaves out any that do
     * not parse.
     */
    private String totalFloor = "";
    private String roomNum = "";
    private String propertyFee = "";
    private String waterFee = "";
    private String energyFee = "";
    /**
     * JSON of the last non-empty extra-fee list, written by getOtherPrice; the request carries the
     * list itself under otherFeeList.
     */
    private String otherFee = "";
    /**
     * Single-choice grid of building types. Its current index picks buildType on submit, and -1
     * means nothing is chosen.
     */
    private FilterTabListAdapter typeAdapter;
    private String[] areaArr = {"城中村", "小区", "公寓"};
    private String[] valueArr = {"CZC", "XQ", "GY"};
    private String status = "";
    private ChooseSubwayPopupView chooseSubwayPopupView;
    private ChooseOtherPriceNamePopupView chooseOtherPriceNamePopupView;
    /**
     * Last subway data received for the metro city; the station callback looks up the line name in
     * it by the popup's first-column position.
     */
    private SubwayLineBean.SubwayBean subwayBean;
    private GeocodeSearch geocoderSearch;
    /**
     * Id of an existing building, passed as the "data" extra. When set, it triggers loading of the
     * record and is sent as "id" with the upload.
     */
    private String buildId;
    private BuildInfo.InfoBean bean;
    /**
     * Marks a building that was sent back after review; it turns on the unchanged-resubmission
     * check in onPost.
     */
    private boolean isNoPass;
    private HashMap<String, Object> dataMap;
    /**
     * JSON of the request built right after loading. It stays null when no id was given or loading
     * failed part-way, and then the equals check in onPost never matches.
     */
    private String dataMapStr;
    private String buildType = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_upload_detail;
    }

    @Override
    protected void initView() {
        // The presenter is created first because the subway request below already goes through it.
        mPresenter = new UploadBuildDetailPresenter(new UploadBuildDetailModel(new RepositoryManager()), this);
        // Pan is the default input mode; showPrice switches to resize only while its popup is
        // open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setBarColor(R.color.colorWhite, true, vTop);
        tvTitle.setText("上传楼栋详情");
        tvErrorTip.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(tvErrorTip.getText().toString())) {
                    clTip.setVisibility(View.VISIBLE);
                }
            }
        });
        // Requests subway lines for the saved city with every "市" character removed; false keeps
        // any current metro selection.
        mPresenter.getSubway(SPUtils.getCity().replace("市", ""), false);
        initPop();
        // Each watcher below copies its field's text into the matching String field on every
        // change. This includes changes made by setText in getDataSuccess and getSubwaySuccess, so
        // these fields follow the displayed text.
        tvFloor.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                buildNo = tvFloor.getText().toString();
                if (TextUtils.isEmpty(buildNo)) {
                }
            }
        });
        tvFloorNum.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                totalFloor = tvFloorNum.getText().toString();
            }
        });
        tvRoomNum.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                roomNum = tvRoomNum.getText().toString();
            }
        });
        tvManagerPrice.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                propertyFee = tvManagerPrice.getText().toString();
            }
        });
        tvWaterPrice.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                waterFee = tvWaterPrice.getText().toString();
            }
        });
        tvElPrice.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                energyFee = tvElPrice.getText().toString();
            }
        });
        tvWayDis.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                metroDistance = tvWayDis.getText().toString();
            }
        });
        // Two-column grid of building types, using names and values from the stored "buildingType"
        // query data in the same order, so index k of both lists describes one option.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        typeAdapter = new FilterTabListAdapter(this, R.layout.item_house_build_typel);
        typeAdapter.setClickColor(R.color.color_yellow);
        typeAdapter.setNormalColor(R.color.color_gray_c9);
        typeAdapter.setClickStatues(R.drawable.bg_shape_yellow_line_5r);
        typeAdapter.setNormalStatues(R.drawable.bg_shape_gray_line_5r);
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<String> arrayValueList = new ArrayList<>();
        List<QueryInfo.QueryInfoBean.SetValueBean> queryInfoBean = SPUtils.getQueryDataByKey("buildingType");
        for (int i = 0; i < queryInfoBean.size(); i++) {
            arrayList.add(queryInfoBean.get(i).getName());
            arrayValueList.add(queryInfoBean.get(i).getValue());
        }
        typeAdapter.setData(getFilterList(arrayList, arrayValueList));
        rv.setAdapter(typeAdapter);
        // Submission runs only from onSingleClick; onFastClick is left empty.
        tvPostAddBuild.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onFastClick() {
            }

            @Override
            protected void onSingleClick() {
                onPost();
            }
        });
        // Shows the tip bar while the remark text is non-empty and hides it when the text is
        // cleared, for example by the iv_delete click.
        tvErrorTip.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(tvErrorTip.getText().toString())) {
                    clTip.setVisibility(View.VISIBLE);
                } else {
                    clTip.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Pairs names with values by index; arrayValueList must be at least as long as arrayList, or
     * the get call throws.
     */
    private ArrayList<FilterListBean> getFilterList(ArrayList<String> arrayList, ArrayList<String> arrayValueList) {
        ArrayList<FilterListBean> allList = new ArrayList<>();
        for (int k = 0; k < arrayList.size(); k++) {
            allList.add(new FilterListBean(arrayList.get(k), arrayValueList.get(k)));
        }
        return allList;
    }

    private ArrayList<FilterListBean> getFilterList(String[] arr, String[] arrValue) {
        ArrayList<FilterListBean> allList = new ArrayList<>();
        for (int k = 0; k < arr.length; k++) {
            allList.add(new FilterListBean(arr[k], arrValue[k]));
        }
        return allList;
    }


    @Override
    protected void initData() {
        // With an id, the saved record is requested and arrives in getDataSuccess; without one,
        // the form starts empty.
        Intent intent = getIntent();
        if (intent.hasExtra("data")) {
            buildId = intent.getStringExtra("data");
        }
        if (!TextUtils.isEmpty(buildId)) {
            mPresenter.getData(buildId);
        }
        LogUtils.i(TAG, "buildId -> " + buildId);
        if (intent.hasExtra("isNoPass")) {
            isNoPass = intent.getBooleanExtra("isNoPass", false);
        }
        // Hiding the keyboard also closes the extra-fee name popup, which opens with the keyboard
        // up because of autoOpenSoftInput.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                try {
                    if (chooseOtherPriceNamePopupView != null)
                        chooseOtherPriceNamePopupView.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("geoTip")) {
            Tip tip = intent.getParcelableExtra("geoTip");
            if (tip == null) {
                return;
            }
            // The name and the district-plus-address text are shown, then read back into buildName
            // and buildAddr, which getMap sends.
            tvPlot.setText(tip.getName());
            String address = String.format("%s%s", tip.getDistrict(), tip.getAddress());
            tvAddress.setText(address);
            // A tip without a point throws here, and the catch keeps the previous coordinates.
            try {
                lat = tip.getPoint().getLatitude();
                lng = tip.getPoint().getLongitude();
            } catch (Exception e) {
                e.printStackTrace();
            }
            buildName = tvPlot.getText().toString();
            buildAddr = tvAddress.getText().toString();
            // Codes are taken as adcode prefixes. For an adcode of 110105, provinceCode is 11,
            // cityCode is 1101, the name lookups below use 110000 and 110100, and districtCode and
            // streetCode both take the full 110105.
            String adCode = tip.getAdcode();
            provinceCode = adCode.substring(0, 2);
            cityCode = adCode.substring(0, 4);
            districtCode = adCode;
            streetCode = adCode;
            try {
                // The province lookup passes 0 and the city lookup passes 1. If either throws, the
                // district parsing below is skipped as well, and district keeps its old value.
                province = CityUtil.getNameByCode(provinceCode + "0000", CityUtil.JsonDataToString(this), 0);
                city = CityUtil.getNameByCode(cityCode + "00", CityUtil.JsonDataToString(this), 1);
                // Takes the text after the first "省", if any, and then after the first "市". A
                // district string without a "市" throws, is caught here, and leaves district empty.
                district = "";
                String districtText = tip.getDistrict();
                if (districtText.contains("省")) {
                    districtText = districtText.split("省")[1];
                }
                district = districtText.split("市")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            // street is filled later and asynchronously, by onRegeocodeSearched for this same
            // point.
            onGeocodeSearch(tip.getPoint());
        }
        if (intent.hasExtra("city")) {
            try {
                // true tells getSubwaySuccess that the metro city changed, so it clears the chosen
                // line, station and distance.
                mPresenter.getSubway(intent.getStringExtra("city"), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's layout.
        ButterKnife.bind(this);
    }

    private void initPop() {
        // The subway picker is created once; its line data arrives later through getSubwaySuccess.
        chooseSubwayPopupView = (ChooseSubwayPopupView) new XPopup.Builder(this).
                asCustom(new ChooseSubwayPopupView(this));
        chooseSubwayPopupView.setCallback(new ChooseSubwayPopupView.Callback() {
            @Override
            public void onClick(SubwayLineBean.SubwayBean.LineBean.PoisBean subwayStation, int leftCurrent) {
                // A leftCurrent of -1 closes the popup without changing the selection; any other
                // value records the clicked station.
                if (leftCurrent == -1) {
                    chooseSubwayPopupView.dismiss();
                } else {
                    tvWay.setText(subwayStation.getPoiName());
                    try {
                        // The line name comes from subwayBean at the popup's first-column
                        // position, and the codes come from the station. If this line throws, all
                        // four metro fields keep their old values while the label already shows
                        // the new station.
                        metroLine = subwayBean.getLine().get(chooseSubwayPopupView.getFirstPosition()).getLineName();
                        metroLineCode = subwayStation.getLineCode();
                        metroStation = subwayStation.getPoiName();
                        metroStationCode = subwayStation.getPoiCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void showPrice() {
        // The popup is built on first use and then reused. Its callback adds a fee row only for a
        // non-empty name and otherwise asks for one.
        if (chooseOtherPriceNamePopupView == null) {
            chooseOtherPriceNamePopupView = (ChooseOtherPriceNamePopupView) new XPopup
                    .Builder(this).popupPosition(PopupPosition.Bottom)
                    .autoOpenSoftInput(true)
                    .asCustom(new ChooseOtherPriceNamePopupView(this));
            chooseOtherPriceNamePopupView.setCallback(new ChooseOtherPriceNamePopupView.Callback() {
                @Override
                public void onClick(String string) {
                    if (!TextUtils.isEmpty(string)) {
                        chooseOtherPriceNamePopupView.dismiss();
                        addOtherPrice(string, "");
                    } else {
                        showToast("请输入费用名称");
                    }
                }

                @Override
                public void onDismiss() {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            });
        }
        // Resize mode is used while the popup is shown; its onDismiss callback switches back to
        // pan.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        chooseOtherPriceNamePopupView.show();
    }

    private void onGeocodeSearch(LatLonPoint point) {
        // The search object is created lazily and reused; every result arrives in
        // onRegeocodeSearched.
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        // 200 is the search radius in metres around the point.
        RegeocodeQuery query = new RegeocodeQuery(point, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_way, R.id.tv_plot, R.id.iv_delete, R.id.v10})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
            case R.id.tv_way:
                chooseSubwayPopupView.show();
                break;
            case R.id.tv_plot:
                Intent intent = new Intent(this, UploadGeocodingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_delete:
                tvErrorTip.setText("");
                break;
            case R.id.v10:
                showPrice();
                break;
        }
    }

    private void onPost() {
        // buildType is read from the grid on every submit, so it replaces any value restored in
        // getDataSuccess; an index of -1 sends an empty type.
        int index = typeAdapter.getCurrentIndex();
        if (index != -1) {
            FilterListBean filterListBean = typeAdapter.getDataList().get(index);
            buildType = filterListBean.getId();
        } else {
            buildType = "";
        }
        HashMap<String, Object> hashMap = getMap("CHECKING");
        // For a building that failed review, a request whose JSON equals the load-time snapshot is
        // refused with a toast. Both maps come from getMap over the same fields, so any edited
        // field, fee row or type change makes the strings differ.
        if (isNoPass) {
            boolean isUnchanged = BaseApplication.gson.toJson(hashMap).equals(dataMapStr);
            if (isUnchanged) {
                toastUtils.showSingleToast("您的楼栋审核不通过，请按照要求更改");
                tvPostAddBuild.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_yellow_10r));
                tvPostAddBuild.setEnabled(true);
                return;
            }
        }
        showLoading();
        String bodyStr = BaseApplication.gson.toJson(hashMap);
        LogUtils.w(TAG, bodyStr);
        // Validation works on the JSON text. Each required key must appear in it, and getMap
        // leaves out a numeric key whose text did not parse, so an empty floor count drops
        // totalFloor and fails here. Metro data must be all-or-nothing together with the distance,
        // which the two Check methods test.
        if (bodyStr.contains("lng") && bodyStr.contains("lat") && bodyStr.contains("buildType") && bodyStr.contains("\"province\"") && bodyStr.contains("\"city\"")
                && bodyStr.contains("\"district\"") && bodyStr.contains("buildAddr") && bodyStr.contains("buildName") && bodyStr.contains("buildNo")
                && bodyStr.contains("totalFloor") && bodyStr.contains("roomNum") && bodyStr.contains("propertyFee") && bodyStr.contains("waterFee")
                && bodyStr.contains("energyFee") && !CheckMetro(bodyStr) && !CheckMetroDistance(bodyStr)) {
            mPresenter.uploadBuildInfo(hashMap);
        } else {
            // Restores the button's background and enabled state and asks the user to complete the
            // form.
            hideLoading();
            tvPostAddBuild.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_yellow_10r));
            tvPostAddBuild.setEnabled(true);
            toastUtils.showSingleToast("请完善信息再上传");
        }
    }

    /**
     * Returns true when metroDistance appears but at least one of the six metro name and code keys
     * does not, for example JSON with metroDistance and no metroStationCode. onPost then refuses
     * to upload.
     */
    private boolean CheckMetroDistance(String bodyStr) {
        return (!bodyStr.contains("metroCity") || !bodyStr.contains("metroCityCode") || !bodyStr.contains("metroLine") || !bodyStr.contains("metroLineCode") ||
                !bodyStr.contains("metroStation") || !bodyStr.contains("metroStationCode")) && bodyStr.contains("metroDistance");
    }

    /**
     * Returns true when all six metro keys appear but metroDistance does not, which is a station
     * without a distance; onPost refuses this too. With all seven keys, or with none of them, both
     * checks return false.
     */
    private boolean CheckMetro(String bodyStr) {
        return bodyStr.contains("metroCity") && bodyStr.contains("metroCityCode") && bodyStr.contains("metroLine") && bodyStr.contains("metroLineCode") &&
                bodyStr.contains("metroStation") && bodyStr.contains("metroStationCode") && !bodyStr.contains("metroDistance");
    }

    private void addOtherPrice(String name, String value) {
        // Inflates one fee row showing the name, with 20dp side margins and a 10dp top margin, and
        // appends it to both llAdd and otherViews.
        View v = getLayoutInflater().inflate(R.layout.item_upload_detail_layout, null);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtil.dp2px(20), DensityUtil.dp2px(10), DensityUtil.dp2px(20), 0);
        TextView textView1 = v.findViewById(R.id.tv_name);
        textView1.setText(name);
        v.setLayoutParams(layoutParams);
        // The row's delete icon removes it from the layout and from otherViews, so later calls to
        // getOtherPrice no longer send it.
        v.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llAdd.removeView(v);
                otherViews.remove(v);
            }
        });
        // An empty value leaves the field as inflated, as for rows added from the name popup; rows
        // restored from the record arrive with their fee filled in.
        if (!TextUtils.isEmpty(value)) {
            TextView textView = v.findViewById(R.id.tv_value);
            textView.setText(value);
        }
        llAdd.addView(v);
        otherViews.add(v);
    }

    /**
     * Reads each row's current name and typed fee as strings, in row order, into name/fee maps;
     * rows with an empty fee are still included.
     */
    private ArrayList<HashMap<String, Object>> getOtherPrice() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < otherViews.size(); i++) {
            HashMap<String, Object> hashMap = new HashMap<>();
            View v = otherViews.get(i);
            EditText editText = v.findViewById(R.id.tv_value);
            TextView textView = v.findViewById(R.id.tv_name);
            hashMap.put("name", textView.getText().toString());
            hashMap.put("fee", editText.getText().toString());
            list.add(hashMap);
        }
        LogUtils.w(TAG, BaseApplication.gson.toJson(list));
        // otherFee is replaced only for a non-empty list, so after every row is deleted it still
        // holds the previous JSON.
        if (list.size() > 0) {
            otherFee = BaseApplication.gson.toJson(list);
        }
        return list;
    }

    /**
     * Coordinates of the chosen place, set from the geocode tip or from the loaded record. They
     * stay 0.0 until one of those runs, and getMap puts them as strings.
     */
    private double lat;
    private double lng;

    /**
     * Builds the upload request from the shared fields. It serves both the submit and the
     * load-time snapshot, so both pass through the same conversions.
     */
    private HashMap<String, Object> getMap(String status) {
        HashMap<String, Object> map = new HashMap<>();
        // "id" is present only when an existing building is being edited.
        if (!TextUtils.isEmpty(buildId)) {
            map.put("id", buildId);
        }
        map.put("hostId", UserInfoParse.getUserIDLong());
        map.put("buildType", buildType);
        map.put("lng", String.valueOf(lng));
        map.put("lat", String.valueOf(lat));
        map.put("metroCity", metroCity);
        map.put("metroCityCode", metroCityCode);
        map.put("metroLine", metroLine);
        map.put("metroLineCode", metroLineCode);
        map.put("metroStation", metroStation);
        map.put("metroStationCode", metroStationCode);
        map.put("metroDistance", metroDistance);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("street", street);
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        map.put("districtCode", districtCode);
        map.put("buildAddr", buildAddr);
        map.put("buildName", buildName);
        map.put("buildNo", buildNo);
        // Each count is parsed from its text; blank or non-numeric text throws, is caught, and
        // leaves the key out, which onPost then reports as incomplete. For example, roomNum "12"
        // is sent as 12, while "12a" leaves roomNum out.
        try {
            map.put("totalFloor", Integer.parseInt(totalFloor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            map.put("roomNum", Integer.parseInt(roomNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Fees are parsed as doubles, so a typed "3" is serialized as 3.0.
            map.put("propertyFee", Double.parseDouble(propertyFee));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            map.put("waterFee", Double.parseDouble(waterFee));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            map.put("energyFee", Double.parseDouble(energyFee));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calling getOtherPrice here also refreshes otherFee as a side effect.
        map.put("otherFeeList", getOtherPrice());
        map.put("status", status);
        HashMapUtil.checkMapEmpty(map);
        return map;
    }

    @Override
    public void uploadFailure() {

    }

    @Override
    public void getDataSuccess(BuildInfo data) {
        try {
            bean = data.getInfo();
            // A non-empty review remark is shown, and its watcher then makes the tip bar visible.
            if (!TextUtils.isEmpty(bean.getRemark())) {
                tvErrorTip.setText(bean.getRemark());
            }
            try {
                buildType = bean.getBuildType();
                // Passes the saved type value to the grid to select the matching item; a failure
                // here does not stop the rest of the load.
                typeAdapter.setCurrentIndex(buildType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setText on the EditTexts already updates their String fields through the watchers;
            // the assignments below set the same fields again directly from the record.
            tvPlot.setText(bean.getBuildName());
            tvAddress.setText(bean.getBuildAddr());
            tvFloor.setText(bean.getBuildNo());
            tvWay.setText(bean.getMetroStation());
            tvWayDis.setText(bean.getMetroDistance());
            tvFloorNum.setText(String.valueOf(bean.getTotalFloor()));
            tvRoomNum.setText(String.valueOf(bean.getRoomNum()));
            tvManagerPrice.setText(bean.getPropertyFee().toString());
            tvWaterPrice.setText(bean.getWaterFee().toString());
            tvElPrice.setText(bean.getEnergyFee().toString());
            // lng and lat arrive as strings and must parse; otherwise the remaining steps are
            // skipped.
            lng = Double.parseDouble(bean.getLng());
            lat = Double.parseDouble(bean.getLat());
            metroCity = bean.getMetroCity();
            metroCityCode = bean.getMetroCityCode();
            metroLine = bean.getMetroLine();
            metroLineCode = bean.getMetroLineCode();
            metroStation = bean.getMetroStation();
            metroStationCode = bean.getMetroStationCode();
            metroDistance = bean.getMetroDistance();
            province = bean.getProvince();
            city = bean.getCity();
            district = bean.getDistrict();
            street = bean.getStreet();
            buildAddr = bean.getBuildAddr();
            buildName = bean.getBuildName();
            buildNo = bean.getBuildNo();
            totalFloor = String.valueOf(bean.getTotalFloor());
            roomNum = String.valueOf(bean.getRoomNum());
            propertyFee = String.valueOf(bean.getPropertyFee());
            waterFee = String.valueOf(bean.getWaterFee());
            energyFee = String.valueOf(bean.getEnergyFee());
            String info = bean.getOtherFee();
            // The stored otherFee JSON is parsed into name/fee entries, and each becomes a row
            // with its fee as text; a null parse result adds no rows.
            List<MakeBillDetailBean.OtherFeeDetailBean> otherList = (List<MakeBillDetailBean.OtherFeeDetailBean>)
                    BaseApplication.gson.fromJson(info, new TypeToken<List<MakeBillDetailBean.OtherFeeDetailBean>>() {
                    }.getType());
            if (otherList != null) {
                for (int i = 0; i < otherList.size(); i++) {
                    addOtherPrice(otherList.get(i).getName(), String.valueOf(otherList.get(i).getFee()));
                }
            }
            provinceCode = bean.getProvinceCode();
            cityCode = bean.getCityCode();
            districtCode = bean.getDistrictCode();
            LogUtil.i(TAG, "metroLine " + metroLine);
            LogUtil.i(TAG, "metroDistance " + metroDistance);
            LogUtil.i(TAG, "metroStation " + metroStation);
            // The snapshot is taken last, after every field and fee row is restored, so an
            // untouched form serializes to the same JSON in onPost.
            dataMap = getMap("CHECKING");
            dataMapStr = BaseApplication.gson.toJson(dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSubwaySuccess(SubwayLineBean.SubwayBean entitie, boolean isCityChanged) {
        this.subwayBean = entitie;
        try {
            metroCity = entitie.getCity();
            metroCityCode = entitie.getLine().get(0).getCityCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the city changed, the chosen line and station are cleared. Clearing tvWayDis also
        // clears metroDistance through its watcher, so the metro fields match the new city.
        if (isCityChanged) {
            metroLine = "";
            metroLineCode = "";
            metroStation = "";
            metroStationCode = "";
            tvWay.setText("");
            tvWayDis.setText("");
        }
        List<SubwayLineBean.SubwayBean.LineBean> list = entitie.getLine();
        LogUtils.i(TAG, BaseApplication.gson.toJson(list));
        chooseSubwayPopupView.setSubwayData(list);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        try {
            RegeocodeAddress addressComponent = result.getRegeocodeAddress();
            street = addressComponent.getTownship();
            LogUtils.w(TAG, street);
            LogUtils.w(TAG, addressComponent.getFormatAddress());
            LogUtils.w(TAG, addressComponent.getAdCode());
            LogUtils.w(TAG, addressComponent.getCityCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadSuccess(boolean status) {
        if (status) {
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("isCheckBuildSuccess", true);
            startActivity(intent);
        } else {
            toastUtils.showSingleLongToast("提交成功，预计在一个工作日完成审核");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
