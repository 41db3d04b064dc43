/*
 * Lets the user pick a city from one scrolling list made of stacked sections (located city,
 * history, hot cities, a title row, then all cities), plus a separate list of search results.
 * initView creates the adapters first, then starts location, fills the history and asks the
 * presenter for city data. That data arrives in getDataSuccess, which also feeds the side index
 * bar and the sticky section headers. Every pick, from any section or from search, stores the code
 * and name in SPUtils, posts "city" on RxBus, records the city in the saved history and closes the
 * screen.
 */
package com.elremex.pickmelive.HouseModule.cityList.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.cityChoose.model.CityBean;
import com.elremex.pickmelive.HouseModule.cityChoose.model.MeituanHeaderBean;
import com.elremex.pickmelive.HouseModule.cityList.adpater.CityHostAdapter;
import com.elremex.pickmelive.HouseModule.cityList.adpater.CityItemListAdapter;
import com.elremex.pickmelive.HouseModule.cityList.adpater.CityLocationAdapter;
import com.elremex.pickmelive.HouseModule.cityList.adpater.CityTitleAdapter;
import com.elremex.pickmelive.HouseModule.cityList.mvp.contract.CityListContract;
import com.elremex.pickmelive.HouseModule.cityList.mvp.model.CityListModel;
import com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity.CityListInfo;
import com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity.HistoryCityList;
import com.elremex.pickmelive.HouseModule.cityList.mvp.presenter.CityListPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.AMAPLocationUtils;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityListActivity extends BaseMvpActivity<CityListPresenter> implements CityListContract.View{

    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;

    @Override
    protected void initView() {

        setBarColor(R.color.colorWhite,true,vTop);
        // initCityList must run before startLocation and showHistory, because the location result
        // writes into cityLocationAdapter and showHistory into cityHistoryAdapter, and both are
        // created there.
        initCityList();
        startLocation();
        showHistory();

        // The presenter is made after the adapters, since getDataSuccess fills cityHostAdapter,
        // cityListAdapter, the index bar and mDecoration.
        mPresenter = new CityListPresenter(new CityListModel(new RepositoryManager()),this);
        mPresenter.getChinaCity();

        // Searches on every edit, so the results follow the typing. The parameter named et shadows
        // the field, hence the read through CityListActivity.this.et.
        et.addTextChangedListener(new MyTextWatch(){
            @Override
            public void afterTextChanged(Editable et) {
                search(CityListActivity.this.et.getText().toString());
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action and a hardware Enter. event is null for
                // plain IME actions, so it is checked before use. Returning true consumes the
                // action, and any other action is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String string = CityListActivity.this.et.getText().toString();
                    search(string);
                    return true;
                }
                return false;
            }
        });
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        citySearchAdapter = new CityItemListAdapter(this);
        // A search hit is converted into a CityListBean with the same code and name, so it can
        // enter the saved history like picks from the other sections.
        citySearchAdapter.setCallback(new CityItemListAdapter.Callback() {
            @Override
            public void onClick(CityBean cityBean) {
                SPUtils.setAdCode(cityBean.getCode());
                SPUtils.setCity(cityBean.getCity());
                RxBus.getInstance().post("city");

                CityListInfo.AllCityBean.CityListBean cityListBean = new CityListInfo.AllCityBean.CityListBean();
                cityListBean.setCode(cityBean.getCode());
                cityListBean.setName(cityBean.getCity());
                addHistory(cityListBean);
                finish();
            }
        });
        rvSearch.setAdapter(citySearchAdapter);
    }
    /**
     * Uses GONE rather than INVISIBLE, so an empty result list takes no layout space.
     */
    private void changeSearch(){
        int itemCount = citySearchAdapter.getItemCount();
        if (itemCount>0){
            rvSearch.setVisibility(View.VISIBLE);
        }else {
            rvSearch.setVisibility(View.GONE);
        }
    }
    /**
     * Case-sensitive substring match over the full list. Empty text matches nothing. Before
     * getDataSuccess the full list is empty, so nothing is found.
     */
    private void search(String string) {
      ArrayList<CityBean> cityBeans = new ArrayList<>();

        List<CityBean> dataList = cityListAdapter.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            CityBean bean = dataList.get(i);
            if (!string.isEmpty() && bean.getCity().contains(string)){
                cityBeans.add(bean);
            }
        }
        // Each call replaces the previous results. An empty query therefore clears them, and
        // changeSearch then hides the list.
        citySearchAdapter.setData(cityBeans);
        changeSearch();
    }

    private void initCityList() {
        // mManager is kept because the index bar is handed the same manager below and scrolls
        // rvCity through it.
        rvCity.setLayoutManager(mManager = new LinearLayoutManager(this));


        cityListAdapter = new CityItemListAdapter(this);
        cityListAdapter.setCallback(new CityItemListAdapter.Callback() {
            @Override
            public void onClick(CityBean cityBean) {
                SPUtils.setAdCode(cityBean.getCode());
                SPUtils.setCity(cityBean.getCity());
                RxBus.getInstance().post("city");

                CityListInfo.AllCityBean.CityListBean cityListBean = new CityListInfo.AllCityBean.CityListBean();
                cityListBean.setCode(cityBean.getCode());
                cityListBean.setName(cityBean.getCity());
                addHistory(cityListBean);
                finish();
            }
        });
        cityLocationAdapter = new CityLocationAdapter(this);
        cityLocationAdapter.setCallback(new CityLocationAdapter.Callback() {
            @Override
            public void onClick(CityListInfo.AllCityBean.CityListBean listBean) {
                SPUtils.setAdCode(listBean.getCode());
                SPUtils.setCity(listBean.getName());
                RxBus.getInstance().post("city");
                addHistory(listBean);
                finish();
            }

            @Override
            public void reLocation() {
                startLocation();
            }
        });
        cityHostAdapter = new CityHostAdapter(this);
        cityHostAdapter.setCallback(new CityHostAdapter.Callback() {
            @Override
            public void onClick(CityListInfo.AllCityBean.CityListBean listBean) {
                SPUtils.setAdCode(listBean.getCode());
                SPUtils.setCity(listBean.getName());
                RxBus.getInstance().post("city");
                addHistory(listBean);
                finish();
            }
        });

        cityHistoryAdapter = new CityHostAdapter(this,true);
        cityHistoryAdapter.setCallback(new CityHostAdapter.Callback() {
            @Override
            public void onClick(CityListInfo.AllCityBean.CityListBean listBean) {
                SPUtils.setAdCode(listBean.getCode());
                SPUtils.setCity(listBean.getName());
                RxBus.getInstance().post("city");
                addHistory(listBean);
                finish();
            }
        });

        cityTitleAdapter = new CityTitleAdapter(this);
        // The section order here is the on-screen order. getDataSuccess adds one placeholder per
        // section before the cities, in this same order, so reordering sections here would shift
        // which mSourceDatas entry sits at which list position.
        mergeAdapter = new ConcatAdapter(cityLocationAdapter, cityHistoryAdapter, cityHostAdapter,cityTitleAdapter,cityListAdapter);
        rvCity.setAdapter(mergeAdapter);

        // mSourceDatas is not yet filled here; the decoration gets its data later through
        // setmDatas in getDataSuccess. The title height of 35dp and the font size of 14sp are
        // converted to pixels for the current screen density.
        rvCity.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,35,getResources().getDisplayMetrics()))
                .setColorTitleBg(0xfff5f6fa)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14,getResources().getDisplayMetrics()))
                .setHeaderViewCount(0)
        );


//indexbar初始化
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(0);


        // Gives the title section a single data element. CityTitleAdapter's own bind code never
        // reads that element's value.
        cityTitleAdapter.setData(new ArrayList<>(Arrays.asList("")));
    }

    private CityLocationAdapter cityLocationAdapter ;
    private CityHostAdapter cityHostAdapter ;
    private CityHostAdapter cityHistoryAdapter;
    private CityTitleAdapter cityTitleAdapter;
    private CityItemListAdapter cityListAdapter;
    private CityItemListAdapter citySearchAdapter;
    private List<CityListInfo.AllCityBean.CityListBean> cityListBeans;

    private ConcatAdapter mergeAdapter;

    /**
     * Runs from initView and from the location section's retry callback. On denial it shows a
     * toast and asks again through ActivityCompat with request code 200, whose answer arrives in
     * onRequestPermissionsResult.
     */
    private void startLocation() {
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted->{
                    if (granted){
                        initLocation();
                    }else {
                        toastUtils.showSingleToast("定位权限未开启，无法定位");

                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
                    }
                });
    }
    /**
     * mLocationClient is replaced on each initLocation and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public  AMapLocationListener mLocationListener;

    private void initLocation(){
        //初始化定位
        //设置定位回调监听
        mLocationListener = new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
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
                int status = aMapLocation.getGpsAccuracyStatus();
                // Logs the whole location result as JSON at error level on every callback, failed
                // ones included.
                Log.e(TAG, "onLocationChanged: toJson -> "+aMapLocation.toJson(1));
                // A non-zero error code means the location failed. AMAPLocationUtils turns the
                // code into text, which is shown in a newly built confirm popup.
                if (aMapLocation.getErrorCode()!=0){
                    initPop(AMAPLocationUtils.getErrorInfo(aMapLocation.getErrorCode()));
                    basePopupView.show();
                    // a failed fix carries no usable city or area code
                    return;
                }
                // These writes run after the error check, so only a successful fix updates the
                // stored latitude, longitude and location city.
                SPUtils.setLat(String.valueOf(aMapLocation.getLatitude()));
                SPUtils.setLnt(String.valueOf(aMapLocation.getLongitude()));
                CityListInfo.AllCityBean.CityListBean cityListBean = new CityListInfo.AllCityBean.CityListBean();
                cityListBean.setCode(aMapLocation.getAdCode());
                cityListBean.setName(aMapLocation.getCity());
                // The stored location city keeps the full area code and the city name as returned,
                // while the section row below uses a trimmed form.
                SPUtils.setLocationCity(cityListBean);
                List<CityListInfo.AllCityBean.CityListBean> beans = new ArrayList<>();
                CityListInfo.AllCityBean.CityListBean listBean = new CityListInfo.AllCityBean.CityListBean();
                // For the row, every 市 character is removed from the name and the area code is cut
                // to its first four characters, so "110105" becomes "1101". city must not be null,
                // and the area code needs at least four characters or substring throws.
                listBean.setName(city.replace("市", ""));
                listBean.setCode(aMapLocation.getAdCode().substring(0,4));
                beans.add(listBean);
                // A one-element list replaces whatever the location section showed, so a retry
                // overwrites the earlier result.
                cityLocationAdapter.setData(beans);
            }
        };
        //初始化定位
        if (mLocationClient != null) {
            // The previous client is released first, so another call after a retry or a permission
            // result does not leave an earlier client running.
            mLocationClient.onDestroy();
        }
        // Built on the application context rather than on this activity.
        mLocationClient = new AMapLocationClient(BaseApplication.currentApplication());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // Uses high-accuracy mode with a single location per start. Address lookup is turned on so
        // that city and area code are filled, and the request timeout is 20000 ms; a new location
        // needs a new startLocation.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);

        mLocationOption.setHttpTimeOut(20000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private void initPop(String content) {
        // Builds a new popup on each failure, and both confirm and cancel only dismiss it. The
        // caller must then show basePopupView, as the location listener does.
        popupView = new MyConfirmPopupView(this);
        popupView.setTitleContent("定位失败",content,"");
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
        basePopupView = new XPopup.Builder(this)
                .asCustom(popupView);

    }
    private BasePopupView basePopupView;
    private MyConfirmPopupView popupView;
    private List<BaseIndexPinyinBean> mSourceDatas;
    private LinearLayoutManager mManager;

    private SuspensionDecoration mDecoration;



    @Override
    protected void initData() {

    }

    private void addHistory(CityListInfo.AllCityBean.CityListBean listBean){
        // Follows load, update, save: a missing stored history (null) starts empty, addBean moves
        // this city to the front, the whole object is saved back and the history row is redrawn.
        HistoryCityList bean = (HistoryCityList) SPUtils.getBean(HistoryCityList.class);
        if (bean == null){
            bean = new HistoryCityList();
        }
        bean.addBean(listBean);
        SPUtils.putBean(HistoryCityList.class,bean);
        showHistory();
    }

    private void showHistory() {
        // Shows getShowList's slice of the stored history, which is at most three cities and never
        // the newest entry. The slice is wrapped as the only element of an outer list, which is
        // the shape cityHistoryAdapter takes as data.
        HistoryCityList bean = (HistoryCityList) SPUtils.getBean(HistoryCityList.class);
        if (bean == null){
            bean = new HistoryCityList();
        }
        ArrayList<CityListInfo.AllCityBean.CityListBean> listBeans = bean.getShowList();
        ArrayList<List<CityListInfo.AllCityBean.CityListBean>> beans = new ArrayList<>();
        beans.add(listBeans);
        cityHistoryAdapter.setData(beans);
    }

    @Override
    public void getDataSuccess(CityListInfo info) {
        // A failure while setting the hot cities is printed and skipped, so the full list below
        // still loads.
        try {
            List<CityListInfo.AllCityBean.CityListBean> hotCity = info.getHotCity();
            ArrayList<List<CityListInfo.AllCityBean.CityListBean>> lists = new ArrayList<>();
            lists.add(hotCity);
            cityHostAdapter.setData(lists);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the full list at once; the rebuilt list replaces it below, and search scans
        // whatever it holds.
        cityListAdapter.setData(new ArrayList<>());
        cityBeanArrayList = new ArrayList<>();

        ArrayList<CityListInfo.AllCityBean.CityListBean> cityListBeans = new ArrayList<>();
        List<CityListInfo.AllCityBean> allCity = info.getAllCity();
        // Flattens every group's cities into one list in the order received, then converts each
        // into a CityBean with the same name and code.
        for (int i = 0; i < allCity.size(); i++) {
            cityListBeans.addAll(allCity.get(i).getCityList());
        }
        for (int i = 0; i < cityListBeans.size(); i++) {
            CityListInfo.AllCityBean.CityListBean cityListBean = cityListBeans.get(i);
            CityBean cityBean = new CityBean();
            cityBean.setCity(cityListBean.getName());
            cityBean.setCode(cityListBean.getCode());
            cityBeanArrayList.add(cityBean);
        }

        mSourceDatas = new ArrayList<>();
        // The location and title placeholders are always added; history and hot cities get one
        // only when their adapter reports items. With both present, four placeholders lead, so
        // city k sits at index 4 + k.
        mSourceDatas.add(new MeituanHeaderBean(new ArrayList<String>(), "", ""));
        if (cityHistoryAdapter.getItemCount() > 0){
            mSourceDatas.add(new MeituanHeaderBean(new ArrayList<String>(), "", ""));
        }
        if (cityHostAdapter.getItemCount() > 0){
            mSourceDatas.add(new MeituanHeaderBean(new ArrayList<String>(), "", ""));
        }
        mSourceDatas.add(new MeituanHeaderBean(new ArrayList<String>(), "", ""));
        cityListAdapter.setData(cityBeanArrayList);
        mSourceDatas.addAll(cityBeanArrayList);
        // The index bar and the decoration get the same list, so both see placeholders and cities
        // at the same positions.
        indexBar.setmSourceDatas(mSourceDatas)//设置数据
                .invalidate();

        mDecoration.setmDatas(mSourceDatas);

    }

    /**
     * Holds the converted cities from the most recent getDataSuccess.
     */
    ArrayList<CityBean> cityBeanArrayList;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_city_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Releases the location client before the activity is torn down.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to request code 200 from startLocation restart location, and only when
        // AMAPLocationUtils reports the grants as given.
        if (requestCode == 200 && AMAPLocationUtils.isGranted(grantResults)) {
            initLocation();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        // Only tv_cancel is bound to this handler; it closes the screen without choosing a city.
        if(view.getId() == R.id.tv_cancel){
            finish();
        }
    }
}
