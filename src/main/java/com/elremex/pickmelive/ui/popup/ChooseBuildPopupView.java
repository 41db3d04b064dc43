/*
 * Shows a bottom sheet where the user picks several building tags at once and gets back the picked
 * ones. onCreate reads the saved BuildTagBeanList through SPUtils and hands its list to a
 * multi-select ChooseBuildListAdapter. It also keeps a select-all icon in step with the rows. The
 * finish button collects the chosen rows in list order, passes them to the registered Callback,
 * then dismisses. The adapter field exists only after onCreate, so getData and every click handler
 * depend on the popup having been created.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elremex.pickmelive.HouseModule.AddManager.adapter.ChooseBuildListAdapter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseBuildPopupView extends BottomPopupView {
    private Context context;
    private Callback callback;
    private ChooseBuildListAdapter adapter;

    public ChooseBuildPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Returns the adapter's current rows. Before onCreate the adapter is null, so the exception is
     * caught and the empty list made here is returned instead.
     */
    public List<BuildTagBean> getData() {
        List<BuildTagBean> data = new ArrayList<>();
        try {
            data = adapter.getDataList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    //进行手动修改View属性必须要重写的方法
    protected void onCreate() {
        super.onCreate();
        Log.e("tag", "CustomPartShadowPopupView onCreate");

        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps only rows whose choose flag is set. With nothing chosen, the callback
                // still receives an empty list and the popup still closes.
                List<BuildTagBean> dataList = adapter.getDataList();
                List<BuildTagBean> listTemp = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isChoose()) {
                        listTemp.add(dataList.get(i));
                    }
                }
                if (callback != null) {
                    callback.onClick(listTemp);
                }
                dismiss();
            }
        });

        ImageView iv_choose_all = findViewById(R.id.iv_choose_all);

        RecyclerView rvBuild = findViewById(R.id.rv_build);
        rvBuild.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChooseBuildListAdapter(context);
        // Each row tap rechecks every row. The icon shows the chosen image only when all rows are
        // chosen, which is also true for an empty list.
        adapter.setCallback(new ChooseBuildListAdapter.Callback() {
            @Override
            public void onClick(int index) {
                List<BuildTagBean> dataList = adapter.getDataList();
                boolean flag = true;
                for (int i = 0; i < dataList.size(); i++) {
                    if (!dataList.get(i).isChoose()) {
                        flag = false;
                    }
                }
                iv_choose_all.setImageResource(flag ? R.mipmap.icon_choose_y:R.mipmap.icon_choose_n);
            }
        });
        adapter.setChooseMulit(true);
        rvBuild.setAdapter(adapter);
        // Rows come from the tag list stored through SPUtils; when nothing was stored, setData is
        // skipped.
        BuildTagBeanList bean = (BuildTagBeanList) SPUtils.getBean(BuildTagBeanList.class);
        if (bean != null) {
            adapter.setData(bean.getList());
        }

        findViewById(R.id.iv_choose_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BuildTagBean> dataList = adapter.getDataList();
                // flag stays true only if every row is chosen, and the click then flips all rows
                // to the opposite state. Example: three rows with two chosen gives flag false, so
                // the icon shows chosen and all three rows become chosen. A second click finds all
                // chosen and clears them.
                boolean flag = true;
                for (int i = 0; i < dataList.size(); i++) {
                    if (!dataList.get(i).isChoose()) {
                        flag = false;
                    }
                }
                // The icon is set to the state the rows are about to take, hence the negated flag.
                iv_choose_all.setImageResource(!flag ? R.mipmap.icon_choose_y:R.mipmap.icon_choose_n);
                if (flag) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setChoose(false);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setChoose(true);
                        adapter.notifyDataSetChanged();
                    }
                }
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
        return R.layout.pop_choose_build;
    }

    /**
     * Receives the chosen rows, in list order, when the finish button is tapped.
     */
    public interface Callback {
        void onClick(List<BuildTagBean> value);
    }
}
