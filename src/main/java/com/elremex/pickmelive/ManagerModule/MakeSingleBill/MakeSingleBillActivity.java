/*
 * Lets the user enter and send one room's bill. initView creates the presenter and, if the intent
 * carries a room under "data", requests that room's rent detail; getDataSuccess fills the fee
 * fields, meter readings and unit prices from the reply. Fee edits update price1 to price5, and so
 * do meter readings once the keyboard closes; onPriceChange sums these five values into the total.
 * Tapping send builds a parameter map from the fields and calls rentDetailSend only if six
 * required keys are present, and sendSuccess closes the screen.
 */
package com.elremex.pickmelive.ManagerModule.MakeSingleBill;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.model.entity.MakeBillRoomEntity;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.contract.MakeSingleBillContract;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model.MakeSingleBillModel;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model.entity.MakeBillDetailBean;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.presenter.MakeSingleBillPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.HashMapUtil;
import com.elremex.pickmelive.util.KeyboardStateObserver;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.NumUtil;
import com.elremex.pickmelive.util.StrUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class MakeSingleBillActivity extends BaseMvpActivity<MakeSingleBillPresenter> implements MakeSingleBillContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.et_price1)
    EditText etPrice1;
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;
    @BindView(R.id.tv1s)
    TextView tv1s;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et_price2)
    EditText etPrice2;
    @BindView(R.id.tv_unit2)
    TextView tvUnit2;
    @BindView(R.id.tv2s)
    TextView tv2s;
    @BindView(R.id.constraintLayout3)
    ConstraintLayout constraintLayout3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.et_price3)
    EditText etPrice3;
    @BindView(R.id.tv_unit3)
    TextView tvUnit3;
    @BindView(R.id.tv3s)
    TextView tv3s;
    @BindView(R.id.cl_1)
    ConstraintLayout cl1;
    @BindView(R.id.cl_2)
    ConstraintLayout cl2;
    @BindView(R.id.cl_3)
    ConstraintLayout cl3;
    @BindView(R.id.cl_4)
    ConstraintLayout cl4;
    @BindView(R.id.cl_other)
    ConstraintLayout clOther;
    @BindView(R.id.et_last_water)
    EditText etLastWater;
    @BindView(R.id.et_current_water)
    EditText etCurrentWater;
    @BindView(R.id.tv_water_value)
    TextView tvWaterValue;
    @BindView(R.id.tv_water_price)
    TextView tvWaterPrice;
    @BindView(R.id.tv_unit4)
    TextView tvUnit4;
    @BindView(R.id.tv4s)
    TextView tv4s;
    @BindView(R.id.et_last_electricity)
    EditText etLastElectricity;
    @BindView(R.id.et_current_electricity)
    EditText etCurrentElectricity;
    @BindView(R.id.tv_electricity_value)
    TextView tvElectricityValue;
    @BindView(R.id.tv_electricity_price)
    TextView tvElectricityPrice;
    private int propertyFee;// 物业费
    private String roomId;
    private String buildingId;
    private String logId;
    private List<MakeBillDetailBean.OtherFeeDetailBean> otherFeeDetail;
    private int monthRent;

    /**
     * Each holds one part of the total that onPriceChange adds up. price1 to price3 are the rent,
     * property and other fees parsed from etPrice1 to etPrice3. price4 and price5 are the rounded
     * water and electricity charges.
     */
    private double price1 = 0;
    private double price2 = 0;
    private double price3 = 0;
    private double price4 = 0; //水费
    private double price5 = 0; //电费

    @Override
    protected int initLayoutId() {
        return R.layout.activity_make_single_bill;
    }

    @Override
    protected void initView() {
        // The presenter must exist before roomRentDetail below and before any fee watcher fires.
        mPresenter = new MakeSingleBillPresenter(new MakeSingleBillModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, vTop);
        tvTitle.setText("账单录入");

        Intent intent = getIntent();
        // Without the extra, or with a null bean, no detail is requested, so logId, roomId and
        // buildingId stay null and the fields keep their layout values.
        if (intent.hasExtra("data")) {
            MakeBillRoomEntity.LogBean bean = (MakeBillRoomEntity.LogBean) intent.getSerializableExtra("data");
            if (bean != null) {
                buildingId = bean.getBuildId();
                roomId = bean.getRoomId();
                tvNum.setText(bean.getRoomNo());
                // Both ids must be numeric strings; Long.parseLong throws NumberFormatException on
                // null or other text, and nothing here catches it.
                mPresenter.roomRentDetail(Long.parseLong(buildingId), Long.parseLong(roomId));

            }

        }

    }

    @Override
    protected void initData() {
        // Fee fields recompute the total on every edit. This includes the setText calls in
        // getDataSuccess, which is how loaded fees reach price1 to price3.
        etPrice1.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                price1 = StrUtils.getDouble(etPrice1.getText().toString());
                onPriceChange();
            }
        });
        etPrice2.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                price2 = StrUtils.getDouble(etPrice2.getText().toString());
                onPriceChange();
            }
        });
        etPrice3.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                price3 = StrUtils.getDouble(etPrice3.getText().toString());
                onPriceChange();
            }
        });
        // The meter fields get no text watcher; their readings are only checked when the keyboard
        // hides, through this listener.
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {

            @Override
            public void onKeyboardShow() {
            }

            @Override
            public void onKeyboardHide() {
                // meter readings are validated once the keyboard is closed
                if (etCurrentWater.hasFocus() || etLastWater.hasFocus()) {
                    // A bad pair clears whichever reading field currently has focus.
                    onWaterChange(etCurrentWater.hasFocus());
                }
                // Only one view has focus at a time, so each hide checks at most one of the two
                // pairs, and a pair that lost focus earlier is not checked again.
                if (etCurrentElectricity.hasFocus() || etLastElectricity.hasFocus()) {
                    onElectricityChange(etCurrentElectricity.hasFocus());
                }

            }
        });
    }

    /**
     * Unlike onWaterChange, this needs current strictly above last. When it is not, nothing
     * happens: no toast, no reset of price4 and no cleared field. iscurrent is not read.
     */
    private void onWaterCheck(boolean iscurrent) {
        if (!TextUtils.isEmpty(etCurrentWater.getText().toString()) && !TextUtils.isEmpty(etLastWater.getText().toString())) { //都填写了独数
            int current = StrUtils.getInt(etCurrentWater.getText().toString());
            int last = StrUtils.getInt(etLastWater.getText().toString());

            if (current > last) {
                int i = current - last;
                tvWaterValue.setText(i + "");
                // Example: last 120 and current 125 give i = 5; at 7.0 per unit the fee is 35.0,
                // rounded half up to two decimals and stored in price4.
                double y = new BigDecimal(waterUnitPrice * i).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                tvWaterPrice.setText(NumUtil.roundByScale(waterUnitPrice * i, 2));
                price4 = y;
                onPriceChange();
            }

        }
    }

    /**
     * Called on keyboard hide and at the end of getDataSuccess, and it accepts equal readings as
     * zero usage. A current reading below the last shows a toast, resets price4 to 0 and
     * recomputes the total. It then clears the current field if iscurrent is true, else the last
     * field, while tvWaterValue and tvWaterPrice keep their earlier text.
     */
    private void onWaterChange(boolean iscurrent) {
        // If either reading is blank nothing happens, and price4 keeps whatever it was last set
        // to.
        if (!TextUtils.isEmpty(etCurrentWater.getText().toString()) && !TextUtils.isEmpty(etLastWater.getText().toString())) { //都填写了独数
            int current = StrUtils.getInt(etCurrentWater.getText().toString());
            int last = StrUtils.getInt(etLastWater.getText().toString());

            if (current >= last) {
                int i = current - last;
                tvWaterValue.setText(i + "");
                // y is what goes into the total, while the label is formatted separately by
                // NumUtil.roundByScale from the same product.
                double y = new BigDecimal(waterUnitPrice * i).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                LogUtils.d("onWaterChange " + waterUnitPrice + "\n" + "i " + i);
                tvWaterPrice.setText(NumUtil.roundByScale(waterUnitPrice * i, 2));

                price4 = y;
                onPriceChange();
            } else {  //水表输入错误
                toastUtils.showToast("水表输入错误,请重新输入");
                price4 = 0;
                onPriceChange();
                // Clearing comes after the reset, and because the meter fields have no watcher it
                // does not re-run this check.
                if (iscurrent)
                    etCurrentWater.setText("");
                else
                    etLastWater.setText("");
            }

        }
    }

    /**
     * Mirrors onWaterCheck for electricity, using elUnitPrice and price5: it acts only when
     * current is strictly greater and does nothing otherwise.
     */
    private void onElectricityCheck(boolean iscurrent) {
        if (!TextUtils.isEmpty(etCurrentElectricity.getText().toString()) && !TextUtils.isEmpty(etLastElectricity.getText().toString())) { //都填写了独数
            int current = StrUtils.getInt(etCurrentElectricity.getText().toString());
            int last = StrUtils.getInt(etLastElectricity.getText().toString());

            if (current > last) {
                int i = current - last;
                tvElectricityValue.setText(i + "");
                double y = new BigDecimal(elUnitPrice * i).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                tvElectricityPrice.setText(NumUtil.roundByScale(elUnitPrice * i, 2));
                price5 = y;
                onPriceChange();
            }

        }
    }

    /**
     * Same rules as onWaterChange, applied to the electricity pair, price5 and elUnitPrice.
     * Example: last 200 and current 180 show the error toast, set price5 to 0 and clear the
     * current field when iscurrent is true.
     */
    private void onElectricityChange(boolean iscurrent) {
        if (!TextUtils.isEmpty(etCurrentElectricity.getText().toString()) && !TextUtils.isEmpty(etLastElectricity.getText().toString())) { //都填写了独数
            int current = StrUtils.getInt(etCurrentElectricity.getText().toString());
            int last = StrUtils.getInt(etLastElectricity.getText().toString());

            if (current >= last) {
                int i = current - last;
                tvElectricityValue.setText(i + "");
                // Example: last 200 and current 213 give 13 units; at 1.5 per unit the fee is
                // 19.5.
                double y = new BigDecimal(elUnitPrice * i).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                tvElectricityPrice.setText(NumUtil.roundByScale(elUnitPrice * i, 2));
                LogUtils.d("onElectricityChange " + elUnitPrice + "\n" + "i " + i);
                price5 = y;
                onPriceChange();
            } else {  //电表输入错误
                toastUtils.showToast("电表输入错误，请重新输入");
                price5 = 0;
                onPriceChange();
                if (iscurrent)
                    etCurrentElectricity.setText("");
                else
                    etLastElectricity.setText("");
            }

        }
    }

    /**
     * The sum is rounded to 2 decimals and shown as a double. For example, 0.1 + 0.2 displays as
     * 0.3 and 2005 as 2005.0.
     */
    private void onPriceChange() {
        Log.d(TAG, "onPriceChange: price1:" + price1 + ", price2:" + price2 + ", price3:" + price3 + ", price4:" + price4 + ", price5:" + price5);

        double allPrice = price1 + price2 + price3 + price4 + price5; //租+物+其他+水+电
        Log.d(TAG, "onPriceChange: price1:" + price1 + ", price2:" + price2 + ", price3:" + price3 + ", price4:" + price4 + ", price5:" + price5 + ", allPrice:" + allPrice);

        tvPrice.setText(String.valueOf(new BigDecimal(allPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler for iv_back and tv_send.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                HashMap<String, Object> parames = new HashMap<>();
                // Each value is put inside its own try, so an unparsable or blank reading leaves
                // out only that one key and the rest of the map is still built.
                try {
                    parames.put("hostId", UserInfoParse.getUserIDLong());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    parames.put("lastEnergy", Integer.parseInt(etLastElectricity.getText().toString()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    parames.put("lastTon", Integer.parseInt(etLastWater.getText().toString()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The current readings are not among the keys checked before sending, so they
                    // can be absent from the request.
                    parames.put("thisEnergy", Integer.parseInt(etCurrentElectricity.getText().toString()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    parames.put("thisTon", Integer.parseInt(etCurrentWater.getText().toString()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                parames.put("logId", logId);
                // logId and roomId are always put. Each fee is put only when its field is filled.
                if (!TextUtils.isEmpty(etPrice1.getText().toString()))
                    parames.put("monthRent", StrUtils.getDouble(etPrice1.getText().toString()));
                if (!TextUtils.isEmpty(etPrice2.getText().toString()))
                    parames.put("propertyFee", StrUtils.getDouble(etPrice2.getText().toString()));
                if (!TextUtils.isEmpty(etPrice3.getText().toString()))
                    parames.put("otherFee", StrUtils.getDouble(etPrice3.getText().toString()));
                parames.put("roomId", roomId);
                // The JSON is used only for the key check and the log line; the map itself is what
                // gets sent.
                String json = BaseApplication.gson.toJson(parames);
                HashMapUtil.checkMapEmpty(parames);
                LogUtils.i(TAG, json);
                // Presence is tested by substring search in the JSON text. Example: a blank
                // etPrice3 leaves otherFee out, so the toast shows and nothing is sent. logId and
                // roomId are not checked.
                if (!json.contains("hostId") || !json.contains("lastEnergy")
                        || !json.contains("lastTon") || !json.contains("monthRent") || !json.contains("otherFee")
                        || !json.contains("propertyFee")
                ) {
                    toastUtils.showSingleToast("请填写完整信息");
                } else {
                    mPresenter.rentDetailSend(parames);
                }
                break;
        }
    }

    /**
     * Confirms with a toast and finishes the activity, so no fields need resetting.
     */
    @Override
    public void sendSuccess() {
        toastUtils.showSingleToast("发送成功");
        finish();
    }

    /**
     * These defaults hold until getDataSuccess replaces them with the prices in the reply, so a
     * meter check run before the reply arrives uses these values.
     */
    private double waterUnitPrice = 7.0; // 水费单价
    private double elUnitPrice = 1.5; // 电费单价

    /**
     * Order matters here. The unit prices are set before onWaterChange and onElectricityChange
     * run, so the recomputed charges use the reply's prices. Setting etPrice1 to etPrice3 fires
     * their watchers, and the two change calls then set price4 and price5. With iscurrent true, a
     * reply whose current reading is below the last clears the current field. Any exception stops
     * the remaining steps and is only printed.
     */
    @Override
    public void getDataSuccess(MakeBillDetailBean bean) {
        try {

            logId = bean.getLogId();
            otherFeeDetail = bean.getOtherFeeDetail();
            etPrice1.setText(String.valueOf(bean.getMonthRent()));
            etPrice2.setText(String.valueOf(bean.getPropertyFee()));
            // A null other fee shows as 0.0 instead of the text "null" that String.valueOf would
            // give.
            if (bean.getOtherFee() != null)
                etPrice3.setText(String.valueOf(bean.getOtherFee()));
            else
                etPrice3.setText("0.0");
            etLastWater.setText(String.valueOf(bean.getLastTon()));
            etCurrentWater.setText(String.valueOf(bean.getThisTon()));
            waterUnitPrice = bean.getTonPerFee().doubleValue();
            tvWaterValue.setText(String.valueOf(bean.getUseTon()));
            tvWaterPrice.setText(String.valueOf(bean.getUseTonFee()));
            etLastElectricity.setText(String.valueOf(bean.getLastEnergy()));
            etCurrentElectricity.setText(String.valueOf(bean.getThisEnergy()));
            elUnitPrice = bean.getEnergyPerFee().doubleValue();
            tvElectricityValue.setText(String.valueOf(bean.getUseEnergy()));
            tvElectricityPrice.setText(String.valueOf(bean.getUseEnergyFee()));
            onWaterChange(true);
            onElectricityChange(true);
            // Shows the reply's total, overriding the sum onPriceChange has just written; the
            // computed total returns on the next fee edit.
            tvPrice.setText(String.valueOf(bean.getTotalFee()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
