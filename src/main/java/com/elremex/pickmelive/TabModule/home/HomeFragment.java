/*
 * Builds the home tab screen: it binds its views, fills fixed grids for features and recommended
 * services, and sets up a two-page pager that holds a rental list and a new-property list under a
 * tab indicator. All setup runs in a main-thread task posted from initView. That task creates the
 * presenter, subscribes to the event bus, asks for location permission and fires the banner,
 * statistics, query and sale-room requests. The presenter answers through the view callbacks at
 * the end of the class. A one-shot location fix fills the city label only when it is empty and
 * stores coordinates and area code in preferences. A picked city or a "city" bus event refreshes
 * both list fragments, and pull-to-refresh reruns the whole setup.
 */
package com.elremex.pickmelive.TabModule.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListFragment;
import com.elremex.pickmelive.HouseModule.Inquire.ui.InquireActivity;
import com.elremex.pickmelive.HouseModule.cityList.ui.CityListActivity;
import com.elremex.pickmelive.HouseModule.service.ui.ServiceActivity;
import com.elremex.pickmelive.PropertyModule.PropertyList.ui.PropertyListActivity;
import com.elremex.pickmelive.PropertyModule.PropertyList.ui.PropertyListFragment;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.home.adapter.HomeFeaturesListAdapter;
import com.elremex.pickmelive.TabModule.home.adapter.HomeRecommendListAdapter;
import com.elremex.pickmelive.TabModule.home.adapter.HomeSalePriceAdapter;
import com.elremex.pickmelive.TabModule.home.mvp.contract.HouseFragmentContract;
import com.elremex.pickmelive.TabModule.home.mvp.model.HouseFragmentModel;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.BannerBean;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.StatisticEntity;
import com.elremex.pickmelive.TabModule.home.mvp.presenter.HouseFragmentPresenter;
import com.elremex.pickmelive.WebActivity;
import com.elremex.pickmelive.bean.FeaturesBean;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.bean.RecommendServiceBean;
import com.elremex.pickmelive.common.base.BaseFragment;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.ui.widget.TabFragmentPagerAdapter;
import com.elremex.pickmelive.util.AMAPLocationUtils;
import com.elremex.pickmelive.util.CityUtil;
import com.elremex.pickmelive.util.CommonNavigatorUtil;
import com.elremex.pickmelive.util.DensityUtil;
import com.elremex.pickmelive.util.GlideImageLoader;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.rxbus.RxBus;
import com.elremex.pickmelive.util.utils;
import com.youth.banner.Banner;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HouseFragmentPresenter> implements HouseFragmentContract.View {

    private int statusColor = R.color.color_yellow;

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_notice_str)
    ImageView ivNoticeStr;//公告
    @BindView(R.id.rv_features)
    RecyclerView rvFeatures;//功能
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.filpper)
    ViewFlipper filpper;//报表数据
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_social)
    RecyclerView rvSocial;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_more_service)
    ImageView ivMoreService;
    @BindView(R.id.rv_recommend_service)
    RecyclerView rvRecommendService;
    @BindView(R.id.tv_city)
    TextView tvCity;//城市
    @BindView(R.id.rv_sale_price)
    RecyclerView rvSalePrice;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_sale_price)
    TextView tvSaleProce;
    @BindView(R.id.cl)
    CoordinatorLayout cl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.NestedScrollView)
    NestedScrollView NestedScrollView;

    /**
     * Wraps popupView for display. Both are rebuilt by initPop on each failed location fix, so
     * this stays null until the first failure.
     */
    private BasePopupView basePopupView;
    private MyConfirmPopupView popupView;

    /**
     * Area code from a location fix, written only when the city label was empty at that moment.
     */
    private String AdCode;

    /**
     * FragmentPagerAdapter的数据
     */
    private List<Fragment> fragmentList;
    /**
     * view中的ViewPage
     */
    @BindView(R.id.infoPhone_Fragment_pager)
    ViewPager mViewPager;
    @BindView(R.id.infoPhoneTabLayou)
    MagicIndicator mTabLayout;
    /**
     * Both list fragments are assigned in TabLayout, which initView runs after initBus within the
     * same posted task. The bus handler and the city-pick handler call refreshList on both.
     */
    private HouseListFragment houseListFragment;
    private PropertyListFragment propertyListFragment;

    /**
     * Recreated by each initLocation call after the previous client is destroyed, and released in
     * onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Rebuilt on every location fix from city and province with an empty code, and handed to the
     * city picker as the current location.
     */
    private LocatedCity locatedCity;
    private CityPicker cityPicker;
    /**
     * Nothing in this class adds to this list, so the picker is given an empty hot-city list.
     */
    private List<HotCity> hotCities = new ArrayList<>();

    /**
     * Last page selected in the pager, which onResume restores. It starts at 0, the rental page.
     */
    private int clickIndex = 0;

    /**
     * Event-bus subscription, replaced by each initBus call and disposed in onDestroy.
     */
    private Disposable busDisposable;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void refreshData() {
    }

    @Override
    protected void initView() {
        // Setup is posted to the main looper instead of running inline, so it runs only after the
        // current main-thread message returns. The log line at the end of initView therefore
        // prints before any of this setup.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RepositoryManager repositoryManager = new RepositoryManager();
                // A fresh presenter and model are built on every run, including each
                // pull-to-refresh, replacing whatever mPresenter held.
                mPresenter = new HouseFragmentPresenter(new HouseFragmentModel(repositoryManager), HomeFragment.this);
                initBus();
                // Shows the stored city first; a later location fix overwrites the label only if
                // this leaves it empty.
                tvCity.setText(SPUtils.getCity());
                // Location starts on the granted path. On denial the permissions are requested
                // again with request code 200, and onRequestPermissionsResult starts it once granted.
                new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                initLocation();
                            } else {
                                toastUtils.showSingleToast("定位权限未开启，无法定位");
                                requestPermissions(new String[]{
                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                                Manifest.permission.ACCESS_COARSE_LOCATION},
                                        200);
                            }
                        });

                initBanner();
                initFeatures();
                initRecommend();
                initSale();
                TabLayout();
                // Does not depend on the tab setup above; it only sizes the coordinator layout
                // from the screen metrics.
                setHeight();

                // Every later change to the label is saved to preferences as the current city.
                // This includes text set by the location fix, by a city pick and by onResume.
                tvCity.addTextChangedListener(new MyTextWatch() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        SPUtils.setCity(tvCity.getText().toString());
                    }
                });
                // These three requests answer through getBanner, getStatistic and getQueryData;
                // getQueryData is where the refresh spinner is stopped.
                mPresenter.indexBanner();
                mPresenter.indexStatistic();
                mPresenter.queryInfo();

                setBarColor(R.color.color_yellow, true, vTop);
                addRefreshListener(refreshLayout);

                // Only pull-down refresh is used; this screen has no paging.
                refreshLayout.setEnableLoadMore(false);
            }
        });
        LogUtils.e(TAG, "homefragment————————————————————————");
    }

    /**
     * The coordinator layout's minimum height becomes the screen height minus one action-bar
     * height. For example, a 2340 px screen with a 168 px action bar gives 2172 px. If the theme
     * does not resolve actionBarSize, toolbarHeight stays 0 and the full screen height is used.
     */
    private void setHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Throws if the fragment is no longer attached to an activity when the posted task runs.
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int ScreenHeight = metrics.heightPixels;
        int toolbarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        cl.setMinimumHeight(ScreenHeight - toolbarHeight);
    }

    /**
     * Any earlier subscription is disposed first, so repeated setup keeps a single listener. The
     * Disposable is captured in onSubscribe because subscribing with an Observer returns nothing
     * to hold on to.
     */
    private void initBus() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        RxBus.getInstance().getObservable()
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        busDisposable = d;
                        LogUtils.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtils.i(TAG, "onNext:" + s);

                        // Only the exact string "city" is acted on; any other message is logged
                        // and ignored. It refreshes both list fragments, which exist only once
                        // TabLayout has run.
                        if ("city".equals(s)) {
                            houseListFragment.refreshList();
                            propertyListFragment.refreshList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(TAG, "onError");
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.i(TAG, "onComplete");
                    }
                });
    }

    /**
     * Pull-to-refresh reruns the whole initView, which reposts every setup step and data request.
     * The spinner keeps going until getQueryData calls finishRefresh.
     */
    private void addRefreshListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initView();
            }
        });
    }

    /**
     * Fires the sale-room request; its reply is shown by getSaleRoomList in the horizontal list
     * configured on the next line.
     */
    private void initSale() {
        mPresenter.indexSaleRooms();
        rvSalePrice.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initData() {


    }

    /**
     * Re-reads the stored city so a city saved elsewhere shows on return. It also reselects the
     * last page so the pager and the tab label styling match clickIndex.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvCity.setText(SPUtils.getCity());
        mViewPager.setCurrentItem(clickIndex);
    }

    /**
     * Releases the bus subscription and the location client before the superclass teardown runs.
     */
    @Override
    public void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200, sent from the denial branch in initView, restarts location, and
        // only when AMAPLocationUtils.isGranted accepts the results.
        if (requestCode == 200 && AMAPLocationUtils.isGranted(grantResults)) {
            initLocation();
        }
    }


    /**
     * Starts a single high-accuracy location request with address lookup and a 20000 ms (20 s)
     * network timeout, so the listener built here is called once per start. Any previous client is
     * destroyed first, so calling this again, as after the permission retry, leaves only one
     * client running.
     */
    private void initLocation() {
        //初始化定位
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                double latitude = amapLocation.getLatitude();//获取纬度
                double longitude = amapLocation.getLongitude();//获取经度
                String address = amapLocation.getAddress();//文字地址
                String country = amapLocation.getCountry();//国家信息
                String province = amapLocation.getProvince();//省信息
                String city = amapLocation.getCity();//城市信息
                String district = amapLocation.getDistrict();//城区信息
                String street = amapLocation.getStreet();//街道信息
                String streetNum = amapLocation.getStreetNum();//街道门牌号信息
                String cityCode = amapLocation.getCityCode();//城市编码
                String adCode = amapLocation.getAdCode();//地区编码
                String AoiName = amapLocation.getAoiName();//获取当前定位点的AOI信息
                String BuildingId = amapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                String FloorId = amapLocation.getFloor();//获取当前室内定位的楼层
                int GPSStatus = amapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                // Built on every fix, including a failed one, so the picker may receive a city and
                // province from an unsuccessful result.
                locatedCity = new LocatedCity(city, province, "");
                // Latitude and longitude are stored only when the error code is zero.
                if (amapLocation.getErrorCode() == 0) {
                    SPUtils.setLat(String.valueOf(amapLocation.getLatitude()));
                    SPUtils.setLnt(String.valueOf(amapLocation.getLongitude()));
                }
                // The fix fills the label only when it is empty, so a city stored earlier wins
                // over the located one. The area code is saved only in this same case.
                if (TextUtils.isEmpty(tvCity.getText().toString())) {
                    tvCity.setText(city);
                    AdCode = amapLocation.getAdCode();
                    SPUtils.setAdCode(AdCode);
                }

                Log.e(TAG, "onLocationChanged: toJson -> " + amapLocation.toJson(1));

                // A nonzero error code is turned into readable text and shown in a freshly built
                // confirm popup. The picker below is still configured.
                if (amapLocation.getErrorCode() != 0) {
                    String error = AMAPLocationUtils.getErrorInfo(amapLocation.getErrorCode());
                    initPop(error);
                    basePopupView.show();
                }
                // The picker is rebuilt on each fix but only configured here; nothing in this
                // class shows it.
                initCityPicker();
            }
        };

        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(BaseApplication.currentApplication());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置定位超时时间
        mLocationOption.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Configures a city picker bound to this fragment with the located city and the hot-city list.
     * Picking a city updates the label, looks up its code, stores both code and name in
     * preferences, and refreshes both list fragments.
     */
    private void initCityPicker() {
        cityPicker = CityPicker.from(this)
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(locatedCity)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City city) {
                        tvCity.setText(city.getName());
                        Log.e(TAG, "onPick: " + String.format("点击的数据：%s，%s", city.getName(), city.getCode()));
                        // The code is resolved from the city name against the application's
                        // province data rather than taken from city.getCode().
                        String code = CityUtil.getCityCodeByName(city.getName(), BaseApplication.getProvinceDataBeans());
                        LogUtils.i(TAG, "code " + code);
                        SPUtils.setAdCode(code);
                        SPUtils.setCity(city.getName());
                        houseListFragment.refreshList();
                        propertyListFragment.refreshList();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLocate() {
                    }
                });
    }

    /**
     * Builds a confirm-only popup titled with a failure message and the given error text. The
     * cancel text is blank and both listeners just dismiss it. The wrapper stored in basePopupView
     * is what the caller shows right away.
     */
    private void initPop(String content) {
        popupView = new MyConfirmPopupView(mContext);
        popupView.setTitleContent("定位失败", content, "");
        popupView.setCancelText("");
        popupView.setConfirmText("确定");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                popupView.dismiss();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });
        basePopupView = new XPopup.Builder(mContext)
                .asCustom(popupView);
    }

    /**
     * Clears the flipper and rebuilds two pages of three figures each: the first holds the three
     * participant counts, the second the three room counts. Any exception, such as a null
     * statistic block, is printed and leaves only the pages added before it.
     */
    private void initFilpper(StatisticEntity data) {
        filpper.removeAllViews();
        try {
            StatisticEntity.StatisticBean bean = data.getStatistic();
            //第一页
            filpper.addView(getFilpperView(String.valueOf(bean.getHosterCount()), "入驻房东",
                    String.valueOf(bean.getEstateCount()), "入住开发商",
                    String.valueOf(bean.getUserCount()), "租客人数"));
            //第二页
            filpper.addView(getFilpperView(String.valueOf(bean.getBuildingRoomCount()), "可售楼盘(套)",
                    String.valueOf(bean.getRoomNoRentingCount()), "可租房源(套)",
                    String.valueOf(bean.getRoomRentingCount()), "已租房源(套)"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one flipper page and pairs each number with its label in the three report slots.
     * The view is inflated without a parent, so the flipper supplies its layout params when the
     * page is added.
     */
    private View getFilpperView(String tv_report1, String s1,
                                String tv_report2, String s2, String tv_report3, String s3) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_scroll, null);

        TextView tvReport1 = view.findViewById(R.id.tv_report1);
        TextView tvReport2 = view.findViewById(R.id.tv_report2);
        TextView tvReport3 = view.findViewById(R.id.tv_report3);

        TextView tv_report1s = view.findViewById(R.id.tv_report1s);
        TextView tv_report2s = view.findViewById(R.id.tv_report2s);
        TextView tv_report3s = view.findViewById(R.id.tv_report3s);

        tvReport1.setText(tv_report1);
        tv_report1s.setText(s1);
        tvReport2.setText(tv_report2);
        tv_report2s.setText(s2);
        tvReport3.setText(tv_report3);
        tv_report3s.setText(s3);

        return view;
    }

    /**
     * Sets a 5000 ms (5 s) autoplay interval and style 0; images and the click handler are
     * attached later in getBanner. The page-change listener has empty callbacks.
     */
    private void initBanner() {
        //设置轮播间隔
        banner.setDelayTime(5000);
        banner.setBannerStyle(0);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fills a four-column grid with four fixed entries, pairing title[i] with img[i]. Both arrays
     * must keep the same length and order, or entries misalign or the loop overruns img.
     */
    private void initFeatures() {
        rvFeatures.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
        List<FeaturesBean> list = new ArrayList<>();
        String[] title = new String[]{"小区", "公寓", "城中村", "新房"};
        int[] img = new int[]{
                R.mipmap.icon_home_grid1,
                R.mipmap.icon_home_grid2,
                R.mipmap.icon_home_grid3,
                R.mipmap.icon_home_grid4
        };
        for (int i = 0; i < title.length; i++) {
            list.add(new FeaturesBean(title[i], img[i]));
        }
        HomeFeaturesListAdapter adapter = new HomeFeaturesListAdapter(getActivity());
        rvFeatures.setAdapter(adapter);
        adapter.setData(list);
    }

    /**
     * Follows the same pattern as the feature grid, but in a horizontal list of four service
     * entries, with name and img matched by index.
     */
    private void initRecommend() {
        rvRecommendService.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<RecommendServiceBean> list = new ArrayList<>();
        String[] name = new String[]{"桶装水", "网线", "维修家电", "钟点工"};
        int[] img = new int[]{
                R.mipmap.icon_home_property1,
                R.mipmap.icon_home_property2,
                R.mipmap.icon_home_property3,
                R.mipmap.icon_home_property4
        };

        for (int i = 0; i < name.length; i++) {
            list.add(new RecommendServiceBean(name[i], img[i]));
        }
        HomeRecommendListAdapter adapter = new HomeRecommendListAdapter(getActivity());
        adapter.setData(list);
        rvRecommendService.setAdapter(adapter);
    }

//tab

    /**
     * 初始化tablayout+fragment
     */
    private void TabLayout() {
        // Tab order must match fragmentList: index 0 is the rental list and index 1 the property
        // list. onViewClicked and onPageSelected rely on this order.
        String[] tabss = {"租房", "新房"};
        List<String> tags = new ArrayList<>(Arrays.asList(tabss));
        // Both fragments receive this one Bundle, with isBox and isHome both set to true.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBox", true);
        bundle.putBoolean("isHome", true);
        fragmentList = new ArrayList<>();
        houseListFragment = new HouseListFragment();
        houseListFragment.setArguments(bundle);

        propertyListFragment = new PropertyListFragment();
        propertyListFragment.setArguments(bundle);

        fragmentList.add(houseListFragment);
        fragmentList.add(propertyListFragment);

        mViewPager.setOffscreenPageLimit(1);
        CommonNavigator commonNavigator = CommonNavigatorUtil.getHomeNavigator(getActivity(), tabss, mViewPager);
        commonNavigator.setAdjustMode(false); //关闭自适应模式（自适应时每一个 tab 平分 indicator 的宽度）
        commonNavigator.setMinimumWidth(DensityUtil.dp2px(24));


        mTabLayout.setNavigator(commonNavigator);
        // Binds the indicator to the pager so it follows swipes as well as taps.
        ViewPagerHelper.bind(mTabLayout, mViewPager);

        // Uses the child fragment manager so the two list fragments are managed under this
        // fragment.
        TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setFocusable(false);
        // This replaces the limit of 1 set above. With two pages, a limit of 2 keeps both
        // fragments alive when switching.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page for onResume, then styles the labels: the selected tab gets 20
                // sp in the dark color and the other 18 sp in gray. Any position other than 0
                // counts as the second tab.
                clickIndex = position;
                if (position == 0) {
                    tvTab1.setTextColor(utils.getColorByJava(R.color.color_33));
                    tvTab1.setTextSize(20);
                    tvTab2.setTextColor(utils.getColorByJava(R.color.colorGrayCC));
                    tvTab2.setTextSize(18);

                } else {
                    tvTab1.setTextColor(utils.getColorByJava(R.color.colorGrayCC));
                    tvTab1.setTextSize(18);
                    tvTab2.setTextColor(utils.getColorByJava(R.color.color_33));
                    tvTab2.setTextSize(20);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * The more link opens the full list for the current page. Each tab label restyles the labels
     * and switches pages. The city label and the more icon both open the city list, search opens
     * the query screen, and the service icon opens the service screen.
     */
    @OnClick({R.id.iv_more, R.id.tv_tab1, R.id.tv_tab2, R.id.ll_search, R.id.tv_more, R.id.tv_city, R.id.iv_more_service})
    public void onViewClicked(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.tv_more:
                if (mViewPager.getCurrentItem() == 0) {
                    startActivity(new Intent(getActivity(), HouseListActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PropertyListActivity.class));
                }
                break;
            case R.id.tv_tab1:
                tvTab1.setTextColor(utils.getColorByJava(R.color.color_33));
                tvTab1.setTextSize(20);
                tvTab2.setTextColor(utils.getColorByJava(R.color.colorGrayCC));
                tvTab2.setTextSize(18);
                // When this changes the page, onPageSelected also fires, repeating the same
                // styling and updating clickIndex.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                tvTab1.setTextColor(utils.getColorByJava(R.color.colorGrayCC));
                tvTab1.setTextSize(18);
                tvTab2.setTextColor(utils.getColorByJava(R.color.color_33));
                tvTab2.setTextSize(20);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_city:
            case R.id.iv_more: //城市选择
                i = new Intent(getActivity(), CityListActivity.class);
                startActivity(i);
                break;
            case R.id.ll_search:
                i = new Intent(getActivity(), InquireActivity.class);
                startActivity(i);
                break;
            case R.id.iv_more_service:
                i = new Intent(getActivity(), ServiceActivity.class);
                startActivity(i);
                break;
            default:
                break;
        }

    }

    /**
     * The sale section becomes visible only if at least one item has types equal to 1. The full
     * list, not just those items, goes to the adapter, and a new adapter is set for each matching
     * item, so the last one set is what stays. If nothing matches, visibility is left as it was.
     */
    @Override
    public void getSaleRoomList(HomeListBean bean) {
        if (bean.getPageList().size() > 0) {
            for (int x = 0; x < bean.getPageList().size(); x++) {
                if (bean.getPageList().get(x).getTypes() == 1) { //筛选只有 待出售数据才显示
                    rvSalePrice.setVisibility(View.VISIBLE);
                    tvSaleProce.setVisibility(View.VISIBLE);
                    HomeSalePriceAdapter homeSalePriceAdapter = new HomeSalePriceAdapter(getActivity());
                    homeSalePriceAdapter.setData(bean.getPageList());
                    rvSalePrice.setAdapter(homeSalePriceAdapter);
                }
            }
        }

    }

    @Override
    public void getRoomList(HomeListBean bean) {
        List<HomeListBean.PageListBean> pageList = bean.getPageList();
    }


    /**
     * Banner image URLs, cleared and refilled by each getBanner call.
     */
    private ArrayList<String> pics = new ArrayList<>();

    @Override
    public void getBanner(List<BannerBean> list) {
        pics.clear();
        for (int i = 0; i < list.size(); i++) {
            BannerBean bean = list.get(i);
            String imgurl = bean.getBannerUrl();
            // Removes every backslash, so an escaped value such as "a\/b.png" becomes "a/b.png".
            imgurl = imgurl.replace("\\", "");//去除斜杠
            pics.add(imgurl);
        }
        banner.setImages(pics)
                .setImageLoader(new GlideImageLoader())
                .start();

        //设置点击事件
        banner.setOnBannerListener(position -> {
            // The click position indexes the list passed to this call, which lines up with pics
            // entry by entry. The link URL goes to the web screen under the "data" extra.
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("data", list.get(position).getLinkUrl());
            startActivity(intent);//跳转到web Activity
        });
    }

    @Override
    public void getBuildList() {

    }

    @Override
    public void getStatistic(StatisticEntity data) {
        // The statistics reply rebuilds both flipper pages.
        initFilpper(data);
    }

    @Override
    public void getQueryData(QueryInfo queryInfo) {
        // This reply ends the pull-to-refresh spinner, so a refresh keeps spinning until the query
        // request answers. The info is then saved to preferences as a bean.
        refreshLayout.finishRefresh();
        SPUtils.putBean(QueryInfo.class, queryInfo);
    }
}
