/*
 * Lists contact phone numbers for a house, each shown masked and labelled by type, and tracks
 * which ones are chosen. In multi mode, set by setChooseMulit, each tap toggles the bean's choose
 * flag, and getIds collects the phones of the chosen rows. In single mode, currentIndex holds the
 * one highlighted position, and the Callback reports each new pick. setCurrentIndex(String)
 * restores a choice by matching type strings against the rows: input with a comma marks several
 * beans, and any other input sets currentIndex.
 */
package com.elremex.pickmelive.HouseModule.HouseDetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.utils;

import java.util.ArrayList;
import java.util.List;

public class PhoneListAdapter extends BaseRecyclerViewAdapter<HouseDetailEntity.LinkMansBean, PhoneListAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * -1 matches no position, so in single mode every row draws the normal background until a pick
     * is made.
     */
    private int currentIndex = -1;
    private boolean chooseMulit;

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
     * ids must not be null, because getChooseIndex calls contains on it.
     */
    public void setCurrentIndex(String ids) {
        getChooseIndex(ids);
        notifyDataSetChanged();
    }


    public PhoneListAdapter(Context context) {
        super(context);
        mContext = context;

    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        HouseDetailEntity.LinkMansBean linkMansBean = getDataList().get(position);
        TextView tvType = holder.itemView.findViewById(R.id.tv);
        View cl = holder.itemView.findViewById(R.id.cl);
        TextView tvPhone = holder.itemView.findViewById(R.id.tv_phone);
        // Masks the middle four digits of any run of eleven digits, so 13812345678 is shown as
        // 138****5678. Shorter numbers are shown unchanged.
        tvPhone.setText(linkMansBean.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // The type "fd" is labelled 房东 (landlord) and any other type 管理员 (administrator). A null
        // type throws here.
        tvType.setText(linkMansBean.getType().equals("fd") ? "房东" : "管理员");
        cl.setBackground(utils.getDrawableByJava(chooseMulit ? (linkMansBean.isChoose() ? R.drawable.bg_shape_phone_click : R.drawable.bg_shape_phone_normal) : (currentIndex == position ? R.drawable.bg_shape_phone_click : R.drawable.bg_shape_phone_normal)));
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseMulit) {
                    HouseDetailEntity.LinkMansBean linkMansBean = getDataList().get(position);
                    linkMansBean.setChoose(!linkMansBean.isChoose());
                    notifyItemChanged(position, getDataList().size());
                } else {
                    // Tapping the row that is already selected does nothing and fires no callback.
                    // updateItem runs before currentIndex is reassigned, but the rebind happens on
                    // the next layout pass, so both rows are drawn with the new index.
                    if (currentIndex != position) {
                        updateItem(currentIndex, position);
                        currentIndex = position;
                        if (callback != null) {
                            callback.onClick(currentIndex);
                        }
                    }
                }
            }
        });
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onClick(int index);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_call_phone_num, parent, false);
        return new BaseViewHolder(view);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {


        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);


        }
    }

    /**
     * Rebinds each given position, passing the list size as the change payload.
     */
    private void updateItem(int... positon) {
        for (int i : positon) {
            notifyItemChanged(i, getDataList().size());
        }
    }

    /**
     * Collects phone numbers, not types, and reads only the per-bean flags that multi mode sets.
     */
    public ArrayList<String> getIds() {
        List<HouseDetailEntity.LinkMansBean> dataList = getDataList();
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            HouseDetailEntity.LinkMansBean linkMansBean = dataList.get(i);
            if (linkMansBean.isChoose()) {
                result.add(linkMansBean.getPhone());
            }
        }
        return result;
    }

    private void getChooseIndex(String ids) {
        // The else branch passes the string unstripped, so for input such as ["fd"] the brackets
        // and quotes stay in the compared value.
        if (ids.contains(",")) {
            String[] split = ids.replace("\"", "").replace("[", "").replace("]", "").split(",");
            for (int i = 0; i < split.length; i++) {
                getDataList().get(getOneChooseIndex(split[i])).setChoose(true);
            }
        } else {
            currentIndex = getOneChooseIndex(ids);
        }
    }

    /**
     * Returns the last row whose type equals oneId. When no row matches it returns 0, so an
     * unmatched id selects the first row.
     */
    private int getOneChooseIndex(String oneId) {
        List<HouseDetailEntity.LinkMansBean> dataList = getDataList();
        int index = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(dataList.get(i).getType(), oneId)) {
                index = i;
            }
        }
        return index;
    }




}
