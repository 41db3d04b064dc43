/*
 * Shows a paged list of house listings, narrowed by area, room type, rent range and extra filters,
 * in one of two list layouts the user can switch between. Each filter popup writes its choice into
 * fields, and every change or pull-to-refresh resets pageNo to 1 and calls onFilterChange. That
 * method builds the request map and asks the presenter for a page of 10. The presenter answers
 * through getRoomList or getRoomListFailure, which replace or extend both adapters. Changing the
 * city label stores it and reloads subway and district data, which getSubwaySuccess and getCityDS
 * pass on to the area popup.
 */
package com.elremex.pickmelive.HouseModule.HouseList.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.HouseModule.HouseList.mvp.contract.HouseListContract;
import com.elremex.pickmelive.HouseModule.HouseList.mvp.model.HouseListModel;
import com.elremex.pickmelive.HouseModule.HouseList.mvp.model.entity.CityDSInfo;
import com.elremex.pickmelive.HouseModule.HouseList.mvp.presenter.HouseListPresenter;
import com.elremex.pickmelive.HouseModule.Inquire.ui.InquireActivity;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.HouseModule.cityList.ui.CityListActivity;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.RoomCollectionEntity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.home.adapter.HomeHouseListAdapter;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.ChooseAreaPopupView;
import com.elremex.pickmelive.ui.popup.ChooseFilterPopupView;
import com.elremex.pickmelive.ui.popup.ChooseRentPopupView;
import com.elremex.pickmelive.ui.popup.ChooseTypePopupView;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.ui.widget.NoScrollViewPager;
import com.elremex.pickmelive.util.CityUtil;
import com.elremex.pickmelive.util.HashMapUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * View half of the house-list contract. The presenter is built by hand in initView, and
 * ButterKnife binds the views in onCreate once super.onCreate has returned.
 */
public class HouseListActivity extends BaseMvpActivity<HouseListPresenter> implements HouseListContract.View {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_switch_type)
    ImageView ivSwitchType;
    @BindView(R.id.iv_area)
    ImageView ivArea;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.iv_rent)
    ImageView ivRent;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    @BindView(R.id.ll_rent)
    View llRent;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    /**
     * Compact list; it and rvBig always get the same data, and only one of them is visible at a
     * time.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Every filter popup is anchored at this view, because onViewClicked always passes it to
     * showPartShadow.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.rv_big)
    RecyclerView rvBig;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    /**
     * Made visible only when the first page comes back with isReview equal to 1; later pages never
     * change it.
     */
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Each popup is created the first time its header is tapped and reused after that, so its
     * callbacks are registered once.
     */
    private ChooseAreaPopupView chooseAreaPopupView;
    private ChooseTypePopupView chooseTypePopupView;
    private ChooseRentPopupView chooseRentPopupView;
    private ChooseFilterPopupView chooseFilterPopupView;

    private List<HotCity> hotCities = new ArrayList<>();
    private CityPicker cityPicker;
    private LocatedCity locatedCity;
    /**
     * These flags flip on every header tap and go back to false when the matching popup is
     * dismissed; they only drive the arrow rotation in setSelected.
     */
    private boolean isOpenType;
    private boolean isOpenArea;
    private boolean isOpenRent;
    private boolean isOpenFilter;

    /**
     * -1 means no area filter, and onFilterChange then sends only the default city code from the
     * stored adcode.
     */
    private int areaType = -1;//0周边，1行政区，2地铁
    /**
     * These four are sent only when areaType is 1, and the three metro fields only when it is 2;
     * otherwise they keep old values unsent.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String metroCity = "";
    private String metroLine = "";
    private String metroStation = "";
    /**
     * Unlike the area fields, these are put into every request even when empty, and are then
     * passed through HashMapUtil.checkMapEmpty with the rest of the map.
     */
    private String roomType = "";
    private String roomTag = "";
    private String minPrice = "";
    private String maxPrice = "";
    private String orderBy = "";
    private String cashType = "";
    private String directType = "";
    /**
     * Read once from the launching intent in initView and sent as 1 or 0.
     */
    private boolean isGood;

    private HomeHouseListAdapter adapter;
    private HomeHouseListAdapter bigAdapter;
    /**
     * When true, rvBig is shown and rv is hidden; it is toggled only by iv_switch_type.
     */
    private boolean isBig;
    /**
     * Stays null until getCityDS runs; it is handed to the area popup each time that popup opens.
     */
    private List<CityDSInfo.CityDSBean.DistrictsBean> areaBeans;
    private SubwayLineBean.SubwayBean subwayData;
    /**
     * Set to 1 by refreshList, raised by loadMoreData before the request, and lowered again when a
     * later page fails.
     */
    private int pageNo;//从第一页开始

    @Override
    protected int initLayoutId() {
        return R.layout.activity_house_list;
    }

    @Override
    protected void initView() {
        // Must exist before tvCity.setText below, because that call fires the city watcher, which
        // uses mPresenter at once.
        mPresenter = new HouseListPresenter(new HouseListModel(new RepositoryManager()), this);
        Intent intent = getIntent();
        // Without the extra, isGood keeps its default of false.
        if (intent.hasExtra("isGood")) {
            isGood = intent.getBooleanExtra("isGood", false);
        }
        setBarColor(R.color.color_yellow, false, vTop);
        initListener();
        // Attached before the initial setText so the first city value also triggers the subway and
        // district loads.
        tvCity.addTextChangedListener(new MyTextWatch() {

            @Override
            public void afterTextChanged(Editable s) {
                //城市变化时保存并重新加载地铁和区域数据
                try {
                    // The label is stored first and then read back, so the presenter calls below
                    // use the freshly stored city.
                    SPUtils.setCity(tvCity.getText().toString());
                    LogUtil.i(TAG, SPUtils.getCity());
                    // A city name ending in 市 is sent without that character.
                    mPresenter.getSubway(SPUtils.getCity().replace("市", ""));
                    // Uses the first four characters of the stored adcode; a shorter code throws,
                    // and the catch below stops the district load while the subway request has
                    // already gone out.
                    mPresenter.getLocalCityDS(SPUtils.getAdCode().substring(0, 4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvCity.setText(SPUtils.getCity());
        // Pull-to-refresh reloads page 1, and load-more asks for the next page.
        addRefreshListener(refreshLayout);
        Glide.with(this).load(R.mipmap.icon_error_build_room).into(ivEmpty);
        ((TextView) clEmpty.findViewById(R.id.tv_type)).setText("暂时没有房源信息~");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The search key becomes the label text, which onFilterChange sends as keyWord whenever it
        // is non-empty.
        if (intent.hasExtra("searchKey")) {
            String searchKey = intent.getStringExtra("searchKey");
            tv.setText(searchKey);
        }
        // First load of page 1 with whatever filters are set at this point.
        refreshList();
    }

    /**
     * Runs when this instance is reused. onFilterChange still reads buildType through getIntent(),
     * which keeps returning the launching intent because setIntent is not called here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("searchKey")) {
            String searchKey = intent.getStringExtra("searchKey");
            tv.setText(searchKey);
        }
        refreshList();
    }

    /**
     * Builds the query from the current field state and the stored location, then asks for page
     * pageNo with a page size of 10. For example, with areaType 2 the map gets city, the three
     * metro keys and the shared filter keys, but no lng, lat or district keys.
     */
    private void onFilterChange() {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(tv.getText().toString()))
            map.put("keyWord", tv.getText().toString());//首页语音搜索关键字
        // Default city filter. When areaType is 1 it is overwritten with the popup's city value
        // below.
        map.put("city", SPUtils.getAdCode().substring(0, 4));
        // Distance is shown on the items only in the nearby mode, which is also the only mode that
        // sends coordinates.
        adapter.setShowDistance(areaType == 0);
        bigAdapter.setShowDistance(areaType == 0);
        if (areaType == 0) {
            map.put("lng", SPUtils.getLnt());//经度
            map.put("lat", SPUtils.getLat());//纬度
        } else if (areaType == 1) {
            map.put("province", province);//省
            map.put("city", city);//市
            map.put("district", district);//区
            map.put("street", street);//街道
        } else if (areaType == 2) {
            map.put("metroCity", metroCity);//选择地铁城市
            map.put("metroLine", metroLine);//地铁线路
            map.put("metroStation", metroStation);//地铁站点
        }
        map.put("roomType", roomType);//户型
        map.put("roomTag", roomTag);//标签，多个用逗号隔开
        map.put("minPrice", minPrice);//小价
        map.put("maxPrice", maxPrice);//大价
        map.put("orderBy", orderBy);//排序
        map.put("cashType", cashType);//支付类型
        map.put("directType", directType);//朝向
        map.put("isGood", isGood ? 1 : 0);

        // buildType is added after this check and is put in only when it is non-empty.
        HashMapUtil.checkMapEmpty(map);
        LogUtils.i(TAG, BaseApplication.gson.toJson(map));
        Intent intent = getIntent();
        String buildType = "";
        if (intent.hasExtra("buildType"))
            buildType = intent.getStringExtra("buildType");
        // A non-empty buildType from the launching intent switches the request to
        // indexRoomsForType; both calls use the same map and the same paging.
        if (!TextUtils.isEmpty(buildType)) {
            map.put("buildType", buildType);
            mPresenter.indexRoomsForType(map, pageNo, 10);
        } else {
            mPresenter.indexRooms(map, pageNo, 10);
        }

    }

    /**
     * Sets up the library's city picker. A pick sets tvCity and then stores the adcode looked up
     * from the city name.
     */
    private void initCityPicker() {
        cityPicker = CityPicker.from(this) //activity或者fragment
                .enableAnimation(true)    //启用动画效果，默认无
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)    //自定义动画
                .setLocatedCity(locatedCity)  //APP自身已定位的城市，传null会自动定位
                .setHotCities(hotCities)    //指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // This setText fires the city watcher before setAdCode runs below, so that
                        // watcher reads the adcode stored before this pick.
                        tvCity.setText(data.getName());
                        Log.e(TAG, "onPick: " + String.format("点击的数据：%s，%s", data.getName(), data.getCode()));
                        // The code is looked up by name in the application's province data, and
                        // whatever comes back is stored.
                        String code = CityUtil.getCityCodeByName(data.getName(), BaseApplication.getProvinceDataBeans());
                        LogUtils.i(TAG, "code " + code);
                        SPUtils.setAdCode(code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLocate() {

                    }
                });
    }

    private void addRefreshListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    /**
     * Every filter change goes through here, so a new filter always starts again from page 1.
     */
    private void refreshList() {
        pageNo = 1;
        onFilterChange();
    }

    /**
     * Raised before the request; getRoomListFailure lowers it again if that page fails.
     */
    private void loadMoreData() {
        pageNo++;
        onFilterChange();

    }

    /**
     * The four label watchers do nothing. Both adapters start out with the same empty list
     * instance, and getRoomList later gives bigAdapter its own copy.
     */
    private void initListener() {
        tvArea.addTextChangedListener(new MyTextWatch() {

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvType.addTextChangedListener(new MyTextWatch() {

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvRent.addTextChangedListener(new MyTextWatch() {

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvFilter.addTextChangedListener(new MyTextWatch() {

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ArrayList<HomeListBean.PageListBean> data = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeHouseListAdapter(this);
        adapter.setData(data);
        rv.setAdapter(adapter);
        rvBig.setLayoutManager(new LinearLayoutManager(this));
        // The second constructor argument selects the large item layout used when isBig is true.
        bigAdapter = new HomeHouseListAdapter(this, true);
        bigAdapter.setData(data);
        rvBig.setAdapter(bigAdapter);
    }

    /**
     * Only the arrow image changes: it is rotated 270 degrees while the popup is open and 0
     * degrees otherwise.
     */
    private void setSelected(ImageView iv, TextView tv, boolean selected) {
        iv.setRotation(selected ? 270 : 0);
    }

    /**
     * Type 0 is area, 1 room type, 2 rent and 3 extra filters. Each popup is built once, anchored
     * at v from its first call, and its callbacks write the matching fields and call refreshList.
     */
    private void showPartShadow(View v, int type) {
        if (type == 0) {
            if (chooseAreaPopupView == null) {
                XPopup.Builder popupBuilder = new XPopup.Builder(this).atView(v).autoOpenSoftInput(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                                // Resetting here makes the next header tap count as opening the
                                // popup again.
                                isOpenArea = false;
                                setSelected(ivArea, tvArea, false);
                            }
                        });
                chooseAreaPopupView = (ChooseAreaPopupView) popupBuilder.asCustom(new ChooseAreaPopupView(this));
                chooseAreaPopupView.setCallback(new ChooseAreaPopupView.Callback() {
                    @Override
                    public void onClick(String data, HashMap<String, Object> map, int type) {
                        // The popup is closed before the new state is applied, which also resets
                        // the arrow through onDismiss.
                        chooseAreaPopupView.dismiss();
                        areaType = type;
                        // Nearby mode keeps the old district and metro fields, but onFilterChange
                        // ignores them when areaType is 0.
                        if (areaType == 0) {

                        } else if (areaType == 1) {
                            province = (String) map.get("province");
                            city = (String) map.get("city");
                            district = (String) map.get("district");
                            street = (String) map.get("street");
                        } else if (areaType == 2) {
                            metroCity = (String) map.get("metroCity");
                            metroLine = (String) map.get("metroLine");
                            metroStation = (String) map.get("metroStation");
                            // Only metro labels are shortened: a seven-character label becomes its
                            // first four characters followed by "...".
                            if (data.length() > 4)
                                data = data.substring(0, 4) + "...";
                        }

                        tvArea.setText(data);
                        refreshList();
                    }

                    // Reset clears the mode and the label but does not reload; the next request
                    // sends no area filter because areaType is -1.
                    @Override
                    public void onReset() {
                        areaType = -1;
                        tvArea.setText("");
                    }
                });
            }
            // Pushed on every open so that district or subway data that arrived after the popup
            // was built still reaches it.
            chooseAreaPopupView.setAreaBeans(areaBeans);
            chooseAreaPopupView.setSubwayData(subwayData);
            chooseAreaPopupView.show();
        } else if (type == 1) {
            if (chooseTypePopupView == null) {
                XPopup.Builder popupBuilder = new XPopup.Builder(this).atView(v).autoOpenSoftInput(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                                isOpenType = false;
                                setSelected(ivType, tvType, false);
                            }
                        });
                chooseTypePopupView = (ChooseTypePopupView) popupBuilder.asCustom(new ChooseTypePopupView(this));
                chooseTypePopupView.setCallback(new ChooseTypePopupView.Callback() {
                    @Override
                    public void onClick(FilterListBean bean, int type) {
                        // A null choice keeps the previous roomType and label but still reloads.
                        if (bean != null) {
                            tvType.setText(bean.getName());
                            roomType = bean.getId();
                        }
                        refreshList();
                    }

                    // Reset only clears the state; the list is reloaded on the next change or
                    // refresh.
                    @Override
                    public void onReset() {
                        tvType.setText("");
                        roomType = "";
                    }
                });
            }
            chooseTypePopupView.show();
        } else if (type == 2) {
            if (chooseRentPopupView == null) {
                XPopup.Builder popupBuilder = new XPopup.Builder(this).atView(v).autoOpenSoftInput(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                                isOpenRent = false;
                                setSelected(ivRent, tvRent, false);
                            }
                        });
                chooseRentPopupView = (ChooseRentPopupView) popupBuilder.asCustom(new ChooseRentPopupView(this));
                chooseRentPopupView.setCallback(new ChooseRentPopupView.Callback() {
                    @Override
                    public void onClick(QueryInfo.QueryInfoBean.SetValueBean bean, int type) {
                        LogUtils.w("Request", "position " + type);
                        // A null choice clears the price range, so the request then sends empty
                        // bounds.
                        if (bean != null) {
                            minPrice = bean.getMinValue();
                            maxPrice = bean.getMaxValue();
                            String name = bean.getName();
                            tvRent.setText(name);
                        } else {
                            minPrice = "";
                            maxPrice = "";
                            tvRent.setText("");
                        }
                        refreshList();
                    }

                    @Override
                    public void onReset() {
                        tvRent.setText("");
                        minPrice = "";
                        maxPrice = "";
                    }
                });
            }
            chooseRentPopupView.show();
        } else if (type == 3) {
            if (chooseFilterPopupView == null) {
                XPopup.Builder popupBuilder = new XPopup.Builder(this).atView(v).autoOpenSoftInput(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                                isOpenFilter = false;
                                setSelected(ivFilter, tvFilter, false);
                            }
                        });
                chooseFilterPopupView = (ChooseFilterPopupView) popupBuilder.asCustom(new ChooseFilterPopupView(this));
                chooseFilterPopupView.setCallback(new ChooseFilterPopupView.Callback() {
                    // arrays[0] holds the sort order and arrays[2] and arrays[3] hold direction
                    // and payment type, each using only its first item. arrays[1] holds tags
                    // joined by commas, so values x, y and z become "x,y,z".
                    @Override
                    public void onClick(ArrayList[] arrays, int type) {
                        // All four fields are cleared first so that a group left empty in this
                        // pick drops out of the request.
                        orderBy = "";
                        cashType = "";
                        directType = "";
                        roomTag = "";
                        boolean isFilter = false;

                        if (arrays[0] != null && arrays[0].size() > 0) {
                            isFilter = true;
                            QueryInfo.QueryInfoBean.SetValueBean bean = (QueryInfo.QueryInfoBean.SetValueBean) arrays[0].get(0);
                            orderBy = bean.getValue();
                        }
                        if (arrays[1] != null && arrays[1].size() > 0) {
                            isFilter = true;
                            ArrayList<QueryInfo.QueryInfoBean.SetValueBean> tag = arrays[1];
                            for (int i = 0; i < tag.size(); i++) {
                                QueryInfo.QueryInfoBean.SetValueBean setValueBean = tag.get(i);
                                if (i == 0) {
                                    roomTag = setValueBean.getValue();
                                } else {
                                    roomTag += "," + setValueBean.getValue();
                                }
                            }
                        }
                        if (arrays[2] != null && arrays[2].size() > 0) {
                            isFilter = true;
                            QueryInfo.QueryInfoBean.SetValueBean bean = (QueryInfo.QueryInfoBean.SetValueBean) arrays[2].get(0);
                            directType = bean.getValue();
                        }
                        if (arrays[3] != null && arrays[3].size() > 0) {
                            isFilter = true;
                            QueryInfo.QueryInfoBean.SetValueBean bean = (QueryInfo.QueryInfoBean.SetValueBean) arrays[3].get(0);
                            cashType = bean.getValue();
                        }

                        refreshList();
                        // The label shows 筛选 when any group had a selection and is cleared
                        // otherwise.
                        if (isFilter)
                            tvFilter.setText("筛选");
                        else
                            tvFilter.setText("");
                    }

                    @Override
                    public void onReset() {
                        orderBy = "";
                        cashType = "";
                        directType = "";
                        roomTag = "";
                        tvFilter.setText("");
                    }


                });
            }

            chooseFilterPopupView.show();
        }
    }

    /**
     * The back arrow and the city and search entries navigate away. Each filter header flips its
     * open flag and arrow before showing its popup, and the switch icon swaps list layouts.
     */
    @OnClick({R.id.iv_back, R.id.ll_city, R.id.ll_search, R.id.ll_area, R.id.ll_type, R.id.ll_rent, R.id.ll_filter, R.id.iv_switch_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, InquireActivity.class));
                break;
            case R.id.ll_city:
                startActivity(new Intent(this, CityListActivity.class));
                break;
            case R.id.ll_area:
                isOpenArea = !isOpenArea;
                setSelected(ivArea, tvArea, isOpenArea);
                showPartShadow(ll, 0);
                break;
            case R.id.ll_type:
                isOpenType = !isOpenType;
                setSelected(ivType, tvType, isOpenType);
                showPartShadow(ll, 1);
                break;
            case R.id.ll_rent:
                isOpenRent = !isOpenRent;
                setSelected(ivRent, tvRent, isOpenRent);
                showPartShadow(ll, 2);
                break;
            case R.id.ll_filter:
                isOpenFilter = !isOpenFilter;
                setSelected(ivFilter, tvFilter, isOpenFilter);
                showPartShadow(ll, 3);
                break;

            // No reload is needed because both adapters always hold the same pages; only
            // visibility and the icon change.
            case R.id.iv_switch_type:
                isBig = !isBig;
                ivSwitchType.setImageResource(isBig ? R.mipmap.icon_house_type_big : R.mipmap.icon_house_type);
                if (isBig) {
                    rv.setVisibility(View.GONE);
                    rvBig.setVisibility(View.VISIBLE);
                } else {
                    rv.setVisibility(View.VISIBLE);
                    rvBig.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Both system back and the back arrow go through back(), which returns to MainActivity and
     * does not simply pop this screen.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Posted to the main looper, so MainActivity is started and this screen finished on a
        // later pass of the message queue.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(HouseListActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Appends the given views to list in argument order.
     */
    private void addItem(ArrayList list, View... views) {
        Collections.addAll(list, views);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * If the stored city changed while this screen was in the background, this setText fires the
     * city watcher, which reloads the subway and district data before the list reloads from page
     * 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.equals(tvCity.getText().toString(), SPUtils.getCity())) {//切换城市
            tvCity.setText(SPUtils.getCity());
            refreshList();
        }
    }

    /**
     * Both refresh indicators are stopped, whichever one was running. Page 1 replaces the data in
     * both lists, and later pages are appended to both.
     */
    @Override
    public void getRoomList(HomeListBean obj) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        List<HomeListBean.PageListBean> pageList = obj.getPageList();
        if (pageNo == 1) {
            tvTip.setVisibility(obj.getIsReview() == 1 ? View.VISIBLE : View.GONE);
            adapter.setData(pageList);
            // bigAdapter gets its own ArrayList copy of the first page, while the second argument
            // is the list the compact adapter was given.
            bigAdapter.setData(new ArrayList<>(pageList));
            // The empty view is decided only on page 1, so an empty later page leaves it as it
            // was.
            clEmpty.setVisibility(pageList.size() != 0 ? View.GONE : View.VISIBLE);
        } else {
            adapter.addData(pageList);
            bigAdapter.addData(pageList);
        }
    }

    @Override
    public void getRoomListFailure() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A failed later page is requested again on the next load-more.
        if (pageNo > 1)
            pageNo--;
    }

    /**
     * If the area popup has not been opened yet, chooseAreaPopupView is null and the call throws
     * into the catch. The data still reaches the popup on its first open through showPartShadow.
     */
    @Override
    public void getSubwaySuccess(SubwayLineBean.SubwayBean data) {
        subwayData = data;
        try {
            for (int i = 0; i < subwayData.getLine().size(); i++) {
                LogUtil.i(TAG, BaseApplication.gson.toJson(subwayData.getLine().get(i)));
            }
            chooseAreaPopupView.setSubwayData(subwayData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCityDS(CityDSInfo obj) {
        // Replaces any earlier district list, for example after the city changes.
        areaBeans = obj.getCityDS().getDistricts();
        //弹窗未创建时，打开时会再设置区域数据
        if (chooseAreaPopupView != null) {
            chooseAreaPopupView.setAreaBeans(areaBeans);
        }
    }

    /**
     * Builds the line names with every "/" removed, so "A/B" becomes "AB". On an exception it
     * returns the names collected so far, and a null list gives an empty result.
     */
    public ArrayList<String> getLineStr(List<SubwayLineBean.SubwayBean.LineBean> line) {
        ArrayList<String> lineArr = new ArrayList<>();
        try {
            for (int i = 0; i < line.size(); i++) {
                lineArr.add(line.get(i).getLineName().replace("/", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lineArr;
    }

    /**
     * Collects the station names of one line in order. A null line or station list ends in the
     * catch and returns what was collected, which is empty in those cases.
     */
    public ArrayList<String> getSubwayStr(SubwayLineBean.SubwayBean.LineBean lineBean) {
        ArrayList<String> arr = new ArrayList<>();
        try {
            List<SubwayLineBean.SubwayBean.LineBean.PoisBean> pois = lineBean.getPois();
            for (int i = 0; i < pois.size(); i++) {
                arr.add(pois.get(i).getPoiName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arr;
    }

    /**
     * Required by the contract; collection results have no effect on this screen.
     */
    @Override
    public void getRoomCollection(RoomCollectionEntity obj) {

    }

    /**
     * Required by the contract; nothing on this screen reacts to an uncollect.
     */
    @Override
    public void unCollectionSuccess(int id) {

    }

}
