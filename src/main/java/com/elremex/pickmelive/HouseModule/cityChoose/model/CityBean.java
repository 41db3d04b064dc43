package com.elremex.pickmelive.HouseModule.cityChoose.model;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A city of the city list: its name, indexed by its pinyin, and its code.
 */
public class CityBean extends BaseIndexPinyinBean {
    private String city;
    private String code;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
