/*
 * Shows a drop-down list of building tags and reports the single tag the user taps. The
 * constructor already loads the saved BuildTagBeanList through SPUtils, so getFirstTagBean works
 * before the popup is ever shown. onCreate hands that same list to a ChooseBuildListAdapter. A row
 * tap closes the popup and passes the tapped tag to the Callback; tapping the top area only closes
 * it.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.elremex.pickmelive.HouseModule.AddManager.adapter.ChooseBuildListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.AreaTabListAdapter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.util.SPUtils;

import java.util.ArrayList;

public class ChooseBuildingPopupView extends PartShadowPopupView {
    private ArrayList<String[]> arrayList = new ArrayList<>();
    private String[] areaArr1 = {};
    private ArrayList<AreaTabListAdapter> areaTabListAdapters = new ArrayList<>();
    private ArrayList<BuildTagBean> list = new ArrayList<>();

    Context context;
    private Callback callback;

    public ChooseBuildingPopupView(@NonNull Context context) {
        super(context);
        this.context = context;

        // list stays empty when nothing was stored, and otherwise becomes whatever getList
        // returns, which is why getFirstTagBean also checks for null.
        BuildTagBeanList bean = (BuildTagBeanList) SPUtils.getBean(BuildTagBeanList.class);
        if (bean != null) {
            list = bean.getList();
        }
    }

    /**
     * Gives the first stored tag, or null when the list is null or empty.
     */
    public BuildTagBean getFirstTagBean() {
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    //进行手动修改View属性必须要重写的方法
    protected void onCreate() {
        super.onCreate();

        RecyclerView rvBuild = findViewById(R.id.rv_build);
        rvBuild.setLayoutManager(new LinearLayoutManager(context));
        ChooseBuildListAdapter adapter = new ChooseBuildListAdapter(context, R.layout.item_choose_build_top);
        rvBuild.setAdapter(adapter);
        adapter.setCallback(new ChooseBuildListAdapter.Callback() {
            @Override
            public void onClick(int index) {
                // The popup is dismissed before the callback runs. The index is looked up in this
                // popup's own list, the same object given to the adapter below.
                dismiss();
                if (callback != null) {
                    callback.onClick(list.get(index));
                }
            }
        });

        adapter.setData(list);

        // Tapping the top area closes the popup without calling the callback.
        findViewById(R.id.cl_pop_build_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //弹窗显示的时候执行
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    //弹窗消失的时候执行
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_build_top;
    }

    public interface Callback {
        void onClick(BuildTagBean value);
    }
}
