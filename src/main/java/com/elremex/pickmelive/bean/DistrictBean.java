package com.elremex.pickmelive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the AMap district service for one province: the province, its cities under districts,
 * and each city's districts under districts again.
 */
public class DistrictBean {

    private List<ProvinceDistricts> districts;

    public List<ProvinceDistricts> getDistricts() {
        return districts;
    }

    public static class ProvinceDistricts implements Serializable {

        private List<districts> districts;

        public List<districts> getDistricts() {
            return districts;
        }
    }

    public static class districts implements Serializable {

        private String name;
        private List<districts> districts;

        public String getName() {
            return name;
        }

        public List<districts> getDistricts() {
            return districts;
        }
    }
}
