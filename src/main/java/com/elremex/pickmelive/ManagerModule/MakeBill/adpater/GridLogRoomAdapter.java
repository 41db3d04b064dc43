/*
 * Binds room log entries into a grid, where each item shows its room number on a background picked
 * from the entry's isLog flag. The hosting screen supplies a Callback that receives item taps and
 * taps on the delete view. Each tap passes the position bound at the time and the entry read from
 * the data list when the tap happens. The item layout and the focus index are set from outside.
 * Changing the focus index redraws every item, while a new layout only applies to holders inflated
 * after it is set.
 */
package com.elremex.pickmelive.ManagerModule.MakeBill.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.model.entity.MakeBillRoomEntity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

public class GridLogRoomAdapter  extends BaseRecyclerViewAdapter<MakeBillRoomEntity.LogBean, GridLogRoomAdapter.BaseViewHolder> {
    private Context mContext;

    public GridLogRoomAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Receiver for item taps and delete taps; both methods get the adapter position captured at
     * bind time and the entry at that position in the data list.
     */
    public interface Callback {
        void onClick(int position,MakeBillRoomEntity.LogBean home);

        void onDel(int position, MakeBillRoomEntity.LogBean home);
    }

    /**
     * Focus index exposed to callers through getCurrentIndex; binding in this adapter does not
     * read it, so changing it only triggers a full redraw.
     */
    private int currentIndex;
    private Callback callback;
    /**
     * Read by onCreateViewHolder, so setLayoutId must be called before items are created for the
     * new layout to be used.
     */
    private int layoutId = R.layout.item_room_num_grid;
    private int bgColor;

    /**
     * 获取当前焦点
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 修改焦点位置并刷新全部item
     */
    public void setCurrentIndex(int position) {
        currentIndex = position;
        notifyDataSetChanged();
    }



    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final MakeBillRoomEntity.LogBean roomEntity = getDataList().get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the entry up again at tap time instead of using roomEntity, so the
                // callback sees the list as it is when the user taps.
                if (callback != null) callback.onClick(position,getDataList().get(position));
            }
        });
        // Both grid layouts have an iv_delete view; one set through setLayoutId without it would
        // throw here, and the catch lets the label below still bind.
        try {
            holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.onDel(position, getDataList().get(position));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            TextView tv = holder.itemView.findViewById(R.id.tv);
            tv.setText(roomEntity.getRoomNo());

            // "NO" marks a room that has not been logged yet and gets the red shape; any other
            // value, null included, gets the gray one.
            tv.setBackgroundResource("NO".equals(roomEntity.getIsLog())?R.drawable.bg_shape_red_10r: R.drawable.bg_shape_gray_10r);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false applies the layout's own params and
        // leaves attaching the view to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);

    }

    /**
     * 更新item
     *
     */
    private void updateItem(int oldPosition, int newPosition) {
        notifyItemChanged(oldPosition, getDataList().size());
        notifyItemChanged(newPosition, getDataList().size());
    }



    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
