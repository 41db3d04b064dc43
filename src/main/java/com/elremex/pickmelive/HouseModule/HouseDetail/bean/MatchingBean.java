/*
 * Maps amenity names from a comma-separated string to label and icon pairs, and builds a fixed
 * 15-entry checklist that marks which amenities are present. Lookups run on two parallel static
 * tables, matchList for labels and iconList for drawable ids, which must stay aligned index for
 * index. getMatchingBean resolves one name by substring containment; getMatchingList splits the
 * input and collects every hit; getMatching does the same split and then flags hits on a full
 * checklist. The checklist is matched by icon id, so its hard-coded order must follow iconList.
 */
package com.elremex.pickmelive.HouseModule.HouseDetail.bean;

import android.text.TextUtils;

import com.elremex.pickmelive.R;

import java.util.ArrayList;

public class MatchingBean {

    /**
     * Labels are tested with contains(), not equality, so one input name can hit several entries;
     * getMatchingBean keeps the last one hit. For example, "沙发床" contains both "床" (index 0) and
     * "沙发" (index 7), and resolves to "沙发".
     */
    private static String[] matchList = {
            "床",//大床 单人床
            "可晾衣服",
            "冰箱",
            "空调",
            "洗衣机",
            "电视机",
            "宽带",
            "沙发",
            "油烟机",
            "可做饭",
            "卫生间",
            "衣柜",
            "暖气",
            "阳台",
            "热水器",
    };

    /**
     * Index i holds the icon for matchList[i], so both arrays must keep the same length and order.
     * A longer matchList would make getMatchingBean read past the end of this array.
     */
    private static int[] iconList = {
            R.mipmap.icon_matching1,
            R.mipmap.icon_matching2,
            R.mipmap.icon_matching3,
            R.mipmap.icon_matching4,
            R.mipmap.icon_matching5,
            R.mipmap.icon_matching6,
            R.mipmap.icon_matching7,
            R.mipmap.icon_matching8,
            R.mipmap.icon_matching9,
            R.mipmap.icon_matching10,
            R.mipmap.icon_matching11,
            R.mipmap.icon_matching12,
            R.mipmap.icon_matching13,
            R.mipmap.icon_matching14,
            R.mipmap.icon_matching15,
    };

    private String id;
    private String name;
    private int icon;
    /**
     * Stays false unless getMatching finds the amenity in its input.
     */
    private boolean isHas;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isHas() {
        return isHas;
    }

    public void setHas(boolean has) {
        isHas = has;
    }

    /**
     * id is not set here and stays null until setId is called; isHas starts false.
     */
    public MatchingBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    /**
     * Returns a new bean for the last matchList entry contained in name, or null when name is
     * null, empty or matches nothing. The loop has no early exit, so later table entries take
     * priority.
     */
    public static MatchingBean getMatchingBean(String name) {
        MatchingBean mb = null;
        for (int i = 0; i < matchList.length; i++){
            // TextUtils.isEmpty accepts null, so a null piece never reaches name.contains.
            if (!TextUtils.isEmpty(name)) {
                if (name.contains(matchList[i])) {
                    mb = new MatchingBean(matchList[i], iconList[i]);
                }
            }
        }
        return mb;
    }

    /**
     * matchingStr must not be null, because contains() is called on it directly. An empty piece
     * such as the middle of "冰箱,,空调" is skipped because getMatchingBean returns null for it.
     * Duplicate names such as "冰箱,冰箱" add two beans. Input order is kept, so "空调,冰箱" gives the 空调
     * bean first.
     */
    public static ArrayList<MatchingBean> getMatchingList(String matchingStr){
        ArrayList<MatchingBean> mbs = new ArrayList<>();
        if (matchingStr.contains(",")){
            String[] arrays = matchingStr.split(",");
            for (int i = 0 ; i < arrays.length; i++){
                MatchingBean mbss = getMatchingBean(arrays[i]);
                if (mbss != null) {
                    mbs.add(mbss);
                }
            }
        } else {
            MatchingBean mbss = getMatchingBean(matchingStr);
            if (mbss != null) {
                mbs.add(mbss);
            }
        }
        return mbs;
    }

    /**
     * Parses matchingStr exactly as getMatchingList does, then always returns all 15 amenities in
     * table order, each with isHas set. matchingStr must not be null.
     */
    public static ArrayList<MatchingBean> getMatching(String matchingStr){
        ArrayList<MatchingBean> mbs = new ArrayList<>();
        if (matchingStr.contains(",")){
            String[] arrays = matchingStr.split(",");
            for (int i = 0 ; i < arrays.length; i++){
                MatchingBean mbss = getMatchingBean(arrays[i]);
                if (mbss != null) {
                    mbs.add(mbss);
                }
            }
        } else {
            MatchingBean mbss = getMatchingBean(matchingStr);
            if (mbss != null) {
                mbs.add(mbss);
            }
        }

        // Built in the same order as iconList, because the loop below marks tbs.get(i) using an
        // index into iconList.
        ArrayList<MatchingBean> tbs = new ArrayList<>();
        tbs.add(new MatchingBean("床", R.mipmap.icon_matching1));
        tbs.add(new MatchingBean("可晾衣服", R.mipmap.icon_matching2));
        tbs.add(new MatchingBean("冰箱", R.mipmap.icon_matching3));
        tbs.add(new MatchingBean("空调", R.mipmap.icon_matching4));
        tbs.add(new MatchingBean("洗衣机", R.mipmap.icon_matching5));
        tbs.add(new MatchingBean("电视机", R.mipmap.icon_matching6));
        tbs.add(new MatchingBean("宽带", R.mipmap.icon_matching7));
        tbs.add(new MatchingBean("沙发", R.mipmap.icon_matching8));
        tbs.add(new MatchingBean("油烟机", R.mipmap.icon_matching9));
        tbs.add(new MatchingBean("可做饭", R.mipmap.icon_matching10));
        tbs.add(new MatchingBean("卫生间", R.mipmap.icon_matching11));
        tbs.add(new MatchingBean("衣柜", R.mipmap.icon_matching12));
        tbs.add(new MatchingBean("暖气", R.mipmap.icon_matching13));
        tbs.add(new MatchingBean("阳台", R.mipmap.icon_matching14));
        tbs.add(new MatchingBean("热水器", R.mipmap.icon_matching15));

        // Compares drawable ids, not labels, to find each hit's slot. For example, input "空调" puts
        // icon_matching4 in mbs; it equals iconList[3], so tbs.get(3) is marked. Duplicate hits
        // only set the same flag again.
        for (int i = 0; i < iconList.length; i++){
            for (int j = 0; j < mbs.size(); j++){
                if (iconList[i] == mbs.get(j).getIcon()){
                    tbs.get(i).setHas(true);
                }
            }
        }
        return tbs;
    }

}
