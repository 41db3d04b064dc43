/*
 * Shows rent collection counts for one month and a per-month list for that month's year. The month
 * is held in date as yyyy-MM. Every change to it goes through loadData, which refreshes the labels
 * and asks the presenter for both the month counts and the year list. The presenter calls back
 * geDataSuccess and getListSuccess. The month can change through the time picker or by tapping a
 * row in the year list. Tapping the paid or unpaid block opens the room list for the current
 * month.
 */
package com.elremex.pickmelive.ManagerModule.RentStatue;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.contract.RentStatueContract;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.RentStatueModel;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.entity.RentRoomNumBean;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.entity.RentStatueEntity;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.presenter.RentStatuePresenter;
import com.elremex.pickmelive.ManagerModule.RentStatueList.RentStatueListActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.time.MyTimeBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rent collection status: the paid and unpaid rooms of a month (each opens its room list) and of
 * every month of that month's year.
 */
public class RentStatueActivity extends BaseMvpActivity<RentStatuePresenter> implements RentStatueContract.View {
    private TextView tvTime;
    private TextView tvPayCount;
    private TextView tvNoPayCount;
    private TextView tvYear;
    private LinearLayout llMonths;
    private TimePickerView timePickerView;
    /**
     * The month shown, as yyyy-MM.
     */
    private String date;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_rent_statue;
    }

    @Override
    protected void initView() {
        mPresenter = new RentStatuePresenter(new RentStatueModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("收租状态");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvTime = findViewById(R.id.tv_time);
        tvPayCount = findViewById(R.id.tv_pay_count);
        tvNoPayCount = findViewById(R.id.tv_no_pay_count);
        tvYear = findViewById(R.id.tv_year);
        llMonths = findViewById(R.id.ll_months);
        findViewById(R.id.cl_time).setOnClickListener(v -> timePickerView.show());
        findViewById(R.id.cl_pay).setOnClickListener(v -> toList(false));
        findViewById(R.id.cl_no_pay).setOnClickListener(v -> toList(true));
        // Starts on the current month; the fixed locale keeps the digits in the yyyy-MM form that
        // loadData slices.
        date = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        initTimePicker();
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * The year is the first four characters of date. So for any yyyy-MM value the year label reads
     * yyyy followed by 年, and rentStatistic gets the bare yyyy.
     */
    private void loadData() {
        tvTime.setText(date);
        tvYear.setText(date.substring(0, 4) + "年");
        mPresenter.payStatistic(date);
        mPresenter.rentStatistic(date.substring(0, 4));
    }

    /**
     * The list screen receives the filter flag and the shown month, the month under the key
     * "data".
     */
    private void toList(boolean isNoPay) {
        Intent intent = new Intent(this, RentStatueListActivity.class);
        intent.putExtra("isNoPay", isNoPay);
        intent.putExtra("data", date);
        startActivity(intent);
    }

    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Month index 0 in Calendar is January. The range therefore runs from January 1 two years
        // back up to now, with the picker opening on today.
        startDate.set(endDate.get(Calendar.YEAR) - 2, 0, 1);
        // Only year and month columns are shown, so only the year and month of the picked date are
        // kept. Then both queries reload.
        timePickerView = new MyTimeBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date picked, View v) {
                date = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(picked);
                loadData();
            }
        }).setTitleText("请选择时间")
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.color_yellow))
                .setCancelColor(getResources().getColor(R.color.color_black_ff999999))
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    @Override
    public void geDataSuccess(RentRoomNumBean data) {
        tvPayCount.setText(data.getPayCount());
        tvNoPayCount.setText(data.getNopayCount());
    }

    @Override
    public void getListSuccess(RentStatueEntity rentStatueEntity) {
        // Clears the old rows first; without this each reload would append a second set of months.
        llMonths.removeAllViews();
        List<String> paid = rentStatueEntity.getRentRooms();
        List<String> unpaid = rentStatueEntity.getNonRooms();
        // Row i stands for month i + 1. If the two lists differ in length, only the shorter count
        // of months is drawn; if either list is null, no rows are drawn.
        for (int i = 0; paid != null && unpaid != null && i < Math.min(paid.size(), unpaid.size()); i++) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_rent_statue_month, llMonths, false);
            // Pads the month to two digits, so i = 2 gives the year followed by "-03", matching
            // the yyyy-MM form of date.
            final String month = String.format(Locale.CHINA, "%s-%02d", date.substring(0, 4), i + 1);
            ((TextView) row.findViewById(R.id.tv_month)).setText((i + 1) + "月");
            ((TextView) row.findViewById(R.id.tv_pay)).setText("已交 " + paid.get(i));
            ((TextView) row.findViewById(R.id.tv_no_pay)).setText("未交 " + unpaid.get(i));
            // Switches the shown month to this row and reloads. The year list comes back for the
            // same year and is rebuilt.
            row.setOnClickListener(v -> {
                date = month;
                loadData();
            });
            llMonths.addView(row);
        }
    }
}
