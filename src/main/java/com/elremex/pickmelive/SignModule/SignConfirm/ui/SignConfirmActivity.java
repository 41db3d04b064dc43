/*
 * Shows the terms passed in by the previous screen and, on confirm, forwards the same map and
 * total price to ContractDetailActivity with a fixed title. All data comes from the Intent extras;
 * the screen fetches nothing itself.
 */
package com.elremex.pickmelive.SignModule.SignConfirm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elremex.pickmelive.HouseModule.ContractDetail.ui.ContractDetailActivity;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseActivity;

import java.util.HashMap;

/**
 * 确认签约信息: the terms chosen on the first-sign screen (extras "data", "name", "map",
 * "allPrice"), then on to the contract.
 */
public class SignConfirmActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_confirm);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("确认签约信息");
        Intent intent = getIntent();
        // Both map and data must be present: a missing extra gives null here, and the reads below
        // throw.
        HashMap<String, Object> map = (HashMap<String, Object>) intent.getSerializableExtra("map");
        HouseDetailEntity entity = (HouseDetailEntity) intent.getSerializableExtra("data");
        String allPrice = intent.getStringExtra("allPrice");

        setText(R.id.tv_shop, intent.getStringExtra("name"));
        setText(R.id.tv_room_no, entity.getRoomInfo().getRoomNo());
        setText(R.id.tv_checkin, map.get("checkinDate"));
        setText(R.id.tv_expire, map.get("expireDate"));
        // Values go through String.valueOf, so a missing key prints as null: no tenancyTerm gives
        // null个月, while a term of 12 gives 12个月.
        setText(R.id.tv_term, map.get("tenancyTerm") + "个月");
        setText(R.id.tv_persons, map.get("personNum") + "人");
        setText(R.id.tv_rent, "￥" + map.get("monthRent"));
        setText(R.id.tv_deposit, "￥" + map.get("pledgeMoney"));
        setText(R.id.tv_all_price, "￥" + allPrice);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Only map and allPrice are forwarded; data and name stay on this screen.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            Intent contract = new Intent(this, ContractDetailActivity.class);
            contract.putExtra("title", "租房合同");
            contract.putExtra("map", map);
            contract.putExtra("allPrice", allPrice);
            startActivity(contract);
        });
    }

    /**
     * Accepts any Object because the map values are untyped.
     */
    private void setText(int id, Object text) {
        ((TextView) findViewById(id)).setText(String.valueOf(text));
    }
}
