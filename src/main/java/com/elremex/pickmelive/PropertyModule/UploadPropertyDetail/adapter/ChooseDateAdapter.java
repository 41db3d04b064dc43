/*
 * Shows date strings with one highlighted row, drawn bold in color_33 at size 19, while the other
 * rows are drawn in color_99 at size 16. Tapping a row redraws the old and new rows and moves the
 * highlight index to the tapped row. setCenter_index also moves the highlight and rebinds every
 * row, while setCurrentIndex only stores the value.
 */
package com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.utils;

public class ChooseDateAdapter extends BaseRecyclerViewAdapter<String, ChooseDateAdapter.BaseViewHolder> {
    private Context mContext;

    private Callback callback;

    /**
     * Highlighted row position; it defaults to 0, so the first date is highlighted until the index
     * is changed.
     */
    private int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Stores the value and redraws nothing; use setCenter_index when the change must show at once.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public ChooseDateAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * The style depends only on whether position equals currentIndex. The sizes are passed to
     * setTextSize without a unit, so TextView reads them as sp.
     */
    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        String dateBean = getDataList().get(position);
        TextView tv = (TextView) holder.itemView.findViewById(R.id.tv);
        tv.setText(dateBean);
        View v1 = holder.itemView.findViewById(R.id.v1);
        View v2 = holder.itemView.findViewById(R.id.v2);
        if (currentIndex == position) {
            tv.setTextColor(utils.getColorByJava(R.color.color_33));
            tv.setTextSize(19);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tv.setTextColor(utils.getColorByJava(R.color.color_99));
            tv.setTextSize(16);
            tv.setTypeface(Typeface.DEFAULT);
        }

        tv.setTextColor(currentIndex == position ? utils.getColorByJava(R.color.color_33) : utils.getColorByJava(R.color.color_99));

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old index is passed before it is overwritten, so the previous row rebinds
                // with the plain style.
                updateItem(currentIndex, position);
                currentIndex = position;
                if (callback != null) {

                }
            }
        });
    }

    /**
     * Rebinds both positions; the list size goes along as a change payload, not as a count.
     */
    private void updateItem(int item1, int item2) {
        notifyItemChanged(item1, getDataList().size());
        notifyItemChanged(item2, getDataList().size());
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_date_pick, parent, false);
        return new BaseViewHolder(view);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Example: setCenter_index(4) rebinds all rows, so row 4 becomes bold and every other row goes
     * back to the plain style.
     */
    public void setCenter_index(int center_index) {
        this.currentIndex = center_index;
        notifyDataSetChanged();
    }


    /**
     * Returns a fixed 3, whatever the number of dates loaded.
     */
    public int getMeaSureItemCount() {
        return 3;
    }

    public interface Callback {

    }
}
