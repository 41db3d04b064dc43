/*
 * Renders search results as RecyclerView rows, each bean showing either a user's avatar and name
 * or a team's icon and name, with the user taking precedence when both are set. Rows are read from
 * the base adapter's data list by position, views are looked up with findViewById on every bind,
 * and a tap hands that row's bean to the registered Callback.
 */
package com.elremex.pickmelive.MsgModule.searchIm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elremex.pickmelive.MsgModule.searchIm.mvp.model.entity.ImSearchListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

public class ImSearchListAdapter extends BaseRecyclerViewAdapter<ImSearchListBean, ImSearchListAdapter.BaseViewHolder> {

    private int clickIndex = -1;
    private Context mContext;
    private boolean canClick = true;

    private Callback callback;

    public ImSearchListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public ImSearchListAdapter(Context context, boolean canClick) {
        super(context);
        this.mContext = context;
        this.canClick = canClick;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout's root params resolve against it.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_im_search_list, parent, false);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImSearchListBean imListBean = getDataList().get(position);


        // If the bean holds neither a user nor a team, both branches are skipped and a recycled
        // row keeps the avatar and text it showed before.
        if (imListBean.getNimUserInfo() != null) {
            NimUserInfo userInfo = imListBean.getNimUserInfo();
            HeadImageView avatar = holder.itemView.findViewById(R.id.iv);
            // A failing avatar load only prints its stack trace, so the name below is still set.
            try {
                avatar.loadAvatar(userInfo.getAvatar());
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView tv = holder.itemView.findViewById(R.id.tv);
            tv.setText(userInfo.getName());

        } else if (imListBean.getTeam() != null) {
            Team team = imListBean.getTeam();
            HeadImageView avatar = holder.itemView.findViewById(R.id.iv);
            try {
                avatar.loadAvatar(team.getIcon());
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView tv = holder.itemView.findViewById(R.id.tv);
            tv.setText(team.getName());
        }


        // A new listener is attached on every bind and captures this position's bean, so a
        // recycled row reports the bean it now shows. The callback field is read at click time, so
        // one set after binding still applies, and with none set the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(imListBean);
                }
            }
        });


    }


    /**
     * Refreshes the two given rows, passing the current list size as the change payload.
     */
    private void updateItem(int oldIndex, int newIndex) {
        notifyItemChanged(oldIndex, getDataList().size());
        notifyItemChanged(newIndex, getDataList().size());
    }


    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    public interface Callback {
        void onClick(ImSearchListBean imListBean);
    }


}
