/*
 * Translates between stored option codes and their display names, and turns a room-layout code
 * into a label. getStrByKey and getStrByValue both read thirteen option lists from
 * SPUtils.getQueryDataByKey, one per category key, and scan every entry of every list in the same
 * fixed order. They mirror each other: one matches on getValue and returns getName, the other
 * matches on getName and returns getValue. Neither stops at a match, so the last matching entry in
 * scan order decides the result. getPropertyStrBykey uses no stored data and maps codes "1" to "7"
 * through a fixed switch.
 */
package com.elremex.pickmelive.util;

import android.text.TextUtils;

import com.elremex.pickmelive.bean.QueryInfo;

import java.util.List;

public class KeyUtil {
    /**
     * Looks up the display name for an option code across all categories. Returns "" for a null or
     * empty code and for a code found in no list. The loops never break, so a code shared by two
     * categories yields the name from the later one. For example, if "2" is both a roomType value
     * and a cashType value, the cashType name is returned.
     */
    public static String getStrByKey(String value) {
        // Stays "" unless some entry matches, so an unknown code and an empty input give the same
        // result.
        String valueName = "";
        if (!TextUtils.isEmpty(value)) {
            // Each list is read again on every call. size() is called on it directly, so a null
            // list from SPUtils would throw NullPointerException instead of being skipped.
            List<QueryInfo.QueryInfoBean.SetValueBean> roomTypeList = SPUtils.getQueryDataByKey("roomType");
            for (int i = 0; i < roomTypeList.size(); i++) {
                // TextUtils.equals only treats null as equal to null, and value is non-empty here,
                // so entries with a null value never match.
                if (TextUtils.equals(roomTypeList.get(i).getValue(), value))
                    valueName = roomTypeList.get(i).getName();
            }
            // Lists are searched in the order of the keys in this method. Moving a block changes
            // which name wins for codes shared between categories.
            List<QueryInfo.QueryInfoBean.SetValueBean> rentRangeList = SPUtils.getQueryDataByKey("rentRange");
            for (int i = 0; i < rentRangeList.size(); i++) {
                if (TextUtils.equals(rentRangeList.get(i).getValue(), value))
                    valueName = rentRangeList.get(i).getName();
            }
            // Every block repeats the same pattern with a different key. Adding a category means
            // adding a block here and a matching one in getStrByValue, or the two lookups stop
            // being inverses.
            List<QueryInfo.QueryInfoBean.SetValueBean> buildPriceList = SPUtils.getQueryDataByKey("buildPrice");
            for (int i = 0; i < buildPriceList.size(); i++) {
                if (TextUtils.equals(buildPriceList.get(i).getValue(), value))
                    valueName = buildPriceList.get(i).getName();
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> buildOrderByList = SPUtils.getQueryDataByKey("buildOrderBy");
            for (int i = 0; i < buildOrderByList.size(); i++) {
                if (TextUtils.equals(buildOrderByList.get(i).getValue(), value))
                    valueName = buildOrderByList.get(i).getName();
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> buildAreaList = SPUtils.getQueryDataByKey("buildArea");
            for (int i = 0; i < buildAreaList.size(); i++) {
                if (TextUtils.equals(buildAreaList.get(i).getValue(), value))
                    valueName = buildAreaList.get(i).getName();
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> buildTagsList = SPUtils.getQueryDataByKey("buildTags");
            for (int i = 0; i < buildTagsList.size(); i++) {
                if (TextUtils.equals(buildTagsList.get(i).getValue(), value))
                    valueName = buildTagsList.get(i).getName();
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> saleStatusList = SPUtils.getQueryDataByKey("saleStatus");
            for (int i = 0; i < saleStatusList.size(); i++) {
                if (TextUtils.equals(saleStatusList.get(i).getValue(), value))
                    valueName = saleStatusList.get(i).getName();
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> decorateStandList = SPUtils.getQueryDataByKey("decorateStand");
            for (int i = 0; i < decorateStandList.size(); i++) {
                if (TextUtils.equals(decorateStandList.get(i).getValue(), value))
                    valueName = decorateStandList.get(i).getName();
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> propertyTypeList = SPUtils.getQueryDataByKey("propertyType");
            for (int i = 0; i < propertyTypeList.size(); i++) {
                if (TextUtils.equals(propertyTypeList.get(i).getValue(), value))
                    valueName = propertyTypeList.get(i).getName();
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> roomOrderByList = SPUtils.getQueryDataByKey("roomOrderBy");
            for (int i = 0; i < roomOrderByList.size(); i++) {
                if (TextUtils.equals(roomOrderByList.get(i).getValue(), value))
                    valueName = roomOrderByList.get(i).getName();
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> roomTagsList = SPUtils.getQueryDataByKey("roomTags");
            for (int i = 0; i < roomTagsList.size(); i++) {
                if (TextUtils.equals(roomTagsList.get(i).getValue(), value))
                    valueName = roomTagsList.get(i).getName();
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> cashTypeList = SPUtils.getQueryDataByKey("cashType");
            for (int i = 0; i < cashTypeList.size(); i++) {
                if (TextUtils.equals(cashTypeList.get(i).getValue(), value))
                    valueName = cashTypeList.get(i).getName();
            }
            // Searched last, so a match here overrides any earlier category.
            List<QueryInfo.QueryInfoBean.SetValueBean> directTypeList = SPUtils.getQueryDataByKey("directType");
            for (int i = 0; i < directTypeList.size(); i++) {
                if (TextUtils.equals(directTypeList.get(i).getValue(), value))
                    valueName = directTypeList.get(i).getName();
            }
        }
        return valueName;

    }

    /**
     * Works as the reverse of getStrByKey: it finds the code whose display name equals name. It
     * uses the same thirteen lists in the same order, so a name used in two categories yields the
     * code from the later category. Returns "" for a null or empty name, or when no entry has that
     * name.
     */
    public static String getStrByValue(String name) {
        String valueName = "";
        // isEmpty also covers null, so the loops below only run with a real name to compare.
        if (!TextUtils.isEmpty(name)) {
            List<QueryInfo.QueryInfoBean.SetValueBean> roomTypeList = SPUtils.getQueryDataByKey("roomType");
            for (int i = 0; i < roomTypeList.size(); i++) {
                // Matching is exact and case-sensitive on the stored name, so a name with extra
                // spaces finds nothing.
                if (TextUtils.equals(roomTypeList.get(i).getName(), name)) {
                    valueName = roomTypeList.get(i).getValue();
                }
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> rentRangeList = SPUtils.getQueryDataByKey("rentRange");
            for (int i = 0; i < rentRangeList.size(); i++) {
                if (TextUtils.equals(rentRangeList.get(i).getName(), name)) {
                    valueName = rentRangeList.get(i).getValue();
                }
            }

            List<QueryInfo.QueryInfoBean.SetValueBean> buildPriceList = SPUtils.getQueryDataByKey("buildPrice");
            for (int i = 0; i < buildPriceList.size(); i++) {
                if (TextUtils.equals(buildPriceList.get(i).getName(), name)) {
                    valueName = buildPriceList.get(i).getValue();
                }
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> buildOrderByList = SPUtils.getQueryDataByKey("buildOrderBy");
            for (int i = 0; i < buildOrderByList.size(); i++) {
                if (TextUtils.equals(buildOrderByList.get(i).getName(), name)) {
                    valueName = buildOrderByList.get(i).getValue();
                }
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> buildAreaList = SPUtils.getQueryDataByKey("buildArea");
            for (int i = 0; i < buildAreaList.size(); i++) {
                if (TextUtils.equals(buildAreaList.get(i).getName(), name)) {
                    valueName = buildAreaList.get(i).getValue();
                }
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> buildTagsList = SPUtils.getQueryDataByKey("buildTags");
            for (int i = 0; i < buildTagsList.size(); i++) {
                if (TextUtils.equals(buildTagsList.get(i).getName(), name)) {
                    valueName = buildTagsList.get(i).getValue();
                }
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> saleStatusList = SPUtils.getQueryDataByKey("saleStatus");
            for (int i = 0; i < saleStatusList.size(); i++) {
                if (TextUtils.equals(saleStatusList.get(i).getName(), name)) {
                    valueName = saleStatusList.get(i).getValue();
                }
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> decorateStandList = SPUtils.getQueryDataByKey("decorateStand");
            for (int i = 0; i < decorateStandList.size(); i++) {
                if (TextUtils.equals(decorateStandList.get(i).getName(), name)) {
                    valueName = decorateStandList.get(i).getValue();
                }
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> propertyTypeList = SPUtils.getQueryDataByKey("propertyType");
            for (int i = 0; i < propertyTypeList.size(); i++) {
                if (TextUtils.equals(propertyTypeList.get(i).getName(), name)) {
                    valueName = propertyTypeList.get(i).getValue();
                }
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> roomOrderByList = SPUtils.getQueryDataByKey("roomOrderBy");
            for (int i = 0; i < roomOrderByList.size(); i++) {
                if (TextUtils.equals(roomOrderByList.get(i).getName(), name)) {
                    valueName = roomOrderByList.get(i).getValue();
                }
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> roomTagsList = SPUtils.getQueryDataByKey("roomTags");
            for (int i = 0; i < roomTagsList.size(); i++) {
                if (TextUtils.equals(roomTagsList.get(i).getName(), name)) {
                    valueName = roomTagsList.get(i).getValue();
                }
            }
            List<QueryInfo.QueryInfoBean.SetValueBean> cashTypeList = SPUtils.getQueryDataByKey("cashType");
            for (int i = 0; i < cashTypeList.size(); i++) {
                if (TextUtils.equals(cashTypeList.get(i).getName(), name)) {
                    valueName = cashTypeList.get(i).getValue();
                }
            }
            // Last category searched, so its code wins over any earlier match for the same name.
            List<QueryInfo.QueryInfoBean.SetValueBean> directTypeList = SPUtils.getQueryDataByKey("directType");
            for (int i = 0; i < directTypeList.size(); i++) {
                if (TextUtils.equals(directTypeList.get(i).getName(), name)) {
                    valueName = directTypeList.get(i).getValue();
                }
            }
        }
        return valueName;
    }

    /**
     * Maps a room-layout code to its label through a fixed table, so the result does not depend on
     * what SPUtils holds. Codes "1" through "7" give a label; for example "3" returns "两房一厅". Any
     * other code, such as "0", "8" or " 3" with a leading space, falls to default and returns "".
     * Null or empty input also returns "".
     */
    public static String getPropertyStrBykey(String type) {
        if (!TextUtils.isEmpty(type)) {
            // Switching on a null String throws NullPointerException, so the isEmpty check above
            // must come before this line.
            switch (type) {
                case "1":
                    type = "单房";
                    break;
                case "2":
                    type = "一房一厅";
                    break;
                case "3":
                    type = "两房一厅";
                    break;
                case "4":
                    type = "两房二厅";
                    break;
                case "5":
                    type = "三房一厅";
                    break;
                case "6":
                    type = "三房二厅";
                    break;
                case "7":
                    type = "四房以上";
                    break;
                default:
                    type = "";
                    break;
            }
        } else type = "";
        // The parameter is reused to hold the result, so the method returns one of the seven
        // labels or "".
        return type;
    }
}
