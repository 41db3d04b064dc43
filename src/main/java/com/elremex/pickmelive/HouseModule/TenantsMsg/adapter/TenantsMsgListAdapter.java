/*
 * Shows each person in a room as a read-only card. Each card loads front and back ID images with
 * Glide and fills in name, phone, address and ID number. Rows with person type 2 get delete and
 * edit icons, but only while canClick is true. A delete tap reports the row position to the host
 * through Callback. An edit tap opens TenantsAddOrEditActivity with that row's bean under the
 * "data" extra. Row data always comes from the base adapter's getDataList.
 */
package com.elremex.pickmelive.HouseModule.TenantsMsg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.ui.TenantsAddOrEditActivity;
import com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.model.entity.RoomPersonsBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.StrUtils;

public class TenantsMsgListAdapter extends BaseRecyclerViewAdapter<RoomPersonsBean.MsgBean, TenantsMsgListAdapter.BaseViewHolder> {
    /**
     * Used for inflating rows, for Glide, and for starting the edit activity.
     */
    private Context mContext;
    private int clickIndex = -1;
    private Callback callback;
    /**
     * Controls whether delete and edit icons can appear. It stays true with the one-argument
     * constructor and follows show with the two-argument one.
     */
    private boolean canClick = true;

    public TenantsMsgListAdapter(Context context, boolean show) {
        super(context);
        mContext = context;
        this.canClick = show;
    }

    /**
     * 删除的回调
     */
    public void setCallback(Callback callback) {
        // Only one callback is kept, and a later call replaces it. With none set, delete taps do
        // nothing.
        this.callback = callback;
    }

    public TenantsMsgListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tenants_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final RoomPersonsBean.MsgBean msgBean = getDataList().get(position);
        ImageView iv1 = holder.itemView.findViewById(R.id.iv1);
        // Glide replaces any earlier load on a recycled iv1, so an old image never stays after a
        // rebind.
        Glide.with(mContext).load(StrUtils.checkUrl(msgBean.getIdFrontImg())).into(iv1);
        ImageView iv2 = holder.itemView.findViewById(R.id.iv2);
        Glide.with(mContext).load(StrUtils.checkUrl(msgBean.getIdBackImg())).into(iv2);
        TextView etName = holder.itemView.findViewById(R.id.tv_name);
        etName.setText(msgBean.getSignUser());
        // Fields are disabled so the values can only be shown, not edited.
        etName.setEnabled(false);
        TextView etPhone = holder.itemView.findViewById(R.id.tv_phone);
        etPhone.setText(msgBean.getUserPhone());
        etPhone.setEnabled(false);
        TextView etAddress = holder.itemView.findViewById(R.id.tv_address);
        etAddress.setText(msgBean.getHomeAddr());
        etAddress.setEnabled(false);
        TextView etNumber = holder.itemView.findViewById(R.id.tv_num);
        etNumber.setText(msgBean.getIdNumber());
        etNumber.setEnabled(false);
        View iv_del = holder.itemView.findViewById(R.id.iv_delete);
        View iv_edit = holder.itemView.findViewById(R.id.iv_edit);
        // Both branches set visibility because holders are recycled. Example: a row with canClick
        // true and type 2 shows both icons. If that holder is later reused for a type 1 row, the
        // icons are hidden again.
        if (canClick && msgBean.getPersonType() == 2) {
            iv_del.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.VISIBLE);
        } else {
            iv_del.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
        }
        TextView tv_role = holder.itemView.findViewById(R.id.tv_role);
        if (msgBean.getPersonType() == 2) {
            // The adapter position is appended to the label, so a type 2 row at index 3 ends in 3.
            // Any other type gets the fixed label without a number.
            tv_role.setText("随住人" + position);
        } else {
            tv_role.setText("签约人");
        }


        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDel gets the position captured when this row was bound, not the holder's
                // current adapter position.
                if (callback != null) callback.onDel(position);
            }
        });
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TenantsAddOrEditActivity.class);
                // The bean is passed whole as an extra, which compiles only because MsgBean is
                // Serializable or Parcelable.
                intent.putExtra("data", msgBean);
                mContext.startActivity(intent);
            }
        });
    }

    private void updateItem(int item, int selected) {
        // Redraws both given rows, passing the current list size as the change payload.
        notifyItemChanged(item, getDataList().size());
        notifyItemChanged(selected, getDataList().size());
    }

    public interface Callback {
        void onDel(int position);
    }

    /**
     * Adds nothing to ViewHolder, so each bind looks its views up again with findViewById.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
