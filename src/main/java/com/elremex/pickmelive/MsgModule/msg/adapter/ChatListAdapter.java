/*
 * Binds recent chat contacts from the NIM SDK into rows of the item_msg_list layout, one contact
 * per row. onBindViewHolder reads the contact at the position from the base adapter's data list
 * and fills the title, last message, time and unread dot. It forwards a tap to the Callback set
 * through setCallback. Every row shows the same bundled logo as its avatar.
 */
package com.elremex.pickmelive.MsgModule.msg.adapter;

import android.content.Context;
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
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.TimeUtil;

import java.util.Date;

public class ChatListAdapter extends BaseRecyclerViewAdapter<RecentContact, ChatListAdapter.BaseViewHolder> {
    private Context mContext;
    private int clickIndex = -1;
    private boolean canClick = true;
    private ChatListAdapter.Callback callback;

    public void setCallback(ChatListAdapter.Callback callback) {
        this.callback = callback;
    }

    public ChatListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public ChatListAdapter(Context context, boolean canClick) {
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
        // Position indexes straight into getDataList(), so it is only valid while that list
        // matches the item count the RecyclerView was last told about.
        RecentContact bean = getDataList().get(position);
        ImageView iv=holder.itemView.findViewById(R.id.iv);
        // The avatar is always the bundled logo drawable, cut to a circle by Glide's CircleCrop;
        // the contact plays no part in it.
        Glide.with(mContext).load(R.mipmap.icon_logo_big).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);
        ((TextView)holder.itemView.findViewById(R.id.tv)).setText(UserInfoHelper.getUserTitleName(bean.getContactId(), bean.getSessionType()));
        ((TextView)holder.itemView.findViewById(R.id.tv_content)).setText(bean.getContent());
        ((TextView)holder.itemView.findViewById(R.id.tv_time)).setText(TimeUtil.ForMatDateFromTimestamp(new Date(bean.getTime()), TimeUtil.format_Y_M));
        // The unread dot shows while the contact has an unread message.
        holder.itemView.findViewById(R.id.v_tip).setVisibility(bean.getUnreadCount()>0?View.VISIBLE:View.GONE);
        // A fresh listener is set on every bind and captures this position's contact, so a
        // recycled view reports the contact it now shows. With no callback set, taps are ignored.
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
     * Holds no view references, so every bind looks the child views up again with findViewById.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the tapped RecentContact; NoticeFragment uses it to open a team or one-to-one
     * session.
     */
    public interface Callback {
        void onClick(RecentContact bean);
    }

}
