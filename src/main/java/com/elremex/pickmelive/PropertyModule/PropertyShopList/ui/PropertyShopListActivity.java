/*
 * Lists the shops of one kind and opens the estate list of the tapped one. onCreate reads the kind
 * from the "data" extra, 1 when absent, fetches through ServiceModel.getEstatesList, unwraps the
 * response and fills ShopAdapter with the returned list; an ApiException is shown as a toast. The
 * subscription is kept in request and disposed in onDestroy, so a reply arriving after the screen
 * closes is not delivered.
 */
package com.elremex.pickmelive.PropertyModule.PropertyShopList.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elremex.pickmelive.HouseModule.service.mvp.model.ServiceModel;
import com.elremex.pickmelive.PropertyModule.PropertyList.ui.PropertyListActivity;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseActivity;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.StrUtils;
import com.elremex.pickmelive.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * All brands ("data" 1) or agencies ("data" 2) of the new-house home; a shop opens its estates.
 */
public class PropertyShopListActivity extends BaseActivity {
    /**
     * Set in onCreate and disposed in onDestroy, which relies on onCreate having reached the
     * assignment.
     */
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_shop_list);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        ShopAdapter adapter = new ShopAdapter();
        rv.setAdapter(adapter);
        request = new ServiceModel(new RepositoryManager()).getEstatesList(getIntent().getIntExtra("data", 1), "")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> adapter.setData(list.getList()), throwable -> {
                    // Errors that are not ApiException show nothing.
                    if (throwable instanceof ApiException) {
                        new ToastUtils(this).showSingleToast(((ApiException) throwable).getDisplayMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        request.dispose();
        super.onDestroy();
    }

    private class ShopAdapter extends BaseRecyclerViewAdapter<ShopBean, RecyclerView.ViewHolder> {
        ShopAdapter() {
            super(PropertyShopListActivity.this);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made, and
            // child views are looked up with findViewById on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_property_shop, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ShopBean shop = getDataList().get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv)).setText(shop.getEstateName());
            Glide.with(mContext).load(StrUtils.checkUrl(shop.getBuildLogo())).into((ImageView) holder.itemView.findViewById(R.id.iv));
            // A new click listener is set on every bind, replacing the old one, so a recycled row
            // always opens the shop it now shows.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PropertyListActivity.class);
                // ShopBean is Serializable, which lets the whole shop travel to
                // PropertyListActivity as the "data" extra.
                intent.putExtra("data", shop);
                startActivity(intent);
            });
        }
    }
}
