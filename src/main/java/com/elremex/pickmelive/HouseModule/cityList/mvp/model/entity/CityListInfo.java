package com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The cities the user can switch to: the hot cities and all cities in groups.
 */
public class CityListInfo {

    private List<AllCityBean.CityListBean> hotCity;
    private List<AllCityBean> allCity;

    public List<AllCityBean.CityListBean> getHotCity() {
        return hotCity;
    }

    public List<AllCityBean> getAllCity() {
        return allCity;
    }

    /**
     * One group of cities.
     */
    public static class AllCityBean {

        private List<CityListBean> cityList;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        /**
         * One city: its name and its code. Saved locally as the chosen and recent cities.
         */
        public static class CityListBean implements Serializable {

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
