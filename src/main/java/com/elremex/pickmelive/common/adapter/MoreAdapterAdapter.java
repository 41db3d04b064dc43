/*
 * Renders each string in the list as one item_more_adapter row whose content ignores the string.
 * The row count equals the list size, so a one-item list shows a single "more" row and an empty
 * list shows none. A tap on any row calls the single no-argument Callback.
 */
package com.elremex.pickmelive.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

/**
 * The "see more" row put after a home-tab preview list; one row per item, each reporting its tap
 * through Callback.
 */
public class MoreAdapterAdapter extends BaseRecyclerViewAdapter<String, MoreAdapterAdapter.BaseViewHolder> {

    private Context mContext;
    private Callback callback;

    public interface Callback {
        void onClick();
    }

    public MoreAdapterAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_adapter, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // No position is passed, since every row triggers the same action.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, taps do nothing.
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * No child views are looked up, because the row serves only as a tap target.
         */
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
