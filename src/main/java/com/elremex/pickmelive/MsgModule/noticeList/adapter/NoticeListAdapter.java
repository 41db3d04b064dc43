/*
 * Binds notice records from the base adapter's list into item_rv_notice rows: the time, an
 * optional cover image loaded by Glide, a title for some notice types, and the content text. Row
 * taps go to a Callback set through setCallback, and only while canClick is true. Which
 * constructor built the adapter fixes formType and canClick.
 */
package com.elremex.pickmelive.MsgModule.noticeList.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

public class NoticeListAdapter extends BaseRecyclerViewAdapter<MsgListEntity.PageListBean.RecordsBean,
        NoticeListAdapter.BaseViewHolder> {

    private Context mContext;
    private Callback callback;

    /**
     * Set only by the two-argument constructor; the other constructors leave it at 0, which
     * matches neither 1 nor 5 in onBindViewHolder.
     */
    private int formType;
    private int clickIndex = -1;
    /**
     * Starts true and only the boolean constructor can turn it off; for example, new
     * NoticeListAdapter(ctx, false) never reaches the callback.
     */
    private boolean canClick = true;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public NoticeListAdapter(Context context, int formType) {
        super(context);
        this.mContext = context;
        this.formType = formType;
    }

    public NoticeListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public NoticeListAdapter(Context context, boolean canClick) {
        super(context);
        this.mContext = context;
        this.canClick = canClick;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_notice, parent, false);
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Reads from the base adapter's list, so position must be a valid index into
        // getDataList().
        final MsgListEntity.PageListBean.RecordsBean bean = getDataList().get(position);

        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(bean.getCreatedTime());

        ImageView iv = holder.itemView.findViewById(R.id.iv);
        String imageUrl = bean.getCoverUrl();

        // TextUtils.isEmpty is true for both a null and an empty URL, so either one hides the
        // image instead of handing it to Glide.
        if (!TextUtils.isEmpty(bean.getCoverUrl())) {
            iv.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(imageUrl)
                    .placeholder(R.mipmap.icon_placeholder_detail_build)
                    .into(iv);

        } else {
            iv.setVisibility(View.GONE);
        }


        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        // Only these notice types show a title
        if (formType == 1 || formType == 5) {
            tvTitle.setText(bean.getTitle());
            tvTitle.setVisibility(View.VISIBLE);

        }

        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(bean.getContent());

        // The listener captures this bind's bean and position; with a null callback a tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick && callback != null) {
                    callback.onClick(bean, position);
                }
            }
        });
    }

    private void updateItem(int preItemPosition, int itemPosition) {
        notifyItemChanged(preItemPosition, getDataList().size());
        notifyItemChanged(itemPosition, getDataList().size());
    }


    /**
     * Holds only the row view; child views are looked up with findViewById on each bind.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    public interface Callback {
        void onClick(MsgListEntity.PageListBean.RecordsBean bean, int position);
    }
}
