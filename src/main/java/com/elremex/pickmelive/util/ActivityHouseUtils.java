/*
 * Builds a short display label for a home-list entry. It joins the street (with its
 * street-district suffix removed), the building name and the room type text with a middle dot.
 */
package com.elremex.pickmelive.util;

import android.text.TextUtils;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;

import java.util.ArrayList;

public class ActivityHouseUtils {

    public static String getHouseName(HomeListBean.PageListBean pageListBean) {
        String result = "";
        String douName = "";
        String street = "";
        String roomType = "";
        try {
            // Each field is read in its own try block. A null field or a failed lookup drops only
            // that part and keeps the others in the label.
            street = pageListBean.getStreet().replace("街道", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            douName = pageListBean.getBuildName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            roomType = KeyUtil.getStrByKey(pageListBean.getRoomType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> array = new ArrayList<>();
        // Empty parts are skipped, so an entry with only a building name yields just that name,
        // with no stray dots.
        if (!TextUtils.isEmpty(street)) array.add(street);
        if (!TextUtils.isEmpty(douName)) array.add(douName);
        if (!TextUtils.isEmpty(roomType)) array.add(roomType);
        try {
            // Serialises the list to a JSON array, then strips brackets and quotes and turns
            // commas into dots. For example, ["A","B"] becomes A·B.
            result = BaseApplication.gson.toJson(array).replace("[", "").replace("]", "").replace(",", "·").replace("\"", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
