/*
 * Holds the item list that getItemCount and subclass binds read, and tells RecyclerView about each
 * change. setData and addData refresh the whole list, while addItem and removeItem animate one row
 * and rebind the rows after it.
 */
package com.elremex.pickmelive.common.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items; subclasses create and bind their own holders.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    private List<T> mDataList = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> data) {
        // Keeps the caller's list itself, so later outside edits appear without notification. A
        // null argument becomes an empty list.
        mDataList = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void addItem(int position, T item) {
        mDataList.add(position, item);
        notifyItemInserted(position);
        // Rebinds from position to the end so stored positions stay right. Example: inserting at 2
        // into four items gives size 5, so rows 2 to 4 are rebound.
        notifyItemRangeChanged(position, mDataList.size() - position);
    }

    public void removeItem(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Example: removing row 1 from five items leaves 4, so rows 1 to 3 are rebound.
        notifyItemRangeChanged(position, mDataList.size() - position);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
