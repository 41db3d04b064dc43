/*
 * Binds FilterListBean rows as selectable filter chips in one of two modes. In single-select mode
 * the chosen row is the one at currentIndex; in multi-select mode (setChooseMulit) each bean's own
 * choose flag marks it. Both modes draw a chosen row with clickStatues and clickColor and the rest
 * with the normal pair. The style setters do not redraw, so they only affect rows bound
 * afterwards. The owner can preselect from an id string through setCurrentIndex(String) and reads
 * the multi-select result back with getIds.
 */
package com.elremex.pickmelive.HouseModule.HouseList.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.utils;

import java.util.ArrayList;
import java.util.List;

public class FilterTabListAdapter extends BaseRecyclerViewAdapter<FilterListBean, FilterTabListAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * -1 means nothing is chosen in single-select mode; the value is not read for drawing while
     * chooseMulit is true.
     */
    private int currentIndex = -1;
    private int layoutId = R.layout.item_house_filter_tab;
    /**
     * The four style fields hold resource ids, not resolved drawables or colours; utils turns them
     * into real values each time a row binds.
     */
    private int clickStatues = R.drawable.bg_shape_yellow_tab_my;
    private int normalStatues = R.drawable.bg_shape_white_ff_5_f6;
    private int clickColor = R.color.colorWhite;
    private int normalColor = R.color.color_33;
    /**
     * Decides which state sets a row's look: true reads the bean flags, false compares with
     * currentIndex. Changing it does not redraw rows already shown.
     */
    private boolean chooseMulit;

    public FilterTabListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public FilterTabListAdapter(Context context, int resource) {
        super(context);
        mContext = context;
        layoutId = resource;
    }

    public void setClickStatues(int clickStatues) {
        this.clickStatues = clickStatues;
    }

    public void setNormalStatues(int normalStatues) {
        this.normalStatues = normalStatues;
    }

    public void setClickColor(int clickColor) {
        this.clickColor = clickColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setChooseMulit(boolean chooseMulit) {
        this.chooseMulit = chooseMulit;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input leaves the state unchanged and redraws nothing; otherwise getChooseIndex
     * matches the string against bean ids and the whole list is redrawn.
     */
    public void setCurrentIndex(String index) {
        if (!TextUtils.isEmpty(index)) {
            getChooseIndex(index);
            notifyDataSetChanged();

        }
    }

    private Callback callback;

    public interface Callback {
        void onClick(int index);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;

    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final FilterListBean bean = getDataList().get(position);
        TextView tv = holder.itemView.findViewById(R.id.tv);
        tv.setText(bean.getName());
        boolean isChoose;
        if (chooseMulit) {
            isChoose = bean.isChoose();
        } else {
            isChoose = (currentIndex == position);
        }
        tv.setBackground(utils.getDrawableByJava(isChoose ? clickStatues : normalStatues));
        tv.setTextColor(utils.getColorByJava(isChoose ? clickColor : normalColor));
        final int index = position;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multi-select flips only the tapped bean's flag and rebinds that row; no callback
                // is fired in this mode.
                if (chooseMulit) {
                    FilterListBean chooseItem = getDataList().get(index);
                    chooseItem.setChoose(!chooseItem.isChoose());
                    notifyItemChanged(index, getDataList().size());
                } else {
                    LogUtils.w("setTypeData", currentIndex + "");

                    LogUtils.e("setTypeData", index + "");
                    // A tap on another row moves the selection and reports it, while a tap on the
                    // chosen row clears it to -1 without a callback. Example: with row 2 chosen,
                    // tapping 5 gives currentIndex 5 and onClick(5); tapping 5 again gives -1.
                    if (currentIndex != index) {
                        updateItem(currentIndex, index);
                        currentIndex = index;
                        if (FilterTabListAdapter.this.callback != null) {
                            FilterTabListAdapter.this.callback.onClick(currentIndex);
                        }
                    } else {
                        currentIndex = -1;
                        notifyDataSetChanged();
                    }
                }

                // This runs after the mode handling, so in single-select mode the callback has
                // already reported this index before the selection and every bean flag are
                // cleared. Rows are matched by name here, not by id.
                if ("不限".equals(getDataList().get(index).getName())) {
                    currentIndex = -1;
                    for (int i = 0; i < getDataList().size(); i++) {
                        getDataList().get(i).setChoose(false);
                    }
                    notifyDataSetChanged();
                }


            }
        });
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private void updateItem(int currentIndex, int index) {
        notifyItemChanged(currentIndex, getDataList().size());
        notifyItemChanged(index, getDataList().size());
    }

    /**
     * Only the beans' choose flags are read, in list order, so a pick held in currentIndex in
     * single-select mode adds nothing. With no row flagged the result is an empty list.
     */
    public ArrayList<String> getIds() {
        List<FilterListBean> list = getDataList();
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FilterListBean bean = list.get(i);
            if (bean.isChoose()) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    /**
     * A comma, or multi-select, marks a list. Quotes and brackets are stripped and each id is
     * flagged, so ["3","7"] becomes 3,7. Existing flags are never cleared. Otherwise the string is
     * one id and sets currentIndex, so a one-element list keeps its brackets and matches nothing.
     */
    private void getChooseIndex(String index) {
        String id = index;
        if (id.contains(",") || chooseMulit) {
            id = id.replace("\"", "")
                    .replace("[", "")
                    .replace("]", "");
            String[] ids = id.split(",");
            for (int i = 0; i < ids.length; i++) {
                int pos = getOneChooseIndex(ids[i]);
                if (pos >= 0) {
                    getDataList().get(pos).setChoose(true);
                }
            }
        } else {
            currentIndex = getOneChooseIndex(id);
        }

    }

    /**
     * Returns the last matching row, or -1 when nothing matches, so an unknown id selects or flags
     * no row.
     */
    private int getOneChooseIndex(String id) {
        List<FilterListBean> beans = getDataList();
        int index = -1;
        for (int i = 0; i < beans.size(); i++) {
            if (TextUtils.equals(beans.get(i).getId(), id)) {
                index = i;
            }
        }
        return index;
    }

}
