/*
 * Shows a drop-down rent filter that offers preset ranges loaded under the "buildPrice" key, plus
 * two text fields for a custom minimum and maximum. Text watchers keep min and max in step with
 * the fields. The search button sends either a custom range or the selected preset to the
 * callback, and the custom range takes priority. Reset notifies the callback first, then clears
 * the preset choice and both fields.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.AreaTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.RentPriceListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 租金
 */
public class ChoosePricePopupView extends PartShadowPopupView {

    Context context;

    public ChoosePricePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private List<QueryInfo.QueryInfoBean.SetValueBean> list;

    /**
     * Kept current by the text watchers; an empty string means the field is blank.
     */
    private String min = "";
    private String max = "";

    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> values = new ArrayList<>();
    private RentPriceListAdapter adapter;
    private EditText et_min;
    private EditText et_max;

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Gives focus to the tip view so neither price field takes it when the panel opens.
        View toFocus = findViewById(R.id.tv_tip);
        toFocus.setFocusable(true);//设置可获得焦点
        toFocus.requestFocus();//获取焦点
        toFocus.setFocusableInTouchMode(true);
        Log.e("tag", "CustomPartShadowPopupView onCreate");

        list = SPUtils.getQueryDataByKey("buildPrice");

        // Builds parallel name and value lists in which index k matches list.get(k). search relies
        // on this to map the adapter index back to a bean.
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getName());
            values.add(list.get(i).getValue());
        }
        initArea(attachPopupContainer, R.id.rv_rent, names, values);
        et_min = findViewById(R.id.et_min);
        et_min.addTextChangedListener(new MyTextWatch(){
            @Override
            public void afterTextChanged(Editable s) {
                min = et_min.getText().toString();
            }
        });
        et_max = findViewById(R.id.et_max);
        et_max.addTextChangedListener(new MyTextWatch(){
            @Override
            public void afterTextChanged(Editable s) {
                max = et_max.getText().toString();
            }
        });
        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onReset();
                adapter.setCurrentIndex(-1);
                // Setting the text to empty fires the watchers, which reset min and max to empty
                // as well.
                et_max.setText("");
                et_min.setText("");
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //search 租金区间（自定义）
                int currentIndex = adapter.getCurrentIndex();
                if (callback != null) {
                    // The preset path runs only when both custom fields are blank, and a blank
                    // preset choice then just closes the panel. Neither send path closes the panel
                    // here, and nothing happens at all if no callback is set.
                    if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                        if (currentIndex != -1)
                            callback.onClick(list.get(currentIndex), 0);
                        else {
                            dismiss();
                        }
                    } else {
                        // Example: min "1000" with max empty yields a bean with minValue "1000",
                        // maxValue "" and the name 自定义. It is sent even if a preset row is also
                        // selected.
                        QueryInfo.QueryInfoBean.SetValueBean setValue = new QueryInfo.QueryInfoBean.SetValueBean();
                        setValue.setMaxValue(max);
                        setValue.setMinValue(min);
                        setValue.setName("自定义");
                        callback.onClick(setValue, 0);
                    }
                }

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
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    /**
     * 初始化recycler
     */
    private void initArea(View v, int res, ArrayList<String> names, ArrayList<String> values) {
        RecyclerView recyclerView = v.findViewById(res);
        // Keeps any layout manager the RecyclerView already has, and only adds a vertical list
        // when none is set.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        adapter = new RentPriceListAdapter(context);
        // Empty click handler; search reads the chosen row later through getCurrentIndex.
        adapter.setCallback(new AreaTabListAdapter.Callback() {
            @Override
            public void onClick(int position) {
            }
        });
        adapter.setData(getFilterList(names, values));
        recyclerView.setAdapter(adapter);
    }

    private ArrayList<FilterListBean> getFilterList(ArrayList<String> names, ArrayList<String> values) {
        ArrayList<FilterListBean> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            list.add(new FilterListBean(names.get(i), values.get(i)));
        }
        return list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_price;
    }


    public interface Callback {
        /**
         * position is always 0 from this popup. setValue is either a preset bean from list or a
         * new bean on which only min, max and name are set.
         */
        void onClick(QueryInfo.QueryInfoBean.SetValueBean setValue, int position);

        void onReset();
    }

}
