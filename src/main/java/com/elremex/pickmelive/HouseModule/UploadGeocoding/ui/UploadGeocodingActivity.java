package com.elremex.pickmelive.HouseModule.UploadGeocoding.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.ui.UploadBuildDetailActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseActivity;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.SPUtils;

import java.util.List;

/**
 * Picks the address of a building: AMap's input tips for the typed text, or the typed text itself,
 * handed back to UploadBuildDetailActivity as the extra "geoTip".
 */
public class UploadGeocodingActivity extends BaseActivity {
    private MapView mapView;
    private EditText etSearch;
    private TipAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_geocoding);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("选择小区");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        etSearch = findViewById(R.id.et_search);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TipAdapter(this);
        rv.setAdapter(adapter);
        etSearch.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String text = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            Tip tip = new Tip();
            tip.setName(text);
            tip.setDistrict("");
            tip.setAddress(text);
            choose(tip);
        });
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            adapter.setData(null);
            return;
        }
        Inputtips inputtips = new Inputtips(this, new InputtipsQuery(keyword, SPUtils.getCity()));
        inputtips.setInputtipsListener((List<Tip> list, int code) -> {
            if (keyword.equals(etSearch.getText().toString().trim())) {
                adapter.setData(list);
            }
        });
        inputtips.requestInputtipsAsyn();
    }

    private void choose(Tip tip) {
        Intent intent = new Intent(this, UploadBuildDetailActivity.class);
        intent.putExtra("geoTip", tip);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private class TipAdapter extends BaseRecyclerViewAdapter<Tip, RecyclerView.ViewHolder> {
        TipAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_geocoding_tip, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Tip tip = getDataList().get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(tip.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_address)).setText(String.format("%s%s", tip.getDistrict(), tip.getAddress()));
            holder.itemView.setOnClickListener(v -> choose(tip));
        }
    }
}
