/*
 * Binds the notice summary rows into the same item_msg_list layout that ChatListAdapter uses, so
 * notices look like chat rows. For each row it loads a circular picture from the cover URL when
 * one is given, otherwise from the icon resource id. It then sets the title, the HTML-rendered
 * content and the time, and shows the dot while the record is unread. Taps go to the Callback set
 * through setCallback.
 */
package com.elremex.pickmelive.MsgModule.msg.adapter;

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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class MsgListAdapter extends BaseRecyclerViewAdapter<MsgListEntity.PageListBean.RecordsBean, MsgListAdapter.BaseViewHolder> {
    private Context mContext;
    private int clickIndex = -1;
    private boolean canClick = true;
    private MsgListAdapter.Callback callback;

    public void setCallback(MsgListAdapter.Callback callback) {
        this.callback = callback;
    }

    public MsgListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public MsgListAdapter(Context context, boolean canClick) {
        super(context);
        this.mContext = context;
        this.canClick = canClick;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_msg_list, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MsgListEntity.PageListBean.RecordsBean bean = getDataList().get(position);
        ImageView iv=holder.itemView.findViewById(R.id.iv);
        // Glide failures thrown here are caught and printed, so the text fields below still get
        // bound for this row.
        try {
            // TextUtils.isEmpty treats null and empty strings alike, so a record with either falls
            // back to getIconId(). NoticeFragment builds its row this way: it sets only the
            // icon_notice_sys resource and never a cover URL.
            if (!TextUtils.isEmpty(bean.getCoverUrl())) {
                Glide.with(mContext).load(bean.getCoverUrl()).dontAnimate().apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);
            } else {
                Glide.with(mContext).load(bean.getIconId()).dontAnimate().apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((TextView)holder.itemView.findViewById(R.id.tv)).setText(bean.getTitle());
        ((HtmlTextView)holder.itemView.findViewById(R.id.tv_content)).setText(bean.getContent());
        ((TextView)holder.itemView.findViewById(R.id.tv_time)).setText(bean.getCreatedTime());
        // An isRead of 0 shows the dot; any other value, such as 1, hides it.
        holder.itemView.findViewById(R.id.v_tip).setVisibility(bean.getIsRead()==0?View.VISIBLE:View.GONE);
        // Set again on each bind to capture this row's record; taps with no callback set do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(bean);
                }
            }
        });
    }

    private void updateItem(int preSelectedPosition, int currentSelected) {
        notifyItemChanged(preSelectedPosition , getDataList().size());
        notifyItemChanged(currentSelected , getDataList().size());
    }


    /**
     * Like ChatListAdapter's holder, caches nothing; views are found by id on every bind.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface Callback {
        void onClick(MsgListEntity.PageListBean.RecordsBean bean);
    }

}
