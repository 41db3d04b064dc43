/*
 * Shows saved search strings as one text row each; tapping a row saves that string again under the
 * adapter's history key and starts the target activity with the string as the "searchKey" extra.
 * Rows come from the list held by BaseRecyclerViewAdapter (setData and getDataList), so the
 * constructor chosen fixes both where taps are saved and which screen opens. The adapter also
 * holds a selected index and a Callback for callers; setting the index redraws every row.
 */
package com.elremex.pickmelive.HouseModule.Inquire.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.SearchUtil;

public class SearchListAdapter extends BaseRecyclerViewAdapter<String ,SearchListAdapter.BaseViewHolder>   {
    private Context mContext;
    private Callback callback;
    /**
     * History key passed to SearchUtil.saveSearchHistory on each row tap; each constructor sets it
     * once.
     */
    private String key;
    /**
     * Screen started on a row tap; only the two-argument constructor replaces this default.
     */
    private Class tClass = HouseListActivity.class;
    /**
     * Keeps HouseListActivity as the target and saves under SearchUtil.SEARCH_HISTORY, the same key
     * InquireActivity reads when it first fills this list.
     */
    public SearchListAdapter(Context context) {
        super(context);
        mContext = context;
        key = SearchUtil.SEARCH_HISTORY;
    }
    /**
     * Opens a different screen, and saves taps under SearchUtil.SEARCH_PROPERTY_HISTORY so this history
     * stays apart from the default one.
     */
    public SearchListAdapter(Context context,Class tC  ) {
        super(context);
        mContext = context;
        tClass = tC;
        key = SearchUtil.SEARCH_PROPERTY_HISTORY;
    }

    private int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, not just the previously and newly selected
     * ones.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    public interface Callback {
        void onClick(int index);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Lets BaseRecyclerViewAdapter do its own binding before this method sets the row text and
        // click listener.
        super.onBindViewHolder(holder, position);
        // Declared final so the anonymous listener can capture it; every bind installs a fresh
        // listener, so a recycled row never keeps the string of its earlier position.
        final String model = getDataList().get(position);
        holder.tv_record.setText(model);

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving before navigation means a screen that reloads history in onResume, as
                // InquireActivity does, lists this string when the user comes back.
                SearchUtil.saveSearchHistory(model,key);
                Intent intent = new Intent(mContext, tClass);
                intent.putExtra("searchKey",model );
                mContext.startActivity(intent);

            }
        });
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row RecyclerView layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_serch_list, parent, false);

        return new BaseViewHolder(view);
    }

    private void updateItem(int oldPos, int currentPos) {
        notifyItemChanged(oldPos, getDataList().size());
        notifyItemChanged(currentPos, getDataList().size());
    }

    /**
     * Looks up the text view and the clickable root by id once per inflated row, so binding only
     * sets text and a listener.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_record;
        View item;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_record = itemView.findViewById(R.id.tv_record);
            item = itemView.findViewById(R.id.item);
        }
    }


}
