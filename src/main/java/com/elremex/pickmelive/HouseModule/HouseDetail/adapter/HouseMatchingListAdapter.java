/*
 * Shows a list of home amenities, each a MatchingBean with a name, an icon and a has flag, and
 * lets the user toggle the flags when clicking is on. Five parallel 17-entry tables (names, ids
 * and three icon sets) are indexed by row position, so row i is read as the amenity at slot i of
 * every table. A selection arrives as an id string through setCurrentIndex, which marks the
 * matching rows, and leaves through getIds, which maps each flagged row back to its id by
 * position. setCanClick chooses between the editable yellow/gray style and the read-only style
 * that onBindViewHolder applies.
 */
package com.elremex.pickmelive.HouseModule.HouseDetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseDetail.bean.MatchingBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class HouseMatchingListAdapter  extends BaseRecyclerViewAdapter<MatchingBean, HouseMatchingListAdapter.BaseViewHolder> {
    /**
     * names and ids line up slot by slot with each other and with the three icon arrays, so a
     * change to one table must be made at the same index in all five.
     */
    private static String[] names = {"床", "空调", "热水器", "洗衣机", "电视机", "冰箱", "衣柜", "沙发", "桌椅", "宽带", "天然气", "抽油烟机", "阳台", "天台", "卫生间", "厨房", "共享设施"};
    private static String[] ids = {"CHUANG", "KONGTIAO", "RESHUIQI", "XIYIJI", "DIANSHIJI", "BINGXIANG", "YIGUI", "SHAFA", "ZHUOYI", "KUANDAI", "TIANRANQI", "CHOUYANJI", "YANGTAI", "TIANTAI", "WEISHENGJIAN", "CHUFANG", "GONGXIANGSHESHI"};
    private Context mContext;
    /**
     * Starts false, so rows are display-only until setCanClick(true) switches on the yellow/gray
     * style and the tap toggle.
     */
    private boolean isCanClick;
    private int defaultColor = Color.parseColor("#333333");
    private int clickColor = Color.parseColor("#ffbf47");
    private int unClickColor = Color.parseColor("#c9c9c9");
    /**
     * Used for read-only rows that have the amenity, and as the icon of beans built by
     * getMatchingBean.
     */
    private int[] defaultIcons = {R.mipmap.icon_matching1,R.mipmap.icon_matching2,R.mipmap.icon_matching3,R.mipmap.icon_matching4,R.mipmap.icon_matching5,R.mipmap.icon_matching6,R.mipmap.icon_matching7,R.mipmap.icon_matching8,R.mipmap.icon_matching9,R.mipmap.icon_matching10,R.mipmap.icon_matching11,R.mipmap.icon_matching12,R.mipmap.icon_matching13,R.mipmap.icon_matching14,R.mipmap.icon_matching15,R.mipmap.icon_matching16,R.mipmap.icon_matching17};
    private int[] clickIcons = {R.mipmap.icon_match_yellow_a,R.mipmap.icon_match_yellow_b,R.mipmap.icon_match_yellow_c,R.mipmap.icon_match_yellow_d,R.mipmap.icon_match_yellow_e,R.mipmap.icon_match_yellow_f,R.mipmap.icon_match_yellow_g,
                                R.mipmap.icon_match_yellow_h,R.mipmap.icon_match_yellow_i,R.mipmap.icon_match_yellow_j,R.mipmap.icon_match_yellow_k,R.mipmap.icon_match_yellow_l,R.mipmap.icon_match_yellow_m,R.mipmap.icon_match_yellow_n,
                                R.mipmap.icon_match_yellow_o,R.mipmap.icon_match_yellow_p,R.mipmap.icon_match_yellow_q};
    private int[] unClickIcons = {R.mipmap.icon_match_gray_a,R.mipmap.icon_match_gray_b,R.mipmap.icon_match_gray_c,R.mipmap.icon_match_gray_d,R.mipmap.icon_match_gray_e,R.mipmap.icon_match_gray_f,R.mipmap.icon_match_gray_g,
                                 R.mipmap.icon_match_gray_h,R.mipmap.icon_match_gray_i,R.mipmap.icon_match_gray_j,R.mipmap.icon_match_gray_k,R.mipmap.icon_match_gray_l,R.mipmap.icon_match_gray_m,R.mipmap.icon_match_gray_n,
                                 R.mipmap.icon_match_gray_o,R.mipmap.icon_match_gray_p,R.mipmap.icon_match_gray_q};

    public HouseMatchingListAdapter(Context context) {
        super(context);
        mContext = context;
    }


    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    /**
     * This only adds marks: rows already flagged stay flagged. A null or empty string changes
     * nothing and triggers no refresh.
     */
    public void setCurrentIndex(String ids) {
        if (!TextUtils.isEmpty(ids)) {
            getChooseIndex(ids);
            notifyDataSetChanged();

        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_house_matching, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        MatchingBean item = getDataList().get(position);
        try {
            holder.tv.setText(item.getName());
            holder.iv.setImageResource(item.getIcon());
            // In read-only mode, a row without the amenity keeps the bean's own icon, and no text
            // color is set for it here.
            if (isCanClick) {
                if (!item.isHas()) {
                    // The icon arrays are indexed by position, so a position of 17 or more throws
                    // ArrayIndexOutOfBoundsException, which the catch below swallows, leaving the
                    // row styled only as far as it got.
                    holder.iv.setImageResource(unClickIcons[position]);
                    holder.tv.setTextColor(unClickColor);
                } else {
                    holder.iv.setImageResource(clickIcons[position]);
                    holder.tv.setTextColor(clickColor);
                }

            } else {
                if (item.isHas()) {
                    holder.iv.setImageResource(defaultIcons[position]);
                    holder.tv.setTextColor(defaultColor);

                }
            }
            if (isCanClick) {
                if (item.isHas()) {
                    holder.iv.setImageResource(clickIcons[position]);
                    holder.tv.setTextColor(clickColor);
                } else {
                    holder.iv.setImageResource(unClickIcons[position]);
                    holder.tv.setTextColor(unClickColor);
                }
                // The listener captures this bind's item and position. A tap flips has and asks
                // for the row to be rebound, passing the list size as the change payload, so the
                // new icon and color come from the next bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.setHas(!item.isHas());
                        notifyItemChanged(position, getDataList().size());
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while binding is printed, and the row keeps whatever was set before
            // it.
            e.printStackTrace();
        }

    }


    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView iv;



        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
        }
    }

    /**
     * Returns the ids of flagged rows in row order. Because row i is mapped to ids[i], the data
     * list must follow table order.
     */
    public ArrayList<String> getIds() {
        List<MatchingBean> dataList = getDataList();
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isHas()) {
                result.add(ids[i]);
            }
        }
        return result;
    }

    private void getChooseIndex(String ids) {
        if (!TextUtils.isEmpty(ids)) {
            // The input is a bracketed, quoted, comma-separated list. For example,
            // ["CHUANG","SHAFA"] becomes CHUANG and SHAFA, which marks rows 0 and 7. Ids that are
            // not in the table are skipped.
            String[] split = ids.replace("\"", "").replace("[", "").replace("]", "").split(",");
            // Tokens are not trimmed, so the input ["CHUANG", "SHAFA"] yields " SHAFA" with a
            // leading space. That token matches no id and is skipped.
            for (int i = 0; i < split.length; i++) {
                int index = getOneChooseIndex(split[i]);
                if (index >= 0) {
                    // The table index is used directly as a data-list position, so the list must
                    // hold at least as many rows as the highest matched index.
                    getDataList().get(index).setHas(true);
                }
            }
        }
    }

    /**
     * Returns the last position whose id equals oneId, or -1 when none does.
     */
    private int getOneChooseIndex(String oneId) {
        int index = -1;
        for (int i = 0; i < ids.length; i++) {
            if (TextUtils.equals(ids[i], oneId)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Returns a new bean with the name and default icon for the matching id, or null for an
     * unknown id. A null id also gives null, since equals is called on the table entry.
     */
    public MatchingBean getMatchingBean(String  id) {
        MatchingBean matchingBean = null;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(id)) {
                matchingBean = new MatchingBean(names[i],defaultIcons[i]);
            }
        }
        return matchingBean;
    }
}
