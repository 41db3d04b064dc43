/*
 * Shows a three-column province, city and area picker in a bottom sheet. onCreate builds three
 * RecyclerViews whose adapter callbacks feed one another. Choosing a province loads its cities and
 * empties the area column. Choosing a city loads its areas. Choosing an area stores it in bean.
 * provinceName and cityName are updated as the user chooses. The confirm button calls onSure only
 * once an area has been chosen, passing the joined names and each part on its own. The cancel
 * button closes the sheet.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.adapter.AreaListAdapter;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.adapter.CityListAdapter;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.adapter.ProvinceListAdapter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.ProvinceDataBean;

import java.util.ArrayList;
import java.util.List;

public class CityAreaPopupView extends BottomPopupView {
    /**
     * This list is read only when onCreate gives it to the province adapter; a later setList does
     * not refresh what is shown.
     */
    private List<ProvinceDataBean> list;
    private Context context;
    private ProvinceListAdapter provinceListAdapter;
    private CityListAdapter cityListAdapter;
    private AreaListAdapter areaListAdapter;
    private Callback callback;
    /**
     * Passed to the area adapter to clear that column whenever a new province is chosen.
     */
    private ArrayList emptyList = new ArrayList<>();
    private String provinceName;
    private String cityName;
    /**
     * Holds the chosen area; it is set back to null whenever the province or city changes, which
     * stops the confirm button from acting until a new area is chosen.
     */
    private ProvinceDataBean.CityBean.AreaBean bean;

    public CityAreaPopupView(@NonNull Context context, List<ProvinceDataBean> list) {
        super(context);
        this.context = context;
        this.list = list;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_city_area;
    }

    //设置list
    public void setList(List<ProvinceDataBean> list) {
        this.list = list;
    }

    //设置回调
    public void setCallback(CityAreaPopupView.Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Log.e("tag", "CustomPartShadowPopupView onCreate");
        RecyclerView recyclerView = findViewById(R.id.rv_p);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        provinceListAdapter = new ProvinceListAdapter(context);
        recyclerView.setAdapter(provinceListAdapter);
        provinceListAdapter.setData(list);
        // This callback uses cityListAdapter and areaListAdapter, which are created further down
        // in onCreate; that works because it runs only when a province row is tapped.
        provinceListAdapter.setCallback(new ProvinceListAdapter.Callback() {
            @Override
            public void onClick(List<ProvinceDataBean.CityBean> list,String name) {
                // Both lower columns lose their highlight, and the area column is emptied until a
                // city is chosen.
                cityListAdapter.setCurrentIndex(-1);
                cityListAdapter.setData(list);
                areaListAdapter.setCurrentIndex(-1);
                areaListAdapter.setData(emptyList);
                provinceName = name;
                bean = null;
            }
        });

        RecyclerView cityRecyclerView = findViewById(R.id.rv_c);
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        cityListAdapter = new CityListAdapter(context);
        cityRecyclerView.setAdapter(cityListAdapter);
        cityListAdapter.setCallback(new CityListAdapter.Callback() {
            @Override
            public void onClick(List<ProvinceDataBean.CityBean.AreaBean> list,String name) {
                // Choosing a city clears the area selection and the chosen bean.
                areaListAdapter.setCurrentIndex(-1);
                areaListAdapter.setData(list);
                cityName = name;
                bean = null;
            }
        });
        RecyclerView areaRecyclerView = findViewById(R.id.rv_a);
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        areaListAdapter = new AreaListAdapter(context);
        areaRecyclerView.setAdapter(areaListAdapter);
        areaListAdapter.setCallback(new AreaListAdapter.Callback() {
            @Override
            public void onClick(ProvinceDataBean.CityBean.AreaBean bean) {
                CityAreaPopupView.this.bean = bean;
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.tv_sure).setOnClickListener(view -> {
            // The joined text puts the names together with no separator, so province "A", city "B"
            // and area "C" give "ABC". The popup stays open after onSure, so the caller must close
            // it.
            if(bean != null && callback != null)
                callback.onSure(bean,provinceName+cityName+bean.getName(),provinceName,cityName,bean.getName());
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    public interface Callback {
        void onSure(ProvinceDataBean.CityBean.AreaBean bean, String area,String province,String city,String cityArea);
    }
}
