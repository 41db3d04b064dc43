/*
 * Shows a paged list of property listings that can be narrowed by city, district, room type, price
 * and a group of extra filters. Each filter is kept as a string field. onFilterChange gathers
 * these fields into one request map and passes it to the presenter with the current page, and
 * loadListSuccess either replaces the list or appends to it, depending on that page. The four
 * dropdown popups are built the first time they are opened and then reused; each one writes its
 * fields and reloads from page 1. The city label drives the district list. Once location
 * permission is granted, a one-shot AMap location fix can overwrite the city label and then builds
 * a city picker.
 */
package com.elremex.pickmelive.PropertyModule.PropertyList.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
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
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.HouseModule.Inquire.ui.InquirePropertyActivity;
import com.elremex.pickmelive.HouseModule.cityList.ui.CityListActivity;
import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.BuildCollectionEntity;
import com.elremex.pickmelive.ManagerModule.startList.ui.CollectionListActivity;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.PropertyModule.PropertyList.mvp.contract.PropertyListContract;
import com.elremex.pickmelive.PropertyModule.PropertyList.mvp.model.PropertyListModel;
import com.elremex.pickmelive.PropertyModule.PropertyList.mvp.presenter.PropertyListPresenter;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.PropertyModule.adapter.HomePropertyListAdapter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.ProvinceDataBean;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.ChooseCityAreaPopupView;
import com.elremex.pickmelive.ui.popup.ChoosePricePopupView;
import com.elremex.pickmelive.ui.popup.ChoosePropertyFilterPopupView;
import com.elremex.pickmelive.ui.popup.ChoosePropertyTypePopupView;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.ui.widget.NoScrollViewPager;
import com.elremex.pickmelive.util.AMAPLocationUtils;
import com.elremex.pickmelive.util.CityUtil;
import com.elremex.pickmelive.util.HashMapUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.utils;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PropertyListActivity extends BaseMvpActivity<PropertyListPresenter> implements PropertyListContract.View {
    @BindView(R.id.iv_back_s)
    ImageView ivBackS;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_search_title)
    LinearLayout llSearchTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.iv_area)
    ImageView ivArea;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.iv_rent)
    ImageView ivRent;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    @BindView(R.id.ll_rent)
    LinearLayout llRent;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;

    /**
     * Current page. refreshList sets it back to 1 and loadMoreData adds 1, both before the request
     * is sent. loadListSuccess reads it to decide whether to replace the list or append to it.
     */
    private int pageNo = 1;
    /**
     * Fixed page size sent with every request.
     */
    private int pageSize = 10;
    /**
     * Each popup is created on its first open in showPartShadow and its callbacks are registered
     * only then. Later opens reuse the same instance.
     */
    private ChooseCityAreaPopupView chooseCityAreaPopupView;
    private ChoosePropertyTypePopupView choosePropertyTypePopupView;
    private ChoosePricePopupView choosePricePopupView;
    private ChoosePropertyFilterPopupView choosePropertyFilterPopupView;
    /**
     * Set by tapping a filter tab and cleared by that popup's onDismiss. They only decide the
     * arrow rotation in setSelected.
     */
    private boolean isOpenArea;
    private boolean isOpenType;
    private boolean isOpenRent;
    private boolean isOpenFilter;
    /**
     * Filter values default to empty strings, and every one of them is put into the request map,
     * empty or not.
     */
    private String saleStatus = "";
    private String buildTags = "";
    private String minPrice = "";
    private String maxPrice = "";
    private String roomType = "";
    /**
     * Filled only from a chosen district code by prefix: code "330106" gives province "33" and
     * city "3301". All three are cleared together whenever the district is cleared or the saved
     * city changes.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private String minBuildArea = "";
    private String maxBuildArea = "";
    private String buildAddr = "";
    private String priceOrderBy = "";//价格筛选（ASC：升序DESC：降序,空则不排序）
    private String decorateStand = "";//装修程度
    private String propertyType = "";//物业类型（0-住宅1-公寓2-小产证3-商铺4-写字楼空置5-写字楼租时租）
    /**
     * Rebuilt each time the city label's text changes. The district popup reports a position that
     * is used as an index into this list, so its items are set from this same list right before
     * every show.
     */
    private List<ProvinceDataBean.CityBean.AreaBean> areaBeans;
    /**
     * Set only from the "data" extra; when non-empty it is added to the request as estatesId.
     */
    private String estatesId;
    /**
     * Created in initListener. It must exist before the first result reaches loadListSuccess.
     */
    private HomePropertyListAdapter adapter;

    @Override
    protected void initView() {
        // The presenter is built by hand here with its model and repository. refreshList calls
        // mPresenter, so this has to run before any load.
        mPresenter = new PropertyListPresenter(new PropertyListModel(new RepositoryManager()), this);

        // Also sets up the RecyclerView adapter and starts the location permission request.
        initListener();

        // The watcher is added before the city text is set below, so that first setText already
        // fills areaBeans.
        tvCity.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                // The area list is rebuilt from the new city text, with "市" stripped.
                areaBeans = CityUtil.getAreaBeanByName(s.toString().replace("市", ""), CityUtil.JsonDataToString(PropertyListActivity.this));
                LogUtils.i(TAG, BaseApplication.gson.toJson(areaBeans));
            }
        });
        // Shows the saved city; the watcher above then loads that city's districts.
        tvCity.setText(SPUtils.getCity());
        // The empty-state image is loaded once; loadListSuccess only toggles its container.
        Glide.with(this).load(R.mipmap.icon_error_property).into(ivEmpty);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The city may have been changed in CityListActivity. setText then rebuilds the area list,
        // and the old city's area is cleared before the list is reloaded from page 1.
        if (!TextUtils.equals(tvCity.getText().toString(), SPUtils.getCity())) {
            tvCity.setText(SPUtils.getCity());
            tvArea.setText("");
            area = "";
            province = "";
            city = "";
            refreshList();
        }
    }

    @Override
    public void onDestroy() {
        // The client exists only after location permission was granted and initLocation ran, so it
        // can still be null here.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 200 matches the system permission request made in initListener when
        // RxPermissions reports a denial.
        if (requestCode == 200 && AMAPLocationUtils.isGranted(grantResults)) {
            initLocation();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_property_list;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The search key is put into tv, and onFilterChange sends tv's text as the keyword, so
        // this text becomes the search term.
        if (intent.hasExtra("searchKey")) {
            String searchKey = intent.getStringExtra("searchKey");
            tv.setText(searchKey);
        }

        // A non-empty "title" extra hides the search bar; the keyword from tv still applies.
        if (intent.hasExtra("title") && !TextUtils.isEmpty(intent.getStringExtra("title"))) {
            llSearchTitle.setVisibility(View.GONE);
        }

        // A "data" extra limits the list to one estate through estatesId and also hides the search
        // bar.
        if (intent.hasExtra("data")) {
            ShopBean estatesBean = (ShopBean) intent.getSerializableExtra("data");
            if (estatesBean != null) {
                llSearchTitle.setVisibility(View.GONE);
                estatesId = estatesBean.getId();
            }
        }
        // Listeners are attached before the first load, so pull-to-refresh and load-more work as
        // soon as results arrive.
        addRefreshListener(refreshLayout);
        // First load, page 1, using the intent's search key and estate id.
        refreshList();
    }

    private void addRefreshListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // 下拉刷新时执行此监听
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a new searchKey reloads the list; the current filters are kept and combined with
        // the new keyword.
        if (intent.hasExtra("searchKey")) {
            String searchKey = intent.getStringExtra("searchKey");
            tv.setText(searchKey);
            refreshList();
        }
    }

    private void refreshList() {
        // Page is reset first because loadListSuccess checks pageNo == 1 to replace the list and
        // update the empty view.
        pageNo = 1;
        onFilterChange();
    }

    private void loadMoreData() {
        // Page is increased before the request; the same filter map is rebuilt, so only the page
        // differs from the last request.
        pageNo += 1;
        onFilterChange();
    }

    private void onFilterChange() {
        HashMap<String, Object> map = new HashMap<>();
        // estatesId is left out entirely when empty, unlike the filter fields below.
        if (!TextUtils.isEmpty(estatesId)) {
            map.put("estatesId", estatesId);
        }
        map.put("saleStatus", saleStatus);
        map.put("buildTags", buildTags);
        map.put("minPrice", minPrice);
        map.put("maxPrice", maxPrice);
        map.put("roomType", roomType);
        map.put("province", province);
        map.put("area", area);
        map.put("minBuildArea", minBuildArea);
        map.put("maxBuildArea", maxBuildArea);
        map.put("buildAddr", buildAddr);
        map.put("priceOrderBy", priceOrderBy);
        map.put("decorateStand", decorateStand);
        map.put("propertyType", propertyType);
        // Keyword is taken from the visible search text rather than a field, so anything shown in
        // tv is sent.
        if (!TextUtils.isEmpty(tv.getText())) {
            map.put("keyword", tv.getText().toString());
        }
        // A chosen district gives its own four-character city prefix. Otherwise the first four
        // characters of the saved ad code are used: "330106" becomes "3301".
        if (!TextUtils.isEmpty(city)) {
            map.put("city", city);
        } else {
            map.put("city", SPUtils.getAdCode().substring(0, 4));
        }
        // HashMapUtil.checkMapEmpty gets the map before it is logged and sent.
        HashMapUtil.checkMapEmpty(map);
        // The JSON form is only logged; the map itself goes to the presenter.
        String json = BaseApplication.gson.toJson(map);
        LogUtils.i(TAG, json);
        // The result comes back in loadListSuccess.
        mPresenter.buildList(map, pageNo, pageSize);
    }

    @OnClick({R.id.iv_back_s, R.id.ll_city, R.id.ll_type, R.id.ll_area, R.id.ll_rent, R.id.ll_filter, R.id.ll_search, R.id.iv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
            // The city is changed in another screen, and onResume notices the new saved city and
            // reloads.
            case R.id.ll_city:
                startActivity(new Intent(this, CityListActivity.class));
                break;
            // Each filter tab flips its open flag, rotates its arrow, and opens its popup under
            // this.view. It uses the field, because the parameter named view is the tapped tab.
            case R.id.ll_type:
                isOpenType = !isOpenType;
                setSelected(ivType, tvType, isOpenType);
                showPartShadow(this.view, 1);
                break;
            case R.id.ll_area:
                isOpenArea = !isOpenArea;
                setSelected(ivArea, tvArea, isOpenArea);
                showPartShadow(this.view, 0);
                break;
            case R.id.ll_rent:
                isOpenRent = !isOpenRent;
                setSelected(ivRent, tvRent, isOpenRent);
                showPartShadow(this.view, 2);
                break;
            case R.id.ll_filter:
                isOpenFilter = !isOpenFilter;
                setSelected(ivFilter, tvFilter, isOpenFilter);
                showPartShadow(this.view, 3);
                break;
            case R.id.ll_search:
                startActivity(new Intent(PropertyListActivity.this, InquirePropertyActivity.class));
                break;
            case R.id.iv_collection:
                startActivity(new Intent(this, CollectionListActivity.class));
                break;
        }
    }

    /**
     * Adds every given view to the list, in argument order.
     */
    private void addItem(ArrayList arrayList, View... items) {
        Collections.addAll(arrayList, items);
    }

    /**
     * Only the arrow rotates: 270 degrees when open, 0 when closed. Label color comes from the
     * text watchers in initListener.
     */
    private void setSelected(ImageView imageView, TextView textView, boolean openType) {
        imageView.setRotation(openType ? 270 : 0);
    }

    /**
     * 按下标弹出对应的筛选弹窗（0-区域 1-户型 2-价格 3-更多）
     */
    private void showPartShadow(View contentView, int index) {
        // Index 0 is the district popup; its items come from areaBeans, which depends on the
        // current city.
        if (index == 0) {
            if (chooseCityAreaPopupView == null) {
                // Anchored under the given view. onDismiss clears the open flag and arrow, so the
                // next tap on the tab opens it again.
                chooseCityAreaPopupView = (ChooseCityAreaPopupView) new XPopup.Builder(this)
                        .atView(contentView)
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                isOpenArea = false;
                                setSelected(ivArea, tvArea, false);
                            }
                        })
                        .asCustom(new ChooseCityAreaPopupView(this));
                chooseCityAreaPopupView .setCallback(new ChooseCityAreaPopupView.Callback() {
                    @Override
                    public void onClick(String s, int position) {
                        // Position -1 dismisses without changing the district or reloading.
                        chooseCityAreaPopupView.dismiss();
                        if (position != -1) {
                            // An empty label clears district, province and city together, so the
                            // request falls back to the saved ad code for its city.
                            if (!TextUtils.isEmpty(s)) {
                                tvArea.setText(s);
                                // The reported position indexes areaBeans. Province and city are
                                // the 2- and 4-character prefixes of the chosen district's code.
                                area = areaBeans.get(position).getCode();
                                province = area.substring(0, 2);
                                city = area.substring(0, 4);
                            } else {
                                tvArea.setText("");
                                area = "";
                                province = "";
                                city = "";
                            }
                            refreshList();
                        }
                    }

                    @Override
                    public void onReset() {
                        tvArea.setText("");
                        area = "";
                        province = "";
                        city = "";
                        refreshList();
                    }
                });
            }
            // Items are reset from the current areaBeans before every show, so a city change is
            // reflected without rebuilding the popup.
            chooseCityAreaPopupView.setList(CityUtil.getAreaStrList(areaBeans));
            chooseCityAreaPopupView.show();

        } else if (index == 1) {
            // Index 1 is the room type popup; the chosen bean's id becomes roomType.
            if (choosePropertyTypePopupView == null) {
                choosePropertyTypePopupView = (ChoosePropertyTypePopupView) new XPopup.Builder(this)
                        .atView(contentView)
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                isOpenType = false;
                                setSelected(ivType, tvType, false);
                            }
                        })
                        .asCustom(new ChoosePropertyTypePopupView(this));
                choosePropertyTypePopupView.setCallback(new ChoosePropertyTypePopupView.Callback() {
                    @Override
                    public void onClick(FilterListBean bean, int position) {
                        choosePropertyTypePopupView.dismiss();
                        if (bean != null) {
                            tvType.setText(bean.getName());
                            roomType = bean.getId();
                        }
                        refreshList();
                    }

                    @Override
                    public void onReset() {
                        tvType.setText("");
                        roomType = "";
                        refreshList();
                    }
                });
            }
            choosePropertyTypePopupView.show();

        } else if (index == 2) {
            // Index 2 is the price popup; it sets minPrice and maxPrice as a pair.
            if (choosePricePopupView == null) {
                choosePricePopupView = (ChoosePricePopupView) new XPopup.Builder(this)
                        .atView(contentView)
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                isOpenRent = false;
                                setSelected(ivRent, tvRent, false);
                            }
                        })
                        .asCustom(new ChoosePricePopupView(this));
                choosePricePopupView.setCallback(new ChoosePricePopupView.Callback() {
                    @Override
                    public void onClick(QueryInfo.QueryInfoBean.SetValueBean bean, int position) {
                        // Position -1 leaves prices and label unchanged and keeps the popup open,
                        // but the list still reloads.
                        if (position != -1) {
                            choosePricePopupView.dismiss();
                            String name = "";
                            // A null bean clears both prices and leaves the label empty.
                            if (bean == null) {
                                minPrice = "";
                                maxPrice = "";
                            } else {
                                name = bean.getName();
                                minPrice = bean.getMinValue();
                                maxPrice = bean.getMaxValue();
                                // The label is cut to four characters: a six-character name shows
                                // only its first four.
                                if (name.length() > 4) {
                                    name = name.substring(0, 4);
                                }
                            }
                            tvRent.setText(name);
                        }
                        refreshList();
                    }

                    @Override
                    public void onReset() {
                        // Reset clears both bounds and the label, then reloads.
                        tvRent.setText("");
                        minPrice = "";
                        maxPrice = "";
                        refreshList();
                    }
                });
            }
            choosePricePopupView.show();

        } else if (index == 3) {
            // Index 3 is the extra-filter popup. Its callback reads six groups, so it expects
            // arrayLists to have at least six entries.
            if (choosePropertyFilterPopupView == null) {
                choosePropertyFilterPopupView = (ChoosePropertyFilterPopupView) new XPopup.Builder(this)
                        .atView(contentView)
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                isOpenFilter = false;
                                setSelected(ivFilter, tvFilter, false);
                            }
                        })
                        .asCustom(new ChoosePropertyFilterPopupView(this));
                choosePropertyFilterPopupView.setCallback(new ChoosePropertyFilterPopupView.Callback() {
                    @Override
                    public void onClick(ArrayList[] arrayLists, int position) {
                        // Position -1 keeps all extra filters and the popup as they were, but the
                        // list still reloads.
                        if (position != -1) {
                            choosePropertyFilterPopupView.dismiss();
                            boolean isChange = false;
                            // Every extra filter is cleared first, so a group with nothing
                            // selected drops out of the request.
                            priceOrderBy = "";
                            minBuildArea = "";
                            maxBuildArea = "";
                            buildTags = "";
                            saleStatus = "";
                            decorateStand = "";
                            propertyType = "";
                            // Group 0 is the sort order; only its first item is used.
                            if (arrayLists[0] != null && arrayLists[0].size() > 0) {
                                isChange = true;
                                QueryInfo.QueryInfoBean.SetValueBean setValueBean = (QueryInfo.QueryInfoBean.SetValueBean) arrayLists[0].get(0);
                                priceOrderBy = setValueBean.getValue();
                            }
                            // Group 1 gives the building-area range from its first item.
                            if (arrayLists[1] != null && arrayLists[1].size() > 0) {
                                isChange = true;
                                QueryInfo.QueryInfoBean.SetValueBean setValueBean = (QueryInfo.QueryInfoBean.SetValueBean) arrayLists[1].get(0);
                                minBuildArea = setValueBean.getMinValue();
                                maxBuildArea = setValueBean.getMaxValue();
                            }
                            // Group 2 is the only multi-select group: the values "a", "b", "c"
                            // become buildTags "a,b,c".
                            if (arrayLists[2] != null && arrayLists[2].size() > 0) {
                                isChange = true;
                                List<QueryInfo.QueryInfoBean.SetValueBean> setValueBeans = arrayLists[2];
                                for (int i = 0; i < setValueBeans.size(); i++) {
                                    QueryInfo.QueryInfoBean.SetValueBean setValueBean = (QueryInfo.QueryInfoBean.SetValueBean) setValueBeans.get(i);
                                    if (i == 0) {
                                        buildTags = setValueBean.getValue();
                                    } else {
                                        buildTags += "," + setValueBean.getValue();
                                    }
                                }
                            }
                            // Groups 3, 4 and 5 each take the first item's value as saleStatus,
                            // decorateStand and propertyType.
                            if (arrayLists[3] != null && arrayLists[3].size() > 0) {
                                isChange = true;
                                QueryInfo.QueryInfoBean.SetValueBean setValueBean = (QueryInfo.QueryInfoBean.SetValueBean) arrayLists[3].get(0);
                                saleStatus = setValueBean.getValue();
                            }
                            if (arrayLists[4] != null && arrayLists[4].size() > 0) {
                                isChange = true;
                                QueryInfo.QueryInfoBean.SetValueBean setValueBean = (QueryInfo.QueryInfoBean.SetValueBean) arrayLists[4].get(0);
                                decorateStand = setValueBean.getValue();
                            }
                            if (arrayLists[5] != null && arrayLists[5].size() > 0) {
                                isChange = true;
                                QueryInfo.QueryInfoBean.SetValueBean setValueBean = (QueryInfo.QueryInfoBean.SetValueBean) arrayLists[5].get(0);
                                propertyType = setValueBean.getValue();
                            }
                            // The tab label is set only when at least one group had a selection.
                            // The watcher then turns it yellow, and an empty label turns it gray.
                            if (isChange) {
                                tvFilter.setText("更多");
                            } else {
                                tvFilter.setText("");
                            }
                        }
                        refreshList();
                    }

                    @Override
                    public void onReset() {
                        // Reset clears the same seven fields as the selection path, then reloads.
                        priceOrderBy = "";
                        minBuildArea = "";
                        maxBuildArea = "";
                        buildTags = "";
                        saleStatus = "";
                        decorateStand = "";
                        propertyType = "";
                        tvFilter.setText("");
                        refreshList();
                    }
                });
            }
            choosePropertyFilterPopupView.show();
        }
    }

    @Override
    public void loadListSuccess(BaseList<PropertyListBean> list) {
        // Both are finished because the same callback answers pull-to-refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the data and shows the empty view only when nothing came back. Later
        // pages append, and the empty view is left as it was.
        if (pageNo == 1) {
            clEmpty.setVisibility(list.getList().size() == 0 ? View.VISIBLE : View.GONE);
            adapter.setData(list.getList());
        } else {
            adapter.addData(list.getList());
        }
    }

    @Override
    public void getRoomCollection(BuildCollectionEntity entity) {

    }

    @Override
    public void unCollectionSuccess(int position) {

    }

    private void initListener() {
        // Each filter label turns yellow when it has text and gray when it is empty. Setting a
        // label to "" is therefore how a cleared filter is shown.
        tvArea.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                if (tvArea.getText().length() > 0) {
                    tvArea.setTextColor(utils.getColorByJava(R.color.color_yellow));
                } else {
                    tvArea.setTextColor(utils.getColorByJava(R.color.color_gray_70));
                }
            }
        });
        tvType.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                if (tvType.getText().length() > 0) {
                    tvType.setTextColor(utils.getColorByJava(R.color.color_yellow));
                } else {
                    tvType.setTextColor(utils.getColorByJava(R.color.color_gray_70));
                }
            }
        });
        tvRent.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                if (tvRent.getText().length() > 0) {
                    tvRent.setTextColor(utils.getColorByJava(R.color.color_yellow));
                } else {
                    tvRent.setTextColor(utils.getColorByJava(R.color.color_gray_70));
                }
            }
        });
        tvFilter.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                if (tvFilter.getText().length() > 0) {
                    tvFilter.setTextColor(utils.getColorByJava(R.color.color_yellow));
                } else {
                    tvFilter.setTextColor(utils.getColorByJava(R.color.color_gray_70));
                }
            }
        });

        // The adapter is created here, so initListener must run before any load result arrives.
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomePropertyListAdapter(this);
        rv.setAdapter(adapter);

        //动态请求权限
        RxPermissions permissions = new RxPermissions(this);
        // RxPermissions emits true only when both location permissions are granted. In that case
        // the location is fetched right away.
        permissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {//申请成功
                initLocation();
            } else {
                toastUtils.showSingleToast("定位权限未开启，无法定位");
                // After a denial, the system dialog is shown again with code 200, and a later
                // grant goes through onRequestPermissionsResult to initLocation.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
            }
        });
    }

    /**
     * Assigned in initLocation and handed to the client there.
     */
    public AMapLocationListener mLocationListener;
    /**
     * Stays null until a fix succeeds; initCityPicker passes whatever value it has.
     */
    private LocatedCity locatedCity;

    private void initLocation() {
        //初始化定位
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                //可在其中解析amapLocation获取相应内容。
                double latitude = aMapLocation.getLatitude();//纬度
                double longitude = aMapLocation.getLongitude();//经度
                String address = aMapLocation.getAddress();
                String country = aMapLocation.getCountry();
                String province = aMapLocation.getProvince();
                String city = aMapLocation.getCity();
                String district = aMapLocation.getDistrict();
                String street = aMapLocation.getStreet();
                String streetNum = aMapLocation.getStreetNum();
                String cityCode = aMapLocation.getCityCode();
                String adCode = aMapLocation.getAdCode();
                String aoiName = aMapLocation.getAoiName();
                String buildingId = aMapLocation.getBuildingId();
                String floor = aMapLocation.getFloor();
                int gpsAccuracyStatus = aMapLocation.getGpsAccuracyStatus();
                // Error code 0 marks a successful fix. Only then is the located city kept and
                // shown, and setting the label rebuilds areaBeans through the city watcher without
                // reloading the list.
                if (aMapLocation.getErrorCode() == 0) {
                    // Built with an empty code, from the located city and province only.
                    locatedCity = new LocatedCity(city, province, "");
                    tvCity.setText(city);
                }
                Log.e(TAG, "onLocationChanged: toJson -> " + aMapLocation.toJson(1));
                // Any error text other than "success" is shown to the user. The callback still
                // goes on to build the picker.
                if (aMapLocation.getErrorInfo() != null && !"success".equals(aMapLocation.getErrorInfo())) {
                    toastUtils.showSingleLongToast(aMapLocation.getErrorInfo());
                }
                // The picker is built after every callback, success or not, so it may get a null
                // located city.
                initCityPicker();
            }
        };

        //初始化client
        mLocationClient = new AMapLocationClient(BaseApplication.currentApplication());
        // The listener is set before the options and before startLocation, so the first result is
        // not lost.
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode: the client stops after a single result, so this callback is expected to
        // fire once.
        mLocationOption.setOnceLocation(true);
        // 设置返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置获取数据连接超时时间；如果获取位置信息超过设置的时间没有返回结果，程序将立即返回
        mLocationOption.setHttpTimeOut(20000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // The result comes back to mLocationListener.
        mLocationClient.startLocation();
    }

    /**
     * Null until initLocation runs; onDestroy checks for this before releasing it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private CityPicker cityPicker;
    /**
     * Stays empty, so the picker gets no hot cities.
     */
    private List<HotCity> hotCities = new ArrayList<>();

    /**
     * Builds the picker from the last located city and the empty hot city list.
     */
    private void initCityPicker() {
        cityPicker = CityPicker.from(this) //activity或者fragment
                .enableAnimation(true) //启用动画效果
                .setAnimationStyle(R.style.DefaultCityPickerAnimation) //设置自定义动画
                .setLocatedCity(locatedCity)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A picked city only replaces the label. The watcher rebuilds areaBeans,
                        // but the saved city, the filters and the list are left as they were.
                        tvCity.setText(data.getName());
                        Log.e(TAG, "onPick: " + String.format("点击的数据：%s，%s", data.getName(), data.getCode()));
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLocate() {

                    }
                });

    }


}
