/*
 * Shows a list of strings in a RecyclerView. It inflates one tab-style item per entry and writes
 * the string at that position into the item's text view.
 */
package com.elremex.pickmelive.SignModule.FirstSign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.R;

import java.util.List;

public class RoomTagsAdapter extends RecyclerView.Adapter<RoomTagsAdapter.BaseViewHolder> {

    private Context mContext;
    private List<String> data;

    public RoomTagsAdapter(Context context, List<String> data) {
        mContext = context;
        // The list is kept by reference, not copied. Edits the caller makes appear only after the
        // adapter is notified, and getItemCount reads the size each time.
        this.data = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false leaves attaching the item view to the RecyclerView, while viewGroup still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_property_list_tab, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int i) {
        viewHolder.tv.setText(data.get(i));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looked up once per holder, so binding a recycled row only sets its text.
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
