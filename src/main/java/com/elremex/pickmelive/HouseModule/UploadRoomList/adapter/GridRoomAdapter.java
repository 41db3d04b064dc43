/*
 * Binds a grid of rooms in a RecyclerView, where each cell shows a room number. The cell's
 * background, text color, status label and delete icon are all chosen from the room's status
 * string. Taps on a cell or on its delete icon go to the registered Callback with the position
 * captured at bind time. The item it passes is read from the data list again when the tap happens.
 * Cells are inflated from a layout resource that setLayoutId can replace, so any replacement must
 * happen before cells are created.
 */
package com.elremex.pickmelive.HouseModule.UploadRoomList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.model.entity.UploadRoomListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.utils;

public class GridRoomAdapter extends BaseRecyclerViewAdapter<UploadRoomListBean, GridRoomAdapter.BaseViewHolder> {

    private int currentIndex;
    private Context mContext;
    /**
     * Read only in onCreateViewHolder, so changing it after cells exist affects only cells
     * inflated afterwards.
     */
    private int layoutId = R.layout.item_room_num_grid;
    private Callback callback;
    private int bgColor;

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Rebinds every visible cell through notifyDataSetChanged rather than refreshing a single
     * item.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives item taps and delete-icon taps; while no callback is set, taps do nothing.
     */
    public interface Callback {
        void onClick(int position, UploadRoomListBean entity);

        void onDel(int position, UploadRoomListBean entity);
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public GridRoomAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final UploadRoomListBean entity = getDataList().get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // Looks the item up again at tap time, using the position captured when this
                    // cell was bound.
                    callback.onClick(position, getDataList().get(position));
                }
            }
        });
        // If the layout has no iv_delete view, findViewById returns null and setting the listener
        // throws. The catch keeps the styling in the next try block running.
        try {
            holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onDel(position, getDataList().get(position));
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A layout without tv or tv_tip throws inside this block, which skips the remaining
        // styling for this cell.
        try {
            TextView et = holder.itemView.findViewById(R.id.tv);
            et.setText(entity.getRoomNo());
            String status = entity.getStatus();
            // Approved or rented rooms get the gray background; any other status, including null,
            // gets red.
            if ("HASPASS".equals(status) || "RENTING".equals(status)) {
                et.setBackgroundResource(R.drawable.bg_shape_gray_df_10r);
            } else {
                et.setBackgroundResource(R.drawable.bg_shape_red_10r);
            }

            View ivDelete = holder.itemView.findViewById(R.id.iv_delete);
            if (ivDelete != null) {
                // Only drafts can be deleted, so the icon is shown only for EDITING.
                ivDelete.setVisibility("EDITING".equals(status) ? View.VISIBLE : View.GONE);
            }
            //EDITING草稿
            //CHECKING待审核
            //HASPASS通过
            //RENTING已出租
            //NOPASS未通过
            //OFF下架

            TextView tv_tip = holder.itemView.findViewById(R.id.tv_tip);
            // An unmatched or null status clears the label text.
            if ("EDITING".equals(status)) {
                tv_tip.setText("草稿");
                tv_tip.setTextColor(utils.getColorByJava(R.color.color_red));
            } else if ("CHECKING".equals(status)) {
                tv_tip.setText("待审核");
                tv_tip.setTextColor(utils.getColorByJava(R.color.color_yellow));
            } else if ("HASPASS".equals(status)) {
                tv_tip.setTextColor(utils.getColorByJava(R.color.color_green));
                tv_tip.setText("通过");
            } else if ("RENTING".equals(status)) {
                tv_tip.setTextColor(utils.getColorByJava(R.color.color_green));
                tv_tip.setText("已出租");
            } else if ("NOPASS".equals(status)) {
                tv_tip.setText("未通过");
                tv_tip.setTextColor(utils.getColorByJava(R.color.color_red));
            } else if ("OFF".equals(status)) {
                tv_tip.setText("下架");
                tv_tip.setTextColor(utils.getColorByJava(R.color.color_red));
            } else {
                tv_tip.setText("");
            }

            // Text color is keyed off the label just set, so a label string changed above must be
            // changed here too. For example, OFF gives a red background with gray text, while
            // NOPASS gives a red background with white text.
            if ("通过".equals(tv_tip.getText().toString())
                    || "已出租".equals(tv_tip.getText().toString())
                    || "下架".equals(tv_tip.getText().toString())) {
                et.setTextColor(utils.getColorByJava(R.color.color_99));
            } else {
                et.setTextColor(utils.getColorByJava(R.color.colorWhite));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    private void updateItem(int position1, int position2) {
        notifyItemChanged(position1, getDataList().size());
        notifyItemChanged(position2, getDataList().size());
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
