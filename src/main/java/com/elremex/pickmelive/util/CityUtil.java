/*
 * Loads a province, city and area tree from the bundled raw JSON resource and answers lookups over
 * it. JsonDataToString parses the resource into a list of ProvinceDataBean, and the lookup and
 * list-building methods take that list as input and walk it, so callers load first and pass the
 * same list around. The lookups scan the whole tree and keep the last match rather than stopping
 * at the first. getProvinceStrList, getCityList and getAreaList build nested lists whose indices
 * line up by province and city, and the Str helpers turn one level's beans into their names.
 */
package com.elremex.pickmelive.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.ProvinceDataBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市 管理工具类
 */
public class CityUtil {
    /**
     * Log tag used by the methods below.
     */
    private static String TAG="CityUtil";
    /**
     *
     * 获取 raw 下的 json 数据
     * @param context
     * @return
     */
    public static List<ProvinceDataBean> JsonDataToString(Context context) {
        // Reads the raw resource line by line as UTF-8 and joins the lines with no separator,
        // which leaves JSON intact because line breaks between tokens are only whitespace; Gson
        // then maps the text through a TypeToken, since a plain List.class would lose the element
        // type.
        Log.i(TAG,"读取 json  文件 转化 String  ");

        // Starts empty, so a caught encoding or I/O error returns an empty list rather than null.
        List<ProvinceDataBean> list = new ArrayList<>();

        String resultString = "";

        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.cities);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String tempStr = "";
            while ((tempStr = bufferedReader.readLine()) != null) {
                stringBuilder.append(tempStr);
            }
            // Closing these readers also closes the underlying resource stream.
            inputStreamReader.close();
            bufferedReader.close();

            resultString = stringBuilder.toString();

            list = BaseApplication.gson.fromJson(resultString, new TypeToken<List<ProvinceDataBean>>() {
            }.getType());


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        if (resultString == "") {
            Log.i(TAG,"resultString is null");
        }
        return list;
    }


    /**
     * 根据省名返回City列表
     *
     * @param stringList
     * @return
     */
    public static List<ProvinceDataBean.CityBean> getCityBeanByName(String name, List<ProvinceDataBean> stringList) {

        // Returned as is when no province matches, so callers get an empty list instead of null.
        List<ProvinceDataBean.CityBean> list = new ArrayList<>();


        // The scan does not stop at a match, so with duplicate province names the last one wins;
        // the match uses equals, unlike the contains match in the city lookups.
        for (int i = 0; i < stringList.size(); i++) {

            ProvinceDataBean provinceDataBean = stringList.get(i);

            if (name.equals(provinceDataBean.getName())) {
                list = provinceDataBean.getCity();
            }

        }

        return list;
    }

    /**
     * 获取 所有的 市 列表
     *
     * @param stringList
     * @return
     */
    public static List<List<ProvinceDataBean.CityBean>> getCityList(List<ProvinceDataBean> stringList) {
        List<List<ProvinceDataBean.CityBean>> cityBeans = new ArrayList<>();

        for (int i = 0; i < stringList.size(); i++) {

            // Adds one entry per province in list order, so index i lines up with
            // getProvinceStrList; the name lookup returns province i's own cities unless a later
            // province has the same name.
            List<ProvinceDataBean.CityBean> cityBeans1 = getCityBeanByName(stringList.get(i).getName(), stringList);
            cityBeans.add(cityBeans1);
        }

        return cityBeans;
    }

    /**
     * 根据市名 返回 区列表
     *
     * @param name
     * @param stringList
     * @return
     */
    public static List<ProvinceDataBean.CityBean.AreaBean> getAreaBeanByName(String name, List<ProvinceDataBean> stringList) {

        // Returned as is when no city matches.
        List<ProvinceDataBean.CityBean.AreaBean> AreaBeans = new ArrayList<>();

        for (int i = 0; i < stringList.size(); i++) {

            ProvinceDataBean provinceDataBean = stringList.get(i);
            List<ProvinceDataBean.CityBean> list = provinceDataBean.getCity();

            for (int j = 0; j < list.size(); j++) {
                // Matches by substring across every province and keeps the last hit: with cities
                // named "AB" then "CA", name "A" returns the areas of "CA".
                if (list.get(j).getName().contains(name)) {
                    AreaBeans = list.get(j).getArea();
                }

            }

        }

        return AreaBeans;
    }

    /**
     * 根据区的代码返回具体的区域
     * @param code
     * @param stringList
     * @return
     */
    public static ProvinceDataBean.CityBean.AreaBean getOneAreaBeanByCode(String code, List<ProvinceDataBean> stringList) {

        // Stays null when no area has this code, so callers must handle a null result.
        ProvinceDataBean.CityBean.AreaBean AreaBeans = null;

        for (int i = 0; i < stringList.size(); i++) {

            ProvinceDataBean provinceDataBean = stringList.get(i);
            List<ProvinceDataBean.CityBean> list = provinceDataBean.getCity();

            for (int j = 0; j < list.size(); j++) {
                List<ProvinceDataBean.CityBean.AreaBean> areaBeans = list.get(j).getArea();
                for (int k=0;k<areaBeans.size();k++){
                    // The comparison is exact and the loops run to the end, so a code present
                    // twice resolves to its last occurrence.
                    if (areaBeans.get(k).getCode().equals(code)){
                        AreaBeans = areaBeans.get(k);
                    }
                }

            }

        }

        return AreaBeans;
    }

    /**
     * 获取所有的区
     *
     * @param stringList
     * @return
     */
    public static List<List<List<ProvinceDataBean.CityBean.AreaBean>>> getAreaList(List<ProvinceDataBean> stringList) {
        // Indexed as [province][city], matching getProvinceStrList and getCityList so one pair of
        // indices picks the same city in all three.
        List<List<List<ProvinceDataBean.CityBean.AreaBean>>> areaBeanListAll = new ArrayList<>();

        for (int i = 0; i < stringList.size(); i++) {

            ProvinceDataBean provinceDataBean = stringList.get(i);
            List<ProvinceDataBean.CityBean> list = provinceDataBean.getCity();

            List<List<ProvinceDataBean.CityBean.AreaBean>> areaBeanList = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                // Takes the areas of this very city, so each slot holds its own city's areas.
                List<ProvinceDataBean.CityBean.AreaBean> areas = list.get(j).getArea();
                areaBeanList.add(areas);

            }

            areaBeanListAll.add(areaBeanList);
        }


        return areaBeanListAll;
    }


    /**
     * 获取 省份 数组
     * @param stringList
     * @return
     */
    public static ArrayList<String> getProvinceStrList(List<ProvinceDataBean> stringList) {

        // Keeps the input order, which is what lets its indices match getCityList and getAreaList.
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {

            stringArrayList.add(stringList.get(i).getName());
        }

        return stringArrayList;
    }

    /**
     *  获取  城市名称 数组
     * @param stringList
     * @return
     */
    public static ArrayList<String> getCityStrList(List<ProvinceDataBean.CityBean> stringList) {

        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {

            stringArrayList.add(stringList.get(i).getName());
        }

        return stringArrayList;
    }

    /**
     * 获取 区名称 数组
     * @param stringList
     * @return
     */
    public static ArrayList<String> getAreaStrList(List<ProvinceDataBean.CityBean.AreaBean> stringList) {

        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {

            stringArrayList.add(stringList.get(i).getName());
        }

        return stringArrayList;
    }

    /**
     * 根据 市名  返回 城市代码
     * @param name
     * @param stringList
     * @return
     */
    public static String getCityCodeByName(String name, List<ProvinceDataBean> stringList) {

        // Stays empty, not null, when no city name contains name; matching is by substring and the
        // last hit wins, as in getAreaBeanByName.
        String  cityCode = "";

        for (int i = 0; i < stringList.size(); i++) {

            ProvinceDataBean provinceDataBean = stringList.get(i);
            List<ProvinceDataBean.CityBean> list = provinceDataBean.getCity();

            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getName().contains(name)) {
                    cityCode = list.get(j).getCode();
                }

            }

        }

        return cityCode;
    }

    /**
     * 根据 code 获取 省/市/区名
     * @param code
     * @param stringList
     * @param lv 0 省, 1 市, 2 区
     * @return
     */
    public static String getNameByCode(String code, List<ProvinceDataBean> stringList,int lv) {
        // lv picks which level's code is compared; any value other than 0, 1 or 2 matches nothing
        // and returns the empty string.
        LogUtils.i(TAG,"lv "+lv);
        LogUtils.i(TAG,"code "+code);
        String name = "";

        for (int i = 0; i < stringList.size(); i++) {

            ProvinceDataBean provinceDataBean = stringList.get(i);

            // Province codes are compared only at level 0, but the city and area loops below still
            // run for each province.
            if (lv==0){
                LogUtils.i(TAG,"lv "+lv);
                if (provinceDataBean.getCode().equals(code)){
                    name = provinceDataBean.getName();
                }
            }

            List<ProvinceDataBean.CityBean> cityBeanList = provinceDataBean.getCity();

            for (int j = 0; j < cityBeanList.size(); j++) {
                // A match at any level overwrites name, so the last bean with an equal code wins.
                if (lv == 1 && cityBeanList.get(j).getCode().equals(code)) {
                    name = cityBeanList.get(j).getName();
                }

                List<ProvinceDataBean.CityBean.AreaBean> areaBeanList = cityBeanList.get(j).getArea();
                for (int k=0;k<areaBeanList.size();k++){
                    if (lv == 2 && areaBeanList.get(k).getCode().equals(code)){
                        name = areaBeanList.get(k).getName();
                    }
                }
            }

        }

        return name;

    }




}
