/*
 * Provides a three-column drop-down filter for choosing a location. Column 0 picks a mode: nearby,
 * region or metro. Column 1 lists districts or subway lines, and column 2 lists streets or
 * stations. Each row click updates clickArr, areaType and the region or metro code fields. The
 * search button snapshots that state into the record fields and sends a display name and a
 * parameter map to the Callback. onDismiss restores the last snapshot, so clicks made after the
 * last search are discarded when the popup closes. Clicks do nothing unless a Callback is set.
 * Region rows need setAreaBeans, and metro rows need setSubwayData, before they are clicked.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.AreaTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.HouseModule.HouseList.mvp.model.entity.CityDSInfo;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.util.CityAreaUtil;
import com.elremex.pickmelive.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseAreaPopupView extends PartShadowPopupView {

    Context context;
    private List<CityDSInfo.CityDSBean.DistrictsBean> areaBeans;
    private Callback callback;
    private int chooseLine;
    private SubwayLineBean.SubwayBean subwayData;
    private ArrayList<String[]> arrayList = new ArrayList<>();
    /**
     * The position of each entry in this array is the mode code that clickArr[0] stores: 0 is
     * nearby, 1 is region and any other value is metro.
     */
    private String[] areaArr1 = new String[]{"附近", "区域", "地铁"};
    /**
     * Columns 1 and 2 start empty unless listMid or listEnd are supplied before onCreate.
     */
    private String[] areaArr2 = new String[]{};
    private String[] areaArr3 = new String[]{};
    private ArrayList<String> listMid = new ArrayList<>();
    private ArrayList<String> listEnd = new ArrayList<>();
    /**
     * Holds each column's rows as of the last search. The constructor seeds column 0 with the
     * modes and columns 1 and 2 with empty lists, so a dismiss before any search still restores a
     * usable state.
     */
    private ArrayList<List<FilterListBean>> filterList = new ArrayList<>();
    /**
     * The adapters are stored in column order 0, 1, 2 by initArea, and every get(i) elsewhere
     * relies on that order.
     */
    private ArrayList<AreaTabListAdapter> areaTabListAdapters = new ArrayList<>();
    /**
     * Values are -1 for none, 0 for nearby, 1 for region and 2 for metro. Picking region or metro
     * in column 0 leaves this at -1 until a row in column 1 or 2 is clicked.
     */
    private int areaType = -1;
    /**
     * The metro fields start as null rather than empty until a mode is picked in column 0.
     */
    private String province = "", city = "", district = "", street = "", metroCity, metroLine, metroStation;
    /**
     * The same map instance goes to every onClick callback, and the next search clears it.
     */
    private HashMap<String, Object> map = new HashMap<>();

    public ChooseAreaPopupView(@NonNull Context context) {
        super(context);
        this.context = context;

        //对应对象存放
        ArrayList<FilterListBean> list1 = new ArrayList<>();
        // Column 0's labels are built here, so the snapshot exists before onCreate runs.
        for (int i = 0; i < areaArr1.length; i++) {
            list1.add(new FilterListBean(areaArr1[i]));
        }
        filterList.add(list1);
        filterList.add(new ArrayList<FilterListBean>());
        filterList.add(new ArrayList<FilterListBean>());
    }

    public void setSubwayData(SubwayLineBean.SubwayBean subwayData) {
        this.subwayData = subwayData;
    }

    public void setAreaBeans(List<CityDSInfo.CityDSBean.DistrictsBean> areaBeans) {
        this.areaBeans = areaBeans;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setListMid(ArrayList<String> listMid) {
        this.listMid = listMid;
        // Before onCreate no adapters exist, so only the field is stored, and initArea picks it up
        // later. After onCreate the new rows are pushed straight into column 1.
        if (areaTabListAdapters != null && areaTabListAdapters.size() > 1) {
            areaTabListAdapters.get(1).setData(getFilterList(listMid));
        }
    }

    public void setListEnd(ArrayList<String> listEnd) {
        this.listEnd = listEnd;
        if (areaTabListAdapters != null && areaTabListAdapters.size() > 2) {
            areaTabListAdapters.get(2).setData(getFilterList(listEnd));
        }
    }



    /**
     * Selection per column at the last search, -1 for none.
     */
    private int[]recordArr={-1,-1,-1};
    /**
     * areaType, the clicked rows and the region and metro fields at the last search, restored on
     * dismiss.
     */
    private int recordType = -1;
    private int[] recordClick = {-1, -1, -1};
    private String[] recordFields;
    @Override
    protected void onCreate() {
        super.onCreate();
        arrayList.add(areaArr1);
        arrayList.add(areaArr2);
        arrayList.add(areaArr3);

        // The calls must stay in the order 0, 1, 2, because each adapter's position in
        // areaTabListAdapters must match its column index.
        initArea(attachPopupContainer, R.id.rv1, areaArr1,0);
        initArea(attachPopupContainer, R.id.rv2, areaArr2,1);
        initArea(attachPopupContainer, R.id.rv3, areaArr3,2);

        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // recordArr is cleared here too, so a later dismiss selects no rows. Columns 1 and
                // 2 are emptied, and column 0 keeps its mode rows.
                if (callback != null)
                    callback.onReset();
                //重置所有参数
                areaType = -1;
                recordType = -1;
                for (int i = 0; i < recordArr.length; i++) {
                    recordArr[i] = -1;
                }
                areaTabListAdapters.get(0).setCurrentIndex(-1);
                areaTabListAdapters.get(1).setCurrentIndex(-1);
                areaTabListAdapters.get(2).setCurrentIndex(-1);
                areaTabListAdapters.get(1).setData(new ArrayList<FilterListBean>());
                areaTabListAdapters.get(2).setData(new ArrayList<FilterListBean>());
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = "";
                // areaType -1 leaves the map empty and name as "".
                map.clear();
                // Records each column's selection and rows so that onDismiss can bring them back.
                for (int i = 0; i < recordArr.length; i++) {
                    recordArr[i] = areaTabListAdapters.get(i).getCurrentIndex();
                    //记录当前列表数据，关闭时恢复
                    filterList.set(i, areaTabListAdapters.get(i).getDataList());
                }
                recordType = areaType;
                // The array is cloned so that later clicks, which write into clickArr, do not
                // change the snapshot.
                recordClick = clickArr.clone();
                recordFields = new String[]{province, city, district, street, metroCity, metroLine, metroStation};

                if (areaType == 0) {
                    map.put("lng", SPUtils.getLnt());
                    map.put("lat", SPUtils.getLat());
                    name = "附近";
                } else if (areaType == 1) {
                    map.put("province", province);
                    map.put("city", city);
                    map.put("district", district);
                    map.put("street", street);
                    // The name is the label of the selected row in column 1, which is the
                    // district, even when a street in column 2 is also chosen.
                    AreaTabListAdapter adapter=areaTabListAdapters.get(1);
                    int realPosition=adapter.getCurrentIndex();
                    name=adapter.getDataList().get(realPosition).getName();
                } else if (areaType == 2) {
                    map.put("metroCity", metroCity);
                    map.put("metroLine", metroLine);
                    map.put("metroStation", metroStation);
                    AreaTabListAdapter adapter=areaTabListAdapters.get(2);
                    int realPosition=adapter.getCurrentIndex();
                    // The name prefers the station selected in column 2. If only a line is chosen,
                    // column 2 has index -1 and the name falls back to the line label in column 1.
                    if(realPosition==-1)
                    {
                        adapter=areaTabListAdapters.get(1);
                        realPosition=areaTabListAdapters.get(1).getCurrentIndex();
                    }
                    name=adapter.getDataList().get(realPosition).getName();
                }
                if (callback != null)
                    callback.onClick(name, map, areaType);
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        // No dismiss happens on search, so this runs when the popup closes by other means.
        // Restoring the record fields rolls back any clicks made since the last search.
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
        //点击外部，恢复现场，只恢复当前选中，和数据集合，
        areaType = recordType;
        clickArr = recordClick.clone();
        // Before the first search, recordFields is null, so the code fields keep their current
        // values.
        if (recordFields != null) {
            province = recordFields[0];
            city = recordFields[1];
            district = recordFields[2];
            street = recordFields[3];
            metroCity = recordFields[4];
            metroLine = recordFields[5];
            metroStation = recordFields[6];
        }
        for (int i = 0; i < areaTabListAdapters.size(); i++) {
            // The selection is set before the rows are reloaded for each column.
            areaTabListAdapters.get(i).setCurrentIndex(recordArr[i]);
            areaTabListAdapters.get(i).setData(filterList.get(i));
        }
    }


    /**
     * index must equal the position the new adapter takes in areaTabListAdapters, because columns
     * 1 and 2 are read back with get(1) and get(2) right after add. A non-empty listMid or listEnd
     * takes precedence over array.
     */
    private void initArea(View view, int areaId, String[] array,int index) {
        RecyclerView recyclerView = view.findViewById(areaId);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AreaTabListAdapter adapter = new AreaTabListAdapter(context);
        adapter.setCurrentIndex(-1);
        // This calls the private two-argument overload, not the public setCallback for the
        // listener.
        setCallback(adapter,index);
        areaTabListAdapters.add(adapter);
        if (index == 1 && listMid.size() != 0) {
            areaTabListAdapters.get(1).setData(getFilterList(listMid));
        }else if (index == 2 && listEnd.size() != 0) {
            areaTabListAdapters.get(2).setData(getFilterList(listEnd));
        } else
            adapter.setData(getFilterList(array));
        recyclerView.setAdapter(adapter);
    }

    /**
     * clickArr[0] remembers the mode picked in column 0, which decides how clicks in columns 1 and
     * 2 are read; clickArr[1] and clickArr[2] hold the rows last clicked in those columns.
     */
    private int[]clickArr={-1,-1,-1};

    private void setCallback(AreaTabListAdapter adapter, int index) {
        adapter.setCallback(new AreaTabListAdapter.Callback() {
            @Override
            public void onClick(int position) {
                // The whole click handling is skipped while no Callback is set.
                if (callback != null) {
                    if (index == 0) {
                        clickArr[0]=position;
                        // Nearby clears every code and empties columns 1 and 2. It sets areaType
                        // to 0 at once, so a search works without any further picks.
                        if (position == 0) {//附近
                            province="";
                            city="";
                            district="";
                            street="";
                            metroCity="";
                            metroLine="";
                            metroStation="";
                            setListMid(new ArrayList<String>());
                            setListEnd(new ArrayList<String>());
                            areaTabListAdapters.get(1).setCurrentIndex(-1);
                            areaTabListAdapters.get(2).setCurrentIndex(-1);
                            areaType=0;
                        } else if (position == 1) {//区域
                            metroCity="";
                            metroLine="";
                            metroStation="";
                            //一级列表
                            setListMid(CityAreaUtil.getAreaStrList(areaBeans));
                            setListEnd(new ArrayList<String>());
                            areaTabListAdapters.get(1).setCurrentIndex(-1);
                            areaTabListAdapters.get(2).setCurrentIndex(-1);
                            areaType=-1;
                        } else {//地铁
                            province="";
                            city="";
                            district="";
                            street="";
                            //一级列表
                            setListMid(getLineStr(subwayData.getLine()));
                            setListEnd(new ArrayList<String>());
                            areaTabListAdapters.get(1).setCurrentIndex(-1);
                            areaTabListAdapters.get(2).setCurrentIndex(-1);
                            areaType=-1;
                        }
                    } else if (index == 1) {
                        clickArr[1] = position;

                        if (clickArr[0] == 1) {
                            areaType = 1;

                            // A new district invalidates the previously chosen street.
                            street="";
                            //区域
                            district = areaBeans.get(clickArr[1]).getCode();
                            province = district.substring(0, 2);
                            city = district.substring(0, 4);

                            //获取右侧
                            setListEnd(CityAreaUtil.getStreeStrList(areaBeans.get(position).getStreets()));
                        } else if (clickArr[0] == 2) {
                            //地铁
                            areaType = 2;
                            // clickArr[1] equals position here, so the line codes and the station
                            // list come from the same line.
                            metroCity = subwayData.getLine().get(clickArr[1]).getCityCode();
                            metroLine = subwayData.getLine().get(clickArr[1]).getLineCode();
                            // A new line invalidates the previously chosen station.
                            metroStation="";
                            //获取右侧
                            setListEnd(getSubwayStr(subwayData.getLine().get(position)));
                        }
                    } else if (index == 2) {
                        clickArr[2] = position;
                        // Reading from clickArr[1] means a row must already have been clicked in
                        // column 1. The rows in column 2 are only filled by such a click.
                        if (clickArr[0] == 2) {
                            //地铁
                            areaType = 2;
                            metroCity = subwayData.getLine().get(clickArr[1]).getCityCode();
                            metroLine = subwayData.getLine().get(clickArr[1]).getLineCode();
                            metroStation = subwayData.getLine().get(clickArr[1]).getPois().get(position).getPoiCode();
                        } else if (clickArr[0] == 1) {
                            //区域
                            areaType = 1;
                            // clickArr[2] equals position here. District, province and city are
                            // re-derived so they match the street.
                            street = areaBeans.get(clickArr[1]).getStreets().get(clickArr[2]).getCode();
                            district = areaBeans.get(clickArr[1]).getCode();
                            province = district.substring(0, 2);
                            city = district.substring(0, 4);
                        }
                    }
                }
            }
        });
    }

    /**
     * String[] arguments such as areaArr1 resolve to this varargs overload. ArrayList arguments
     * use the one below.
     */
    private ArrayList<FilterListBean> getFilterList(String... array) {
        ArrayList<FilterListBean> filterList = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            filterList.add(new FilterListBean(array[i]));
        }
        return filterList;
    }

    private ArrayList<FilterListBean> getFilterList(ArrayList<String> array) {
        ArrayList<FilterListBean> filterList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            filterList.add(new FilterListBean(array.get(i)));
        }
        return filterList;
    }


    /**
     * Strips every "/" from each line name. If an exception is thrown, the names collected so far
     * are returned, so a null list yields an empty result.
     */
    public ArrayList<String> getLineStr(List<SubwayLineBean.SubwayBean.LineBean> mList) {
        ArrayList<String> stationList = new ArrayList<String>();
        try {
            for (int i = 0; i < mList.size(); i++) {
                stationList.add(mList.get(i).getLineName().replace("/",""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stationList;
    }

    /**
     * Lists the station names of one line. If line or its station list is null, the exception is
     * caught and the names gathered up to that point, possibly none, are returned.
     */
    public ArrayList<String> getSubwayStr(SubwayLineBean.SubwayBean.LineBean line) {
        ArrayList<String> list = new ArrayList<String>();
        try {
            List<SubwayLineBean.SubwayBean.LineBean.PoisBean> beanList = line.getPois();
            for (int i = 0; i < beanList.size(); i++) {
                list.add(beanList.get(i).getPoiName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_area;
    }

    /**
     * onClick receives the display name, the query parameters and the mode code. onReset runs
     * before the popup clears its own state.
     */
    public interface Callback {
        void onClick(String name, HashMap<String, Object> map, int areaType);

        void onReset();
    }
}
