/*
 * Downloads district data for a fixed list of province names one request at a time, caches the
 * growing result in shared preferences, and offers static lookups over that data.
 * getCityAreaBeanList resets the position and, when the cache is judged incomplete, starts
 * postData. Each postData call requests one name, appends the returned districts, saves the whole
 * list, advances the position, and only then requests the next name, so requests never overlap. A
 * failed request ends the chain at that point. The static helpers search the district tree by name
 * and flatten lists into names.
 */
package com.elremex.pickmelive.util;

import com.elremex.pickmelive.HouseModule.HouseList.mvp.model.entity.CityDSInfo;
import com.elremex.pickmelive.bean.DistrictBean;
import com.elremex.pickmelive.bean.DistrictListBean;
import com.elremex.pickmelive.common.network.DistrictNetWorkManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityAreaUtil {

    private static String TAG = "CityUtil";
    public static String[] proviceList = new String[]{"河南省", "广东省", "内蒙古自治区", "黑龙江省", "新疆维吾尔自治区",
            "湖北省", "辽宁省", "山东省", "江苏省", "陕西省", "上海市",
            "贵州省", "重庆市", "西藏自治区", "安徽省", "福建省", "湖南省", "海南省",
            "青海省", "广西壮族自治区", "宁夏回族自治区", "江西省", "浙江省", "河北省",
            "香港特别行政区", "台湾省", "澳门特别行政区", "甘肃省", "四川省", "吉林省",
            "天津市", "云南省", "北京市", "山西省"};

    /**
     * Index into proviceList of the next name to request. getCityAreaBeanList sets it back to 0
     * each time a chain starts.
     */
    private int position = 0;

    public static boolean hasAreaData() {
        DistrictListBean districtListBean = (DistrictListBean) SPUtils.getBean(DistrictListBean.class);
        if (districtListBean != null) {
            // The cache counts as complete only when its list size equals the number of names in
            // proviceList, which is 34 here.
            if (districtListBean.getList().size() == proviceList.length) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * Only a complete cache skips the download. A missing or partly downloaded cache starts a new
     * chain from the first name.
     */
    public void getCityAreaBeanList() {
        // Resetting here makes every new download start from the first name, even if an earlier
        // chain stopped partway.
        position = 0;
        final List<DistrictBean.ProvinceDistricts> provinceDistrictsList = new ArrayList<>();
        DistrictListBean finalBean = (DistrictListBean) SPUtils.getBean(DistrictListBean.class);
        if (!hasAreaData()) {
            finalBean = new DistrictListBean();
            postData(finalBean, provinceDistrictsList);
        }
    }

    private void postData(final DistrictListBean finalBean, final List<DistrictBean.ProvinceDistricts> provinceDistricts) {
        DistrictNetWorkManager.getRequest().district(proviceList[position], "3", "YOUR_AMAP_KEY")
                .enqueue(new Callback<DistrictBean>() {
                    @Override
                    public void onResponse(Call<DistrictBean> call, Response<DistrictBean> response) {
                        try {
                            // The position advances before the body is read. A null body throws
                            // into the catch below, which ends the chain without retrying that
                            // name.
                            position++;
                            DistrictBean districtBean = response.body();
                            provinceDistricts.addAll(districtBean.getDistricts());
                            finalBean.setList(provinceDistricts);
                            // The whole list is saved after every response, so an interrupted
                            // chain leaves a partial cache in storage. The next call to
                            // getCityAreaBeanList then starts over from the first name.
                            SPUtils.putBean(DistrictListBean.class, finalBean);
                            // The callback recursion ends once every name has been requested.
                            // After the 34th response the position is 34, so no further call is
                            // made.
                            if (position < proviceList.length) {
                                postData(finalBean, provinceDistricts);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DistrictBean> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }


    /**
     * 按名称查找城市，返回最后一个匹配项的下级区县列表
     */
    public static List<DistrictBean.districts> getCityAreaBeanByName(String name, List<DistrictBean.ProvinceDistricts> districtBeans) {
        List<DistrictBean.districts> districtsLow = new ArrayList<>();
        // Checks every city under every province with a substring match, so a short name can match
        // several cities. If nothing matches, an empty list is returned.
        for (int j = 0; j < districtBeans.size(); j++) {
            List<DistrictBean.districts> districtsList = districtBeans.get(j).getDistricts();

            for (int i = 0; i < districtsList.size(); i++) {
                DistrictBean.districts bean = districtsList.get(i);
                if (bean.getName().contains(name)) {
                    districtsLow = bean.getDistricts();
                }
            }
        }
        return districtsLow;
    }

    public static ArrayList<String> getAreaStrList(List<CityDSInfo.CityDSBean.DistrictsBean> districtsBeanList){
        ArrayList<String> strings = new ArrayList<>();
        // Copies only the names, in list order. getStreeStrList below does the same for street
        // entries.
        for (int i = 0;i<districtsBeanList.size();i++){
            String name = districtsBeanList.get(i).getName();
            strings.add(name);
        }
        return strings;
    }
    public static ArrayList<String> getStreeStrList(List<CityDSInfo.CityDSBean.DistrictsBean.StreetsBean> districtsBeanList){
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0;i<districtsBeanList.size();i++){
            String name = districtsBeanList.get(i).getName();
            strings.add(name);
        }
        return strings;
    }
}
