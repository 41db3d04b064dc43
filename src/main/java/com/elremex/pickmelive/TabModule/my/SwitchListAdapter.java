/*
 * Shows a list of strings as text rows and reports a tap on a row's text to a Callback with the
 * string and its position. Reporting only happens while canClick is true and a callback has been
 * set, so an adapter built with canClick false never reports taps.
 */
package com.elremex.pickmelive.TabModule.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

public class SwitchListAdapter extends BaseRecyclerViewAdapter<String, SwitchListAdapter.BaseViewHolder> {
    private Context mContext;
    private int clickIndex = -1;
    /**
     * Set only through the constructor, so whether taps are reported is fixed for the adapter's
     * life; the one-argument constructor leaves it true.
     */
    private boolean canClick = true;

    public SwitchListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public SwitchListAdapter(Context context, boolean canClick) {
        super(context);
        this.mContext = context;
        this.canClick = canClick;
    }


    /**
     * Receives the tapped string and the position it had when the row was last bound.
     */
    public interface Callback {
        void onClick(String text, int position);

    }

    /**
     * Null until setCallback is called; taps before then are dropped without error.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_switch, parent, false);
        return new BaseViewHolder(view);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        String bean = getDataList().get(position);
        TextView tv = holder.itemView.findViewById(R.id.tv);
        tv.setText(bean);

        // The listener sits on the TextView, not the whole row, so taps on row padding outside the
        // text are not reported.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canClick && callback != null) {
                    callback.onClick(bean, position);
                }
            }
        });


    }

    private void updateItem(final int previousPosition, final int currentPosition) {
        notifyItemChanged(previousPosition, getDataList().size());
        notifyItemChanged(currentPosition, getDataList().size());
    }
}
