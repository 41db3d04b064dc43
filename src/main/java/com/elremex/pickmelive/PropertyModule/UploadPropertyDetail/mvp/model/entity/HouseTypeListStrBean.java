/*
 * Checks whether a list of room-type rows may be submitted. Blank rows are ignored, and an empty
 * list passes. If any row is filled, the filled rows together must show a matching type, an area,
 * a price and a url. The allowed type values are read once, when the bean is constructed.
 */
package com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity;

import android.text.TextUtils;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来检测房型数据格式是否正确的bean
 */
public class HouseTypeListStrBean {
    private ArrayList<HouseTypeMsgBean> roomTypeList;
    private List<QueryInfo.QueryInfoBean.SetValueBean> queryDataByKey;

    public HouseTypeListStrBean() {
        // Loaded at construction, so changes made later under "roomType" are not seen by this
        // instance.
        queryDataByKey = SPUtils.getQueryDataByKey("roomType");
    }

    public ArrayList<HouseTypeMsgBean> getRoomTypeList() {
        return roomTypeList;
    }

    public void setRoomTypeList(ArrayList<HouseTypeMsgBean> roomTypeList) {
        this.roomTypeList = roomTypeList;
    }
    /**
     * roomTypeList must be set first, because a null list throws NullPointerException at the loop.
     */
    public boolean checkData(){
        boolean result = true;
        boolean type = false;
        boolean area = false;
        boolean url = false;
        boolean price = false;
        for (int i = 0;i< roomTypeList.size();i++){
            HouseTypeMsgBean bean = roomTypeList.get(i);
            LogUtils.i("HouseTypeListStrBean",BaseApplication.gson.toJson(bean));
            // A row counts as filled if it has a non-zero area, a price or a url. Rows with none
            // of these are skipped, even if their type is set.
            if (bean.getArea() != 0 || !TextUtils.isEmpty(bean.getPrice()) || !TextUtils.isEmpty(bean.getUrl())){
                result = false;
            }else {
                continue;
            }
            if (bean.getArea() != 0)area = true;
            if (!TextUtils.isEmpty(bean.getUrl()))url = true;
            if (!TextUtils.isEmpty(bean.getPrice()))price = true;
            // Sets type when the row's type equals any allowed value from the "roomType" data.
            for (int j = 0;j< queryDataByKey.size();j++){
                if (queryDataByKey.get(j).getValue().equals(bean.getType()))
                    type = true;
            }
        }
        // The four flags are gathered across all filled rows, not checked per row. For example,
        // row A with an area and price plus row B with a url and an allowed type passes as a
        // whole.
        if (!result){
            if (type && area && url && price)
                result = true;
            else
                result = false;
        }
        return result;
    }
}
