/*
 * Keeps the recently chosen cities, newest first, and the city list screen reads and saves it
 * whole through SPUtils. addBean moves a city to the front, dropping any earlier entry with the
 * same code. getShowList picks the slice shown in the history row.
 */
package com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class HistoryCityList implements Serializable {
    private ArrayList<CityListInfo.AllCityBean.CityListBean> listBeans = new ArrayList<>();

    public ArrayList<CityListInfo.AllCityBean.CityListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(ArrayList<CityListInfo.AllCityBean.CityListBean> listBeans) {
        this.listBeans = listBeans;
    }

    public ArrayList<CityListInfo.AllCityBean.CityListBean> getShowList() {
        ArrayList<CityListInfo.AllCityBean.CityListBean> list = new ArrayList<>();
        // Caps the scan at four positions, then skips position 0, so it returns at most three
        // cities. With six entries it returns indices 1, 2 and 3; with one entry it returns an
        // empty list.
        int size = listBeans.size() >4 ? 4 : listBeans.size();
        for (int i = 0; i < size; i++) {
            if (i!=0){
                list.add(listBeans.get(i));
            }

        }
        return list;
    }

    public void addBean(CityListInfo.AllCityBean.CityListBean bean) {
        Iterator<CityListInfo.AllCityBean.CityListBean> iterator = listBeans.iterator();
        // Removing through the iterator avoids a ConcurrentModificationException while the loop
        // runs. Matching uses equals on bean.getCode(), so that code must not be null.
        while (iterator.hasNext()) {
            CityListInfo.AllCityBean.CityListBean next = iterator.next();
            if (bean.getCode().equals(next.getCode())){
                iterator.remove();
            }

        }
        listBeans.add(0, bean);
    }
}
