/*
 * Serializable holder for a list of DistrictBean.ProvinceDistricts. The list starts empty, so
 * getList returns null only after setList(null).
 */
package com.elremex.pickmelive.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistrictListBean implements Serializable {
    private List<DistrictBean.ProvinceDistricts> list = new ArrayList<>();

    public List<DistrictBean.ProvinceDistricts> getList() {
        return list;
    }

    public void setList(List<DistrictBean.ProvinceDistricts> list) {
        this.list = list;
    }
}
