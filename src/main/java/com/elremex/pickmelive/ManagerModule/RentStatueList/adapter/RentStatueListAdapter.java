/*
 * Binds the rent-status room list to a RecyclerView and wires each row's taps to actions. The
 * isNoPay flag, fixed at construction, picks one row layout for the whole adapter and decides
 * which listeners a row gets. In unpaid mode a row can open a chat with the tenant through
 * NimUIKit, start a call through PhoneUtil, or open RentPayDetailActivity from a tap on the whole
 * row. In paid mode only the "more" view opens that detail screen. The Activity passed in is used
 * both to inflate rows and to start screens.
 */
package com.elremex.pickmelive.ManagerModule.RentStatueList.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.elremex.pickmelive.HouseModule.RentPayDetail.ui.RentPayDetailActivity;
import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.model.entity.RentStatueListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.PhoneUtil;

public class RentStatueListAdapter extends BaseRecyclerViewAdapter<RentStatueListBean, RentStatueListAdapter.BaseViewHolder> {
    private Activity mContext;
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it false, so
     * that adapter shows the paid layout.
     */
    private boolean isNoPay;
    private int clickIndex = -1;

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onClick(int position);
    }

    public RentStatueListAdapter(Activity context) {
        super(context);
        this.mContext = context;
    }

    public RentStatueListAdapter(Activity context, boolean isNoPay) {
        super(context);
        this.mContext = context;
        this.isNoPay = isNoPay;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout depends on the adapter-wide flag, not on the row, so viewType is not read and
        // every row in one adapter has the same layout.
        View view = LayoutInflater.from(mContext).inflate(isNoPay ? R.layout.item_rent_statue_no_pay : R.layout.item_rent_statue_pay, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Listeners are set again on every bind, so a recycled holder's clicks act on the bean of
        // the row it now shows, not on an earlier one.
        RentStatueListBean bean = getDataList().get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_num)).setText(bean.getRoomNo());
        if (isNoPay) {
            // The bean's user id is the chat target and its phone is the number to call; the views
            // cl_chat and cl_call exist only in the unpaid layout.
            holder.itemView.findViewById(R.id.cl_chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NimUIKit.startP2PSession(mContext, bean.getUserId());
                }
            });
            holder.itemView.findViewById(R.id.cl_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtil.checkPermissionsAndCallPhone(mContext, bean.getUserPhone());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RentPayDetailActivity.class);
                    // The whole bean travels as a Serializable extra under the key "data".
                    intent.putExtra("data", bean);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // In paid mode the row itself gets no click listener here; only tv_more opens the
            // detail screen.
            holder.itemView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RentPayDetailActivity.class);
                    intent.putExtra("data", bean);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
