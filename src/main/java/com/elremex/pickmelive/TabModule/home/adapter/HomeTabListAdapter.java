/*
 * Renders a short row of tag chips from a list of strings, showing at most max entries (three by
 * default). Two status labels get fixed styling of their own. Every other tag is styled by the
 * first entry in the list: it becomes a blue chip when that entry is one of the status labels, and
 * otherwise takes the text size, colours and background captured from the layout when its holder
 * was created. Restoring those defaults matters because holders are recycled between chips of
 * different kinds.
 */
package com.elremex.pickmelive.TabModule.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.utils;

public class HomeTabListAdapter extends BaseRecyclerViewAdapter<String, HomeTabListAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * Caps getItemCount, so a list of five tags with max 3 shows only the first three.
     */
    private int max = 3;
    private int layoutId = R.layout.item_main_room_list_tab;

    public HomeTabListAdapter(Context context) {
        super(context);
        mContext = context;
    }
    public HomeTabListAdapter(Context context,int layoutId) {
        super(context);
        mContext = context;
        this.layoutId = layoutId;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String s = getDataList().get(position);
        holder.tv.setText(s);
        holder.itemView.setEnabled(false);

        // "在售" and "待售" chips get white 11sp text, on red and blue backgrounds respectively.
        if(s.equals("在售")){
            //售房信息
            holder.tv.setTextSize(11);
            holder.tv.setTextColor(utils.getColorByJava(R.color.colorWhite));
            holder.tv.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_red_tab_2r));
        }else if(s.equals("待售")){
            //待售信息
            holder.tv.setTextSize(11);
            holder.tv.setTextColor(utils.getColorByJava(R.color.colorWhite));
            holder.tv.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_light_blue_tab_2r));
        } else {
            //售房的时候出租信息
            try {
                // The first entry decides the style of non-status tags. With the list 在售, A, B,
                // tags A and B get blue text on the blue chip. With A, B, C, they revert to the
                // holder's defaults.
                String showtag1 = getDataList().get(0);
                if(showtag1.equals("在售")||showtag1.equals("待售")){
                    holder.tv.setTextSize(11);
                    holder.tv.setTextColor(utils.getColorByJava(R.color.color_tab_blue_text));
                    holder. tv.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_blue_tab_2r));
                } else {
                    // The default size was read with getTextSize, which returns pixels, so it must
                    // be restored with COMPLEX_UNIT_PX. The bare setTextSize(11) calls above use
                    // sp.
                    holder.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
                    holder.tv.setTextColor(holder.defaultTextColors);
                    holder.tv.setBackground(holder.defaultBackground);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of the list size and max, so an empty list yields zero rows.
        if (getDataList().size() > max) {
            return max;
        } else {
            return getDataList().size();
        }
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        
        TextView tv;
        /**
         * These three are captured once from the freshly inflated layout, before any bind changes
         * the TextView, so they hold the layout's original size, colours and background.
         */
        float defaultTextSize;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            defaultTextSize = tv.getTextSize();
            defaultTextColors = tv.getTextColors();
            defaultBackground = tv.getBackground();
        }
    }
}
