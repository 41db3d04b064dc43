/*
 * Runs the property home screen. It asks for location permission and, once granted, takes one
 * location fix to show the city, while it loads two rows of shops and a first page of properties
 * through PropertyHomePresenter. Estate type 1 fills the five b tiles and any other type fills the
 * five i tiles. The loaded lists are kept in bList and iList, so a tile click can open
 * PropertyListActivity with the matching ShopBean. initView builds the presenter and initData uses
 * it, so initView must run first.
 */
package com.elremex.pickmelive.PropertyModule.PropertyHome.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.Inquire.ui.InquirePropertyActivity;
import com.elremex.pickmelive.HouseModule.cityList.ui.CityListActivity;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.contract.PropertyHomeContract;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.PropertyHomeModel;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.presenter.PropertyHomePresenter;
import com.elremex.pickmelive.PropertyModule.PropertyList.ui.PropertyListActivity;
import com.elremex.pickmelive.PropertyModule.PropertyShopList.ui.PropertyShopListActivity;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.PropertyModule.adapter.HomePropertyListAdapter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.AMAPLocationUtils;
import com.elremex.pickmelive.util.DensityUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.StrUtils;
import com.elremex.pickmelive.util.ViewUtils;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyHomeActivity extends BaseMvpActivity<PropertyHomePresenter> implements
        PropertyHomeContract.View {

    private boolean isCodeLogin = false;
    private boolean isCanSee = false;
    private boolean isCanLogin = false;
    private boolean isStartCountDown = false;
    private boolean isEffective = false;

    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.b1)
    LinearLayout b1;
    @BindView(R.id.b2)
    LinearLayout b2;
    @BindView(R.id.b3)
    LinearLayout b3;
    @BindView(R.id.b4)
    LinearLayout b4;
    @BindView(R.id.b5)
    LinearLayout b5;
    @BindView(R.id.i1)
    LinearLayout i1;
    @BindView(R.id.i2)
    LinearLayout i2;
    @BindView(R.id.i3)
    LinearLayout i3;
    @BindView(R.id.i4)
    LinearLayout i4;
    @BindView(R.id.i5)
    LinearLayout i5;

    @BindView(R.id.iv_b1)
    ImageView ivB1;
    @BindView(R.id.iv_b2)
    ImageView ivB2;
    @BindView(R.id.iv_b3)
    ImageView ivB3;
    @BindView(R.id.iv_b4)
    ImageView ivB4;
    @BindView(R.id.iv_b5)
    ImageView ivB5;
    @BindView(R.id.iv_i1)
    ImageView ivI1;
    @BindView(R.id.iv_i2)
    ImageView ivI2;
    @BindView(R.id.iv_i3)
    ImageView ivI3;
    @BindView(R.id.iv_i4)
    ImageView ivI4;
    @BindView(R.id.iv_i5)
    ImageView ivI5;

    @BindView(R.id.tv_b1)
    TextView tvB1;
    @BindView(R.id.tv_b2)
    TextView tvB2;
    @BindView(R.id.tv_b3)
    TextView tvB3;
    @BindView(R.id.tv_b4)
    TextView tvB4;
    @BindView(R.id.tv_b5)
    TextView tvB5;
    @BindView(R.id.tv_i1)
    TextView tvI1;
    @BindView(R.id.tv_i2)
    TextView tvI2;
    @BindView(R.id.tv_i3)
    TextView tvI3;
    @BindView(R.id.tv_i4)
    TextView tvI4;
    @BindView(R.id.tv_i5)
    TextView tvI5;

    @BindView(R.id.ll_more_property)
    LinearLayout llMoreProperty;
    @BindView(R.id.ll_more_brand)
    LinearLayout llMoreBrand;
    @BindView(R.id.ll_more_intermediary)
    LinearLayout llMoreIntermediary;

    private HomePropertyListAdapter homePropertyListAdapter;

    /**
     *声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient = null;
    /**
     *声明定位回调监听器
     */
    public AMapLocationListener mLocationListener;
    /**
     *声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption mLocationOption = null;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    /**
     * Both lists start empty, so tile clicks before a response arrives do nothing. loadShopSuccess
     * replaces them with the lists from the server.
     */
    private List<ShopBean> bList = new ArrayList<>();
    private List<ShopBean> iList = new ArrayList<>();
    /**
     * These start empty and initView replaces them with the five bound views of each row. Position
     * i in each list belongs to the tile whose id ends in i+1.
     */
    private ArrayList<TextView> tvBList = new ArrayList<>();
    private ArrayList<TextView> tvIList = new ArrayList<>();
    private ArrayList<ImageView> ivBList = new ArrayList<>();
    private ArrayList<ImageView> ivIList = new ArrayList<>();



    @Override
    protected int initLayoutId() {
        return R.layout.activity_property_home;
    }

    @Override
    protected void initView() {

        setBarColor(R.color.colorWhite, true, vTop);

        RepositoryManager repositoryManager = new RepositoryManager();
        PropertyHomeModel model = new PropertyHomeModel(repositoryManager);
        // The presenter must exist before initData runs, because initData sends all three requests
        // through it.
        mPresenter = new PropertyHomePresenter(model, this);

        rv.setLayoutManager(new LinearLayoutManager(this));
        homePropertyListAdapter = new HomePropertyListAdapter(this);
        rv.setAdapter(homePropertyListAdapter);


        // The order here fixes the mapping in loadShopSuccess: shop 0 goes to tvB1 and ivB1, shop
        // 4 to tvB5 and ivB5.
        tvBList = new ArrayList<>(
                Arrays.asList(tvB1, tvB2, tvB3, tvB4, tvB5));
        tvIList = new ArrayList<>(
                Arrays.asList(tvI1, tvI2, tvI3, tvI4, tvI5));

        ivBList = new ArrayList<>(
                Arrays.asList(ivB1, ivB2, ivB3, ivB4, ivB5));
        ivIList = new ArrayList<>(
                Arrays.asList(ivI1, ivI2, ivI3, ivI4, ivI5));

        // Each logo view gets a 6dp radius converted to pixels. loadShopSuccess later clears the
        // background of every tile it fills, so only tiles that get no shop keep it.
        for (int i = 0; i < ivBList.size(); i++) {
            ViewUtils.setBgRadius(ivBList.get(i),DensityUtil.dp2px(6.0F));
        }
        for (int i = 0; i < ivIList.size(); i++) {
            ViewUtils.setBgRadius(ivIList.get(i),DensityUtil.dp2px(6.0F));
        }

    }

    @Override
    protected void initData() {
        initListener();

        // Two independent requests for the two shop rows; either may finish first, and the type
        // sent here comes back to pick the row.
        mPresenter.indexEstates(1);
        mPresenter.indexEstates(2);
        Map<String,Object> map=new HashMap<>();
        try {
            // Sends the first four characters of the saved ad code, so "123456" becomes "1234". If
            // the saved code is null or shorter than four characters, substring throws, the
            // exception is caught, and the request goes out with no city entry.
            map.put("city",SPUtils.getAdCode().substring(0,4));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Asks for page 1 with 10 items per page.
        mPresenter.buildList(map,1,10);

    }

    private void initListener() {


        //权限申请
        final RxPermissions rxPermissions=new RxPermissions(this);
        final String perm=Manifest.permission.ACCESS_FINE_LOCATION;
        final String perm2=Manifest.permission.ACCESS_COARSE_LOCATION;
        // RxPermissions emits true only when both location permissions are granted. A partial
        // grant takes the denied branch.
        rxPermissions.request(perm,perm2)
                .subscribe(granted -> {
                    if (granted) {
                        initLocation();
                    } else {
                        toastUtils.showSingleToast("定位权限未开启，无法定位");
                        // Asks again through the platform dialog with request code 200. Location
                        // starts from the granted branch above or from onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(this, new String[]{perm,perm2},200);
                    }
                });

    }





    @Override
    public void onDestroy() {
        // The client exists only if initLocation ran after a grant. It is stopped and then
        // destroyed before the base teardown.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 matches the second request made in initListener. Other request codes are passed
        // on to super and ignored here.
        if (requestCode == 200 && AMAPLocationUtils.isGranted(grantResults)) {
            initLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after super.onCreate returns. Any code that touches them
        // earlier would find them null.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after CityListActivity, so the label
        // shows the saved city. A city written by the location callback is not saved here, so the
        // next resume replaces it.
        tvCity.setText(SPUtils.getCity());
    }

    private void initLocation() {
        mLocationListener =new AMapLocationListener(){
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                String address = amapLocation.getAddress();
                String country = amapLocation.getCountry();
                String province = amapLocation.getProvince();
                String city = amapLocation.getCity();
                String district = amapLocation.getDistrict();
                String street = amapLocation.getStreet();
                String streetNum = amapLocation.getStreetNum();
                String cityCode = amapLocation.getCityCode();
                String adCode = amapLocation.getAdCode();
                String aoiName = amapLocation.getAoiName();
                String buildingId = amapLocation.getBuildingId();
                String floor = amapLocation.getFloor();
                int gpsAccuracyStatus = amapLocation.getGpsAccuracyStatus();

                // The third argument, the city code, is always empty. The field is set on every
                // callback, including failed ones.
                locatedCity = new LocatedCity(city, province, "");


                // This is set before the error check below, so a failed fix still writes the city
                // the result carries, when it carries one.
                if (city != null && !city.isEmpty()) {
                    tvCity.setText(city);
                }

                Log.e(TAG, "onLocationChanged: toJson -> " + amapLocation.toJson(1));
                // A toast appears whenever error info is present and is not exactly "success". A
                // null error info shows nothing.
                if (amapLocation.getErrorInfo() != null && !"success".equals(amapLocation.getErrorInfo())){
                    toastUtils.showSingleLongToast(amapLocation.getErrorInfo());
                }
            }
        };

        // Built on the application context rather than the activity. onDestroy releases it.
        mLocationClient = new AMapLocationClient(BaseApplication.currentApplication());
        mLocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix only: after the first result the client delivers no more updates. setNeedAddress
        // fills city and province in the result. The timeout is in milliseconds, here 20 seconds.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(20 * 1000);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * The b and i tiles take their data from the lists loaded in loadShopSuccess; the other views
     * open fixed screens.
     */
    @OnClick({R.id.ll_city, R.id.ll_search, R.id.iv_back,R.id.ll_more_property,R.id.ll_more_intermediary,R.id.ll_more_brand,
            R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5,
            R.id.i1, R.id.i2, R.id.i3, R.id.i4, R.id.i5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                startActivity(new Intent(this, CityListActivity.class));
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, InquirePropertyActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.b1:
                // Tile n opens only when the list has more than n-1 entries. With three brand
                // shops, b4 checks size <= 3, which is true, so nothing happens.
                if (bList.size() <= 0) break;
                Intent brandIntent1 = new Intent(this, PropertyListActivity.class);
                brandIntent1.putExtra("data",bList.get(0));
                startActivity(brandIntent1);
                break;
            case R.id.b2:
                if (bList.size() <= 1) break;
                Intent brandIntent2 = new Intent(this, PropertyListActivity.class);
                brandIntent2.putExtra("data",bList.get(1));
                startActivity(brandIntent2);
                break;
            case R.id.b3:
                if (bList.size() <= 2) break;
                Intent brandIntent3 = new Intent(this, PropertyListActivity.class);
                brandIntent3.putExtra("data",bList.get(2));
                startActivity(brandIntent3);
                break;
            case R.id.b4:
                if (bList.size() <= 3) break;
                Intent brandIntent4 = new Intent(this, PropertyListActivity.class);
                brandIntent4.putExtra("data",bList.get(3));
                startActivity(brandIntent4);
                break;
            case R.id.b5:
                if (bList.size() <= 4) break;
                Intent brandIntent5 = new Intent(this, PropertyListActivity.class);
                brandIntent5.putExtra("data",bList.get(4));
                startActivity(brandIntent5);
                break;
            case R.id.i1:
                if (iList.size() <= 0) break;
                Intent agencyIntent1 = new Intent(this, PropertyListActivity.class);
                agencyIntent1.putExtra("data",iList.get(0));
                startActivity(agencyIntent1);
                break;
            case R.id.i2:
                if (iList.size() <= 1) break;
                Intent agencyIntent2 = new Intent(this, PropertyListActivity.class);
                agencyIntent2.putExtra("data",iList.get(1));
                startActivity(agencyIntent2);
                break;
            case R.id.i3:
                if (iList.size() <= 2) break;
                Intent agencyIntent3 = new Intent(this, PropertyListActivity.class);
                agencyIntent3.putExtra("data",iList.get(2));
                startActivity(agencyIntent3);
                break;
            case R.id.i4:
                if (iList.size() <= 3) break;
                Intent agencyIntent4 = new Intent(this, PropertyListActivity.class);
                agencyIntent4.putExtra("data",iList.get(3));
                startActivity(agencyIntent4);
                break;
            case R.id.i5:
                if (iList.size() <= 4) break;
                Intent agencyIntent5 = new Intent(this, PropertyListActivity.class);
                agencyIntent5.putExtra("data",iList.get(4));
                startActivity(agencyIntent5);
                break;
            case R.id.ll_more_property:
                // No extra is passed, unlike the tile clicks, which each pass one ShopBean.
                startActivity(new Intent(this, PropertyListActivity.class));
                break;
            case R.id.ll_more_brand:
                Intent intent = new Intent(this, PropertyShopListActivity.class);
                intent.putExtra("title", "品牌馆");
                // The data extras 1 and 2 are the same values initData sends as estateType for the
                // brand row and the other row.
                intent.putExtra("data",1);
                startActivity(intent);
                break;
            case R.id.ll_more_intermediary:
                Intent intent2 = new Intent(this, PropertyShopListActivity.class);
                intent2.putExtra("title", "中介馆");
                intent2.putExtra("data",2);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void loadShopSuccess(BaseList<ShopBean> shopBeanBaseList, int estateType) {
        // List position i goes to tile i+1, so the list must hold at most five entries or the tile
        // lookup throws. With fewer, say three, tiles 4 and 5 keep their earlier text and image.
        List<ShopBean> list = shopBeanBaseList.getList();
        if (estateType == 1) {
            // This list is stored so that later tile clicks use the same entries now on screen.
            bList = list;
            for (int i = 0; i < list.size(); i++) {
                tvBList.get(i).setText(list.get(i).getEstateName());
                // Clearing the background first leaves only the placeholder or loaded logo on the
                // tile.
                ivBList.get(i).setBackground(null);
                Glide.with(this)
                        .load(StrUtils.checkUrl(list.get(i).getBuildLogo()))
                        .placeholder(R.mipmap.icon_placeholder_build_list)
                        .into(ivBList.get(i));
            }
        }else{
            // Any estateType other than 1 fills the second row.
            iList = list;
            for (int i = 0; i < list.size(); i++) {
                tvIList.get(i).setText(list.get(i).getEstateName());
                ivIList.get(i).setBackground(null);
                Glide.with(this)
                        .load(StrUtils.checkUrl(list.get(i).getBuildLogo()))
                        .placeholder(R.mipmap.icon_placeholder_build_list)
                        .into(ivIList.get(i));
            }
        }

    }

    @Override
    public void loadListSuccess(BaseList<PropertyListBean> propertyListBeanBaseList) {
        // The whole page is logged as JSON before the list goes to the adapter.
        LogUtils.i(TAG, BaseApplication.gson.toJson(propertyListBeanBaseList));
        homePropertyListAdapter.setData(propertyListBeanBaseList.getList());
    }
}
