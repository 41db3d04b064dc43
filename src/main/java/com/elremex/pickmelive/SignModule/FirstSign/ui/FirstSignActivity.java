/*
 * Collects a tenant's first-payment choices for a room and submits them. Room data arrives in the
 * launching Intent: initData fills the room card, tag strip and deposit, and initView builds three
 * check-in dates starting tomorrow and wires the month and head-count boxes. Each change of
 * check-in date or month count goes through updateExTime, which recomputes the expiry date and
 * calls setPrice to show the prorated first-month rent plus deposit. The confirm button packs the
 * choices into a map for the presenter's aliPay call, and the getDataSuccess callback forwards
 * that map, the total and the room entity to SignConfirmActivity. initView has to run before
 * initData, because setting the default month text fires the watcher, which reads the dates list.
 */
package com.elremex.pickmelive.SignModule.FirstSign.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SignModule.FirstSign.adapter.RoomTagsAdapter;
import com.elremex.pickmelive.SignModule.FirstSign.mvp.contract.FirstSignContract;
import com.elremex.pickmelive.SignModule.FirstSign.mvp.model.FirstSignModel;
import com.elremex.pickmelive.SignModule.FirstSign.mvp.presenter.FirstSignPresenter;
import com.elremex.pickmelive.SignModule.SignConfirm.ui.SignConfirmActivity;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.NumUtil;
import com.elremex.pickmelive.util.TimeUtil;
import com.elremex.pickmelive.util.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 第一次签约
 */
public class FirstSignActivity extends BaseMvpActivity<FirstSignPresenter> implements FirstSignContract.View {
    /**
     * Shop label from the "name" extra; it is shown only when the "data" extra is also present.
     */
    private String name;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.et_month)
    EditText etMonth;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_to_confirm)
    TextView tvToConfirm;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_room_no)
    TextView tvRoomNo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_distance_des)
    TextView tvDistanceDes;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_ordering_price)
    TextView tvOrderingPrice;

    /**
     * Position in dates of the chosen check-in day, 0 to 2. It starts at 0 (tomorrow) and only the
     * three date buttons change it.
     */
    private int currentIndex;
    /**
     * Three consecutive check-in candidates built by setTimeList. calculation, getTime and the
     * confirm map all index it with currentIndex, so it must be filled before any of them run.
     */
    private ArrayList<Date> dates = new ArrayList<>();
    private ArrayList<Integer> maxDays = new ArrayList<>();
    /**
     * Monthly rent from the room info. It stays null without the "data" extra, and setPrice's
     * arithmetic then throws and is swallowed there.
     */
    private BigDecimal monthRent;
    /**
     * Deposit: the month rent multiplied according to the cash type, see getDeposit.
     */
    private BigDecimal pledgeMoney;
    /**
     * Tenancy length in months parsed from etMonth, 0 when the box is empty. It drives only the
     * expiry date, never the price.
     */
    private int monthNum;

    private String buildId = "";
    private String cashType = "";
    /**
     * Formatted expiry date last shown in tvTime and sent as "expireDate".
     */
    private String expireDate = "";
    private String contractFile = "";
    private String contractNo = "";
    private String hostId;
    private String roomId;
    /**
     * Formatted total (prorated rent plus deposit) from the last successful setPrice, handed to
     * SignConfirmActivity.
     */
    private String allPrice;

    /**
     * Head count parsed from etNum, 0 when the box is empty; sent as "personNum".
     */
    private int personNum;
    private int tenancyTerm;
    private HouseDetailEntity entity;
    /**
     * Request body from the last confirm tap, kept so getDataSuccess can pass the same values on.
     */
    private HashMap<String, Object> map;
    private RoomTagsAdapter adapter;

    @Override
    protected void initView() {
        mPresenter = new FirstSignPresenter(new FirstSignModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);
        tvTitle.setText("确定首付款");

        // Every edit of the month count, including the default set in initData, recomputes expiry
        // and price.
        etMonth.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                updateExTime();
            }
        });

        etNum.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                // Integer.parseInt throws NumberFormatException for text that is not a whole
                // number within int range.
                String s1 = etNum.getText().toString();
                if (!TextUtils.isEmpty(s1)) {
                    personNum = Integer.parseInt(s1);
                } else {
                    personNum = 0;
                }
            }
        });

        // The dates must exist before initData sets the month text, since that fires updateExTime,
        // which reads them.
        setTimeList();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("name")) {
            name = intent.getStringExtra("name");
        }
        if (intent.hasExtra("data")) {
            entity = (HouseDetailEntity) intent.getSerializableExtra("data");
            HouseDetailEntity.RoomInfoBean roomInfo = entity.getRoomInfo();
            tvShop.setText(name);
            buildId = roomInfo.getBuildId();
            cashType = roomInfo.getCashType();
            monthRent = roomInfo.getMonthBigDecimal();
            hostId = roomInfo.getHostId();
            roomId = roomInfo.getId();

            tvRoomNo.setText(roomInfo.getRoomNo());

            // A missing distance hides its label; otherwise every "/" is removed before display.
            if (entity.getRoomInfo().getDistanceDes() == null) {
                tvDistanceDes.setVisibility(View.GONE);
            } else {
                tvDistanceDes.setText(roomInfo.getDistanceDes().replace("/", ""));
            }
            tvCode.setText(String.format("房屋编码：%s", roomInfo.getRoomFlagNo()));
            String roomTags = roomInfo.getRoomTags();
            // Tags are comma-separated codes, and each known code maps to a label while unknown
            // codes are skipped, so "BUS,X,ELEVATOR" yields two labels.
            String[] split = roomTags.split(",");
            if (split.length > 0) {
                List<String> data = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    switch (split[i]) {
                        case "BUS":
                            data.add("近公交");
                            break;
                        case "METRO":
                            data.add("近地铁");
                            break;
                        case "HOUSEMECHO":
                            data.add("有家电");
                            break;
                        case "ELEVATOR":
                            data.add("有电梯");
                            break;
                    }
                }
                rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                RoomTagsAdapter adapter = new RoomTagsAdapter(this, data);
                rv.setAdapter(adapter);
            } else {
                rv.setVisibility(View.GONE);
            }

            // The deposit is derived from the same month rent that the proration uses.
            pledgeMoney = getDeposit(cashType, roomInfo.getMonthBigDecimal());
            tvDeposit.setText(String.format("￥%s", pledgeMoney));

            setPrice();
        }

        // Setting these texts fires both watchers, so expiry, price and personNum get initial
        // values even when no room data came in.
        etMonth.setText("12");
        etNum.setText("1");
    }

    /**
     * Shows the prorated first-month rent in tvPrice, and rent plus deposit in tvAllPrice and
     * tvOrderingPrice, all rounded to two places by NumUtil, then keeps that total string in
     * allPrice. An exception, such as from a null rent or deposit, is printed and stops at the
     * failing step, so later texts and allPrice keep their previous values.
     */
    private void setPrice() {
        try {
            tvPrice.setText(String.format("￥%s", NumUtil.roundByScale(calculation(monthRent).doubleValue(), 2)));
            tvAllPrice.setText(String.format("￥%s", NumUtil.roundByScale(calculation(monthRent, pledgeMoney), 2)));
            tvOrderingPrice.setText(String.format("￥%s", NumUtil.roundByScale(calculation(monthRent, pledgeMoney), 2)));
            allPrice = NumUtil.roundByScale(calculation(monthRent, pledgeMoney), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按入住日起当月剩余天数折算租金
    private BigDecimal calculation(BigDecimal monthRent) {
        // Works on the currently chosen check-in date: the length of its month and its day of
        // month set the proration.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dates.get(currentIndex));
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        int day = calendar.get(Calendar.DATE);
        // Prints the days after the check-in day, which is one less than the count used below.
        System.out.println(maxDay - day);

        // The daily rate is rounded half-up to two places before multiplying by the remaining days
        // including the check-in day. For example, 3000 checked in on the 10th of a 30-day month
        // gives 100.00 × 21 = 2100.00, and on the 1st it gives 3000.00. Because rounding comes
        // first, 1000 in a 31-day month from the 1st gives 32.26 × 31 = 1000.06.
        return monthRent.divide(new BigDecimal(maxDay), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal((maxDay - day + 1)));
    }

    private double calculation(BigDecimal monthRent, BigDecimal pledgeMoney) {
        // Total due first: prorated rent plus deposit, as a double for NumUtil.
        return calculation(monthRent).add(pledgeMoney).doubleValue();
    }

    /**
     * 根据配置方式获取押金
     */
    private BigDecimal getDeposit(String type, BigDecimal rent) {
        // CASHTWO doubles the rent and CASHTHREE triples it; any other type leaves one month's
        // rent, so 3000 with CASHTWO gives 6000. A null type makes the String switch throw
        // NullPointerException.
        switch (type) {
            case "CASHTWO":
                rent = rent.multiply(new BigDecimal("2"));
                break;
            case "CASHTHREE":
                rent = rent.multiply(new BigDecimal("3"));
                break;
        }
        return rent;
    }

    private void setTimeList() {
        // Builds tomorrow and the two days after it from the current clock, so each date keeps the
        // current time of day; each date's month length is also appended to maxDays.
        dates.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, 1);
        dates.add(calendar.getTime());
        maxDays.add(calendar.getActualMaximum(Calendar.DATE));
        calendar.add(Calendar.DATE, 1);
        dates.add(calendar.getTime());
        maxDays.add(calendar.getActualMaximum(Calendar.DATE));
        calendar.add(Calendar.DATE, 1);
        dates.add(calendar.getTime());
        maxDays.add(calendar.getActualMaximum(Calendar.DATE));

        // The buttons show the dates formatted as year-month-day from their millisecond
        // timestamps.
        tvTime1.setText(TimeUtil.ForMatDateFromTimestamp(String.valueOf(dates.get(0).getTime()), TimeUtil.format_YMD));
        tvTime2.setText(TimeUtil.ForMatDateFromTimestamp(String.valueOf(dates.get(1).getTime()), TimeUtil.format_YMD));
        tvTime3.setText(TimeUtil.ForMatDateFromTimestamp(String.valueOf(dates.get(2).getTime()), TimeUtil.format_YMD));
    }

    private void setTvClick(TextView textView) {
        textView.setTextColor(utils.getColorByJava(R.color.colorWhite));
        textView.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_yellow_10r));
    }

    private void setTvUnClick(TextView textView) {
        textView.setTextColor(utils.getColorByJava(R.color.color_99));
        textView.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_gray_ee_10));
    }

    private void setFistClick(TextView... tvs) {
        // Highlights only the first view passed and greys the rest, so callers list the chosen
        // date first.
        for (int i = 0; i < tvs.length; i++) {
            if (i == 0) {
                setTvClick(tvs[i]);
            } else {
                setTvUnClick(tvs[i]);
            }
        }
    }

    /**
     * 获取到期时间
     */
    private Date getTime() {
        // Adds monthNum calendar months to the chosen check-in date, and Calendar clamps to the
        // month end, so Jan 31 plus 1 month becomes the last day of February. With 0 months it
        // returns the current moment, not the check-in date.
        if (monthNum != 0) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(dates.get(currentIndex));
            calendar1.add(Calendar.MONTH, monthNum);
            return calendar1.getTime();
        } else {
            return new Date();
        }
    }

    private void updateExTime() {
        // Re-reads the month box, so date-button clicks also use the latest text. It then
        // reformats the expiry and reprices, because the check-in day may have changed.
        String s = etMonth.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            monthNum = Integer.parseInt(s);
        } else {
            monthNum = 0;
        }
        expireDate = TimeUtil.ForMatDateFromTimestamp(getTime(), TimeUtil.format_YMD);
        tvTime.setText(expireDate);
        setPrice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_first_sign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are filled only after this bind call; the lookups are done by
        // FirstSignActivity_ViewBinding.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_time1, R.id.tv_time2, R.id.tv_time3, R.id.tv_to_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_time1:
                // Each date button stores its index first, then restyles itself as selected and
                // recomputes expiry and price for the new check-in.
                currentIndex = 0;
                setFistClick(tvTime1, tvTime2, tvTime3);
                updateExTime();
                break;
            case R.id.tv_time2:
                currentIndex = 1;
                setFistClick(tvTime2, tvTime3, tvTime1);
                updateExTime();
                break;
            case R.id.tv_time3:
                currentIndex = 2;
                setFistClick(tvTime3, tvTime1, tvTime2);
                updateExTime();
                break;
            case R.id.tv_to_confirm:
                // Both boxes must be non-empty before anything is sent; a toast explains which one
                // is missing.
                if (etMonth.getText().length() == 0) {
                    toastUtils.showSingleToast("请输入租期");
                    return;
                }
                if (etNum.getText().length() == 0) {
                    toastUtils.showSingleToast("请输入入住人数");
                    return;
                }
                // A fresh map is built on each tap. checkinDate and signTime both carry the chosen
                // check-in date, and tenancyTerm carries the raw month text.
                map = new HashMap<>();
                // Long.parseLong throws NumberFormatException when buildId is still empty, as it
                // is when no room data arrived.
                map.put("buildId", Long.parseLong(buildId));
                map.put("cashType", cashType);
                map.put("checkinDate", TimeUtil.ForMatDateFromTimestamp(String.valueOf(dates.get(currentIndex).getTime()), TimeUtil.format_YMD));
                map.put("contractFile", contractFile);
                map.put("contractNo", contractNo);//编号
                map.put("signTime", TimeUtil.ForMatDateFromTimestamp(String.valueOf(dates.get(currentIndex).getTime()), TimeUtil.format_YMD));
                map.put("hostId", hostId);
                map.put("isRelieve", "0");
                map.put("monthRent", monthRent);
                map.put("personNum", personNum);
                map.put("pledgeMoney", pledgeMoney);
                map.put("roomId", roomId);
                map.put("signStatus", "0");
                map.put("tenancyTerm", etMonth.getText().toString());
                map.put("userId", UserInfoParse.getUserID());
                map.put("expireDate", expireDate);

                LogUtils.i(TAG, BaseApplication.gson.toJson(map));

                // The presenter answers through getDataSuccess; nothing here moves to the next
                // screen.
                mPresenter.aliPay(map);
                break;
        }
    }

    @Override
    public void getDataSuccess() {
        // Forwards the last total, room entity, request map and displayed shop name to
        // SignConfirmActivity. This activity is not finished, so it stays on the back stack.
        Intent intent = new Intent(this, SignConfirmActivity.class);
        intent.putExtra("allPrice", allPrice);
        intent.putExtra("data", entity);
        intent.putExtra("map", map);
        intent.putExtra("name", tvShop.getText().toString());
        startActivity(intent);
    }
}
