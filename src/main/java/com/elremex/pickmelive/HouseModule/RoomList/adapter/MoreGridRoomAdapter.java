/*
 * Binds room entries into a grid where each cell shows the room number from getRoomNo, read from
 * the base adapter's getDataList. Taps on that text go to a caller-supplied Callback along with
 * the position and entry. The cell layout can be swapped with setLayoutId before views are
 * inflated in onCreateViewHolder. setCurrentIndex stores a selected index and then rebinds every
 * row.
 */
package com.elremex.pickmelive.HouseModule.RoomList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.RoomList.mvp.model.entity.MoreRoomListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

public class MoreGridRoomAdapter extends BaseRecyclerViewAdapter<MoreRoomListBean, MoreGridRoomAdapter.BaseViewHolder> {

    private Context mContext;
    private Callback callback;
    private int bgColor;
    /**
     * Default cell layout. It is read only in onCreateViewHolder, so setLayoutId has to be called
     * before the RecyclerView creates holders; holders that already exist keep the view inflated
     * earlier.
     */
    private int layoutId = R.layout.item_room_num_grid;
    private int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Uses notifyDataSetChanged rather than a per-item notify, so every visible cell is rebound
     * after the index changes.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    public MoreGridRoomAdapter(Context context) {
        super(context);
        this.mContext = context;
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
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The click listener below captures this bind-time position and bean, so the callback
        // receives the values from this holder's most recent bind.
        final MoreRoomListBean bean = getDataList().get(position);

        TextView tv = (TextView) holder.itemView.findViewById(R.id.tv);
        tv.setText(bean.getRoomNo());

        TextView tv_tip = (TextView) holder.itemView.findViewById(R.id.tv_tip);

        try {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read at click time, so a setCallback made after binding still
                    // reaches cells that are already shown; with no callback set, taps do nothing.
                    if (callback != null) {
                        callback.onClick(position, bean);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching it, so the parent's layout params apply
        // and RecyclerView can attach the view itself.
        View view = LayoutInflater.from(mContext).inflate(layoutId, viewGroup, false);
        return new BaseViewHolder(view);
    }

    /**
     * onClick is invoked when the room-number text of a cell is tapped, with the adapter position
     * and entry of that cell.
     */
    public interface Callback {
        public void onDel(int position, MoreRoomListBean bean);

        public void onClick(int position, MoreRoomListBean bean);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private void updateItem(int position, int otherPosition) {
        notifyItemChanged(position, getDataList().size());
        notifyItemChanged(otherPosition, getDataList().size());
    }
}
