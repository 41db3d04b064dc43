/*
 * Translates between upper-case codes and Chinese listing labels for room layout, deposit and
 * payment terms, facing direction, nearby transit and amenities, in both directions. A third
 * method maps numeric codes "1" to "7" to room-layout labels. Every method returns an empty string
 * for null, empty or unmatched input, so callers cannot tell a missing value from an unknown one.
 */
package com.netease.nim.uikit.util;

import android.text.TextUtils;

public class KeyUtil {
    public static String getStrByKey(String key){
        String str = "";
        if (!TextUtils.isEmpty(key)){
            switch (key){
                case "ONE":str = "一房一卫";break;
                case "ONEONE":str = "一房一厅";break;
                case "TWOONE":str = "两房一厅";break;
                case "TWOTWO":str = "两房二厅";break;
                case "THREEONE":str = "三房一厅";break;
                case "THREETWO":str = "三房二厅";break;
                case "FOURUP":str = "四房以上";break;
                case "CASHONE":str = "押一付一";break;
                case "CASHTWO":str = "押二付一";break;
                case "CASHTHREE":str = "押三付一";break;
                case "SOUTH":str = "朝南";break;
                case "NORTH":str = "朝北";break;
                case "EAST":str = "朝东";break;
                case "WEST":str = "朝西";break;
                case "METRO":str = "近地铁";break;
                case "BUS":str = "近公交";break;
                case "HOUSEMECHO":str = "有家电";break;
                case "ELEVATOR":str = "有电梯";break;
            }
        }

        return str;
    }

    /**
     * Every double quote is stripped first, so "\"朝南\"" becomes 朝南 and maps to SOUTH. Both 单间 and
     * 一房一卫 give ONE, but getStrByKey turns ONE back into 一房一卫 only, so a round trip does not keep
     * 单间.
     */
    public static String getStrByValue(String Value){
        String str = "";
        if (!TextUtils.isEmpty(Value)){
            Value = Value.replace("\"","");
            switch (Value){
                case "单间":str = "ONE";break;
                case "一房一卫":str = "ONE";break;
                case "一房一厅":str = "ONEONE";break;
                case "两房一厅":str = "TWOONE";break;
                case "两房二厅":str = "TWOTWO";break;
                case "三房一厅":str = "THREEONE";break;
                case "三房二厅":str = "THREETWO";break;
                case "四房以上":str = "FOURUP";break;
                case "押一付一":str = "CASHONE";break;
                case "押二付一":str = "CASHTWO";break;
                case "押三付一":str = "CASHTHREE";break;
                case "朝南":str = "SOUTH";break;
                case "朝北":str = "NORTH";break;
                case "朝东":str = "EAST";break;
                case "朝西":str = "WEST";break;
                case "近地铁":str = "METRO";break;
                case "近公交":str = "BUS";break;
                case "有家电":str = "HOUSEMECHO";break;
                case "有电梯":str = "ELEVATOR";break;
            }
        }

        return str;
    }

    /**
     * A numeric code set separate from getStrByKey. Its "1" label, 单房, is not among the keys of
     * getStrByValue, so it maps to an empty string there.
     */
    public static String getPropertyStrBykey(String key){
        String str = "";
        if (!TextUtils.isEmpty(key)){
            switch (key){
                case "1":str = "单房";break;
                case "2":str = "一房一厅";break;
                case "3":str = "两房一厅";break;
                case "4":str = "两房二厅";break;
                case "5":str = "三房一厅";break;
                case "6":str = "三房二厅";break;
                case "7":str = "四房以上";break;
            }
        }

        return str;
    }
}
