/*
 * RecyclerView adapter that lists BuildTagBean rows and marks which are chosen, in either single
 * or multiple selection mode. In single mode the chosen row is the one whose position equals
 * currentIndex; in multiple mode each bean's own choose flag decides. A row click changes that
 * state, asks the old and new rows to rebind through updateItem, and then reports the position to
 * the optional Callback. Because onBindViewHolder and the click listener read chooseMulit each
 * time they run, switching modes affects rows bound or clicked after the switch.
 */
package com.elremex.pickmelive.HouseModule.AddManager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBean;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.utils;

public class ChooseBuildListAdapter extends BaseRecyclerViewAdapter<BuildTagBean, ChooseBuildListAdapter.BaseViewHolder> {
    private int layoutId = R.layout.item_choose_build;
    private Context mContext;
    /**
     * Position of the chosen row in single mode; -1 means no row is chosen yet, so no position
     * matches it when binding.
     */
    private int currentIndex = -1;
    private Callback callback;
    /**
     * Left at its default false by the one-argument constructor; only setChooseMulit turns
     * multiple selection on.
     */
    private boolean chooseMulit;//多选选择

    public ChooseBuildListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public ChooseBuildListAdapter(Context context, int layoutId) {
        super(context);
        mContext = context;
        this.layoutId = layoutId;
        chooseMulit = false;
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    public void setChooseMulit(boolean chooseMulit){
        this.chooseMulit = chooseMulit;
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        BuildTagBean bean = getDataList().get(position);
        // Example in single mode: with currentIndex 2 and five rows, only row 2 binds as chosen;
        // in multiple mode every bean with isChoose() true binds as chosen.
        boolean choose = false;
        if (chooseMulit) {
            choose = bean.isChoose();
        } else {
            choose = currentIndex == position ? true : false;
        }
        int normalTextColor = R.color.color_33;
        int selectTextColor = R.color.color_yellow;
        // Any exception while styling these optional views is printed and binding carries on, so a
        // layout without them still binds.
        try {
            ImageView iv_choose = (ImageView) holder.itemView.findViewById(R.id.iv_choose);
            if (iv_choose != null) {
                iv_choose.setVisibility(choose ? View.VISIBLE : View.GONE);
            }
            TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
            if (tv_name != null) {
                // holder.tv_name is looked up with the same R.id.tv_name, so the color set below
                // replaces this one on that view.
                tv_name.setTextColor(choose ? utils.getColorByJava(normalTextColor):utils.getColorByJava(R.color.color_99));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ImageView iv_build = (ImageView) holder.itemView.findViewById(R.id.iv_build);
            if (iv_build != null) {
                iv_build.setImageResource(choose ? R.mipmap.icon_house_build_red:R.mipmap.icon_house_build_gray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (holder.tv_name != null) {
            holder.tv_name.setTextColor(bean.isChoose() ? utils.getColorByJava(selectTextColor) : utils.getColorByJava(normalTextColor));
            // A bean with build number 3 and name A shows as "3栋（A）".
            holder.tv_name.setText(String.format("%s栋（%s）", bean.getBuildNo(), bean.getBuildName()));
        }
        // The listener keeps the bean and position from this bind, so a click acts on the row as
        // it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multiple mode flips this bean's flag on every click, so clicking twice unchooses
                // it; currentIndex only records the last clicked row here.
                if (chooseMulit) {
                    boolean isChoose = bean.isChoose();
                    bean.setChoose(!isChoose);
                    updateItem(currentIndex, position);
                    currentIndex = position;
                    if (callback != null)
                        callback.onClick(position);
                } else {
                    // In single mode a click on the row that is already chosen does nothing, so
                    // the choice can be moved but never cleared.
                    if (currentIndex != position) {
                        //如果选中的不是同一个 就刷新
                        updateItem(currentIndex, position);
                        currentIndex = position;
                        if (callback != null)
                            callback.onClick(currentIndex);
                    }
                }

            }
        });
    }

    /**
     * Rebinds both the previous and the new row, passing the current list size as the change
     * payload.
     */
    private void updateItem(int oldIndex, int newIndex) {
        notifyItemChanged(oldIndex, getDataList().size());
        notifyItemChanged(newIndex, getDataList().size());
    }


    /**
     * Caches only the name TextView; the icon views are found again on each bind.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_choose;
        TextView tv_name;
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

    }

    /**
     * Receives the position of the row just clicked.
     */
    public interface Callback{
        void onClick(int position);
    }

}
