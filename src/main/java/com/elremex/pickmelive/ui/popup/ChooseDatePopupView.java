/*
 * Shows a bottom sheet with three vertical lists for year, month and day. onCreate builds one
 * ChooseDateAdapter per RecyclerView through initRv, in that order, so adapters holds year, month
 * and day at positions 0, 1 and 2. It then fills the three lists. Days are counted with Joda-Time
 * for the current year and month only. Both the cancel and the confirm buttons close the popup.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.adapter.ChooseDateAdapter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.ui.CenterLayoutManager;
import com.elremex.pickmelive.ui.GalleryItemDecoration;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class ChooseDatePopupView extends BottomPopupView {
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<>();

    private ArrayList<ChooseDateAdapter> adapters = new ArrayList<>();
    private Context context;

    public ChooseDatePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    //进行手动修改View属性必须要重写的方法
    protected void onCreate() {
        super.onCreate();

        RecyclerView rv1 = findViewById(R.id.rv1);
        RecyclerView rv2 = findViewById(R.id.rv2);
        RecyclerView rv3 = findViewById(R.id.rv3);
        initRv(rv1, 0);
        initRv(rv2, 1);
        initRv(rv3, 2);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The adapters received these list objects in initRv, before the lists are filled here.
        initYearData();
        initMonthData();
        DateTime now = new DateTime();
        initDayData(now.getYear(), now.getMonthOfYear());
    }

    /**
     * index picks the list this adapter gets: 0 gives years, 1 gives months and any other value
     * gives days.
     */
    private void initRv(RecyclerView rv, int index) {
        rv.setLayoutManager(new CenterLayoutManager(context, LinearLayout.VERTICAL, false));
        ChooseDateAdapter adapter = new ChooseDateAdapter(context);
        rv.setAdapter(adapter);
        if (index == 0) {
            adapter.setData(yearList);
        } else if (index == 1) {
            adapter.setData(monthList);
        } else {
            adapter.setData(dayList);
        }
        adapters.add(adapter);
        rv.addItemDecoration(new GalleryItemDecoration());
    }

    private void initYearData() {
        DateTime dt = new DateTime();
        int presentYear = dt.year().get();
        // For current year Y, i runs from 0 to 4 and yields Y-5 through Y-1, oldest first, so Y
        // itself is not added. The fixed 待定 entry follows last.
        int yearRange = 5;
        // Clearing first means a repeat call starts from an empty list.
        yearList.clear();
        for (int i = 0; i < yearRange; i++) {
            yearList.add((presentYear - (yearRange - i)) + "年");
        }
        yearList.add("待定");
    }

    private void initMonthData() {
        // Twelve entries, 1月 through 12月.
        for (int i = 0; i < 12; i++) {
            monthList.add((i + 1) + "月");
        }
    }

    private void initDayData(int year, int month) {
        // Appends one entry per day, from 1日 up to the month's length, after whatever dayList
        // already holds.
        int daysOfMonth = getDaysOfMonth(year, month);
        for (int i = 0; i < daysOfMonth; i++) {
            dayList.add((i + 1) + "日");
        }
    }

    /**
     * 获取指定年月的天数总和
     */
    public int getDaysOfMonth(int year, int month) {
        // Builds midnight on the first day of the given month, with month 1-based as in Joda-Time.
        // The maximum day-of-month for that date is the month's length, for example 29 for month 2
        // of a leap year and 30 for month 4.
        DateTime time = new DateTime(year, month, 1, 0, 0, 0, 0);
        int maximumValue = time.dayOfMonth().getMaximumValue();
        return maximumValue;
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
        return R.layout.popup_choose_date;
    }
}
