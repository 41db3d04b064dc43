/*
 * Holds one property listing from the list request and turns its comma-separated tag codes into
 * display labels. getTagS splits buildTags and passes each piece to getTag, which maps the codes 3
 * to 7 to fixed labels; the other members are plain getters and setters with no checks.
 */
package com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PropertyListBean implements Serializable {

    /**
     * 楼盘名
     */
    private String buildName;
    /**
     * 区域
     */
    private String areaBuild;
    /**
     * 楼盘id
     */
    private String buildId;
    private int buildPrice;
    /**
     *图片
     */
    private String buildImg;
    /**
     *标签，逗号分隔
     *3:现房，4:待装修，5:车位足，
     *6:高绿化，7:品牌房
     */
    private String buildTags;
    private int saleStatus;
    /**
     *区域
     */
    private String area;
    private String hasMp4;



    public String getHasMp4() {
        return hasMp4;
    }

    public void setHasMp4(String hasMp4) {
        this.hasMp4 = hasMp4;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getAreaBuild() {
        return areaBuild;
    }

    public void setAreaBuild(String areaBuild) {
        this.areaBuild = areaBuild;
    }

    public String getBuildTags() {
        return buildTags;
    }

    public void setBuildTags(String buildTags) {
        this.buildTags = buildTags;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public int getBuildPrice() {
        return buildPrice;
    }

    public void setBuildPrice(int buildPrice) {
        this.buildPrice = buildPrice;
    }

    public String getBuildImg() {
        return buildImg;
    }

    public void setBuildImg(String buildImg) {
        this.buildImg = buildImg;
    }

    /**
     * Only the exact strings "3" through "7" match. Anything else, including a code with
     * surrounding spaces such as " 4", yields an empty string rather than null.
     */
    private String getTag(String s){
        if ("3".equals(s)){
            return "现房";
        }else if("4".equals(s)){
            return "待装修";
        }else if("5".equals(s)){
            return "车位足";
        }else if("6".equals(s)){
            return "高绿化";
        }else if("7".equals(s)){
            return "品牌房";
        }
        return "";
    }

    /**
     * Builds a new list on each call, empty when buildTags is null or empty. Every piece of the
     * split gets one entry, unknown codes included, so "3,9" gives the label for 3 followed by an
     * empty string, and "6" gives a single label.
     */
    public ArrayList<String> getTagS(){
        ArrayList<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(buildTags)){
            try {
                String[] split = buildTags.split(",");
                for (int i = 0; i < split.length; i++) {
                    strings.add(getTag(split[i]));
                }
            }catch (Exception e) {
                e.printStackTrace();
                // If splitting throws, the whole tag string is looked up as one code instead, so
                // the list gets at most one entry.
                strings.add(getTag(buildTags));
            }
        }
        return strings;
    }
}
