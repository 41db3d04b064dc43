/*
 * Lets the user search for an address and pick it on a map. Each edit of the search box sends an
 * AMap input-tips query limited to the city stored in SPUtils, and the asynchronous answer comes
 * back to onGetInputtips. There, tips lacking a point or adcode are dropped before they fill the
 * list. Tapping a row stores the tip in chosenTip, jumps the map camera to it and reveals the
 * confirm button, which sends that tip on to the building form and closes this screen. The MapView
 * is driven by hand through the activity's lifecycle callbacks.
 */
package com.elremex.pickmelive.HouseModule.UploadGeocoding.ui;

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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseActivity;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a building's address: the typed keyword is looked up with AMap's input tips in the saved
 * city, a tapped tip is centred on the map under the pin, and "确定" hands it back to the building
 * form as the extra "geoTip".
 */
public class UploadGeocodingActivity extends BaseActivity implements Inputtips.InputtipsListener {
    /** The building form (launched singleTask), which reads the tip in onNewIntent. */
    private static final String BUILD_FORM = "com.elremex.pickmelive.HouseModule.UploadBuildDetail.ui.UploadBuildDetailActivity";
    /**
     * Needs every lifecycle call forwarded to it (create, resume, pause, destroy, save state); the
     * overrides below do that.
     */
    private MapView mapView;
    private AMap aMap;
    private TextView tvSure;
    private TipAdapter adapter;
    /**
     * Set only by choose, so it always holds a tip that passed the point filter; it is null until
     * a row is tapped.
     */
    private Tip chosenTip;
    private ToastUtils toastUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_geocoding);
        toastUtils = new ToastUtils(this);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("选择小区");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mapView = findViewById(R.id.map);
        // Must get the saved state before getMap is called, so the map can restore itself after
        // the activity is recreated.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TipAdapter();
        rv.setAdapter(adapter);

        EditText etSearch = findViewById(R.id.et_search);
        // No delay or throttle: every change to the text sends its own query.
        etSearch.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed first, so a box of only spaces counts as empty and clears the list.
                search(editable.toString().trim());
            }
        });
        tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v -> {
            // The target is named by its class string, so a rename of that activity will not be
            // caught at compile time.
            Intent intent = new Intent().setClassName(this, BUILD_FORM);
            // The Tip travels as a Parcelable extra; if no row was tapped, the extra is null.
            intent.putExtra("geoTip", chosenTip);
            startActivity(intent);
            finish();
        });
    }

    private void search(String keyword) {
        // Clears the rows without a network call, so old results don't stay visible after the box
        // is emptied.
        if (TextUtils.isEmpty(keyword)) {
            adapter.setData(new ArrayList<>());
            return;
        }
        InputtipsQuery query = new InputtipsQuery(keyword, SPUtils.getCity());
        // Results outside the saved city are left out, rather than only ranked lower.
        query.setCityLimit(true);
        Inputtips inputtips = new Inputtips(this, query);
        inputtips.setInputtipsListener(this);
        // Returns at once; the answer arrives later through onGetInputtips, because this activity
        // registered itself as the listener.
        inputtips.requestInputtipsAsyn();
    }

    /**
     * Tips without a point (bus lines, whole districts) can't place a building and are left out.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        // Any code other than 1000 shows a toast and leaves the current rows as they were.
        if (code != 1000) {
            toastUtils.showSingleToast("搜索地址失败，请稍后重试");
            return;
        }
        List<Tip> tips = new ArrayList<>();
        // For example, three tips where one has a null point and one has an empty adcode leave a
        // single row.
        for (Tip tip : list) {
            if (tip.getPoint() != null && !TextUtils.isEmpty(tip.getAdcode())) {
                tips.add(tip);
            }
        }
        // Replaces the whole list rather than appending, so each answer shows only its own
        // results.
        adapter.setData(tips);
    }

    private void choose(Tip tip) {
        chosenTip = tip;
        // getPoint is never null here, because onGetInputtips let only tips with a point into the
        // list.
        LatLng latLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
        // Zoom 17 with tilt and bearing 0: a flat, north-up street view, set by a jump rather than
        // an animation.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 0)));
        // The confirm button appears only after a tip has been picked.
        tvSure.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state in the same bundle that onCreate later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * One row per tip: its name and its district and address.
     */
    class TipAdapter extends BaseRecyclerViewAdapter<Tip, TipAdapter.BaseViewHolder> {

        TipAdapter() {
            // Passes the outer activity as the context, which onCreateViewHolder later uses as
            // mContext to inflate rows.
            super(UploadGeocodingActivity.this);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_geocoding_tip, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            Tip tip = getDataList().get(position);
            holder.tvName.setText(tip.getName());
            // District and address are joined with no separator in between.
            holder.tvAddress.setText(String.format("%s%s", tip.getDistrict(), tip.getAddress()));
            // The click listener is set again on every bind, and each one holds the tip of the
            // position being bound.
            holder.itemView.setOnClickListener(v -> choose(tip));
        }

        class BaseViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvAddress;

            BaseViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvAddress = itemView.findViewById(R.id.tv_address);
            }
        }
    }
}
