/*
 * Builds a listing title by joining the street with 街道 removed, the building name and the
 * room-type label from KeyUtil, skipping empty parts, with · between them.
 */
package com.elremex.pickmelive.util;

import android.text.TextUtils;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;

import java.util.ArrayList;
import java.util.List;

public class HouseParesUtils {
    public static String   getHouseName(HomeListBean.PageListBean pageListBean){
        String name = "";
        String road="";
        String building="";
        String roomType="";
        // Each part is read in its own try, so a failure such as a null street leaves only that
        // part empty.
        try {
            road = pageListBean.getStreet().replace("街道","");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            building = pageListBean.getBuildName();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            roomType = KeyUtil.getStrByKey(pageListBean.getRoomType());
        }catch (Exception e){
            e.printStackTrace();
        }


        List<String> strings = new ArrayList<>();

        if (!TextUtils.isEmpty(road)){
            strings.add(road);
        }

        if (!TextUtils.isEmpty(building)){
            strings.add(building);
        }
        if (!TextUtils.isEmpty(roomType)){
            strings.add(roomType);
        }

        try{
            // Joins through JSON text: ["X","Y"] becomes "X","Y" once the brackets go, then
            // "X"·"Y", then X·Y; a bracket, comma or quote inside a part is changed the same way,
            // and an empty list yields "".
            name = BaseApplication.gson.toJson(strings).replace("[","").replace("]","").replace(",","·").replace("\"","");
        }catch (Exception e){
            e.printStackTrace();
        }

        return name;
    }

}
