/*
 * Stand-in for the NetEase IM UIKit, which is not served and needs the remote IM server: the
 * session screen's message list. A message with an attachment is shown by the view holder
 * registered for the attachment's class (NimUIKit.registerMsgItemViewHolder), any other by
 * MsgViewHolderText.
 */
package com.netease.nim.uikit.business.session.module.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.ItemHolder> {
    private final List<Class<? extends MsgViewHolderBase>> viewHolders = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        IMMessage message = getData().get(position);
        Class<? extends MsgViewHolderBase> viewHolder = message.getAttachment() == null ? null
                : NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
        if (viewHolder == null) {
            viewHolder = MsgViewHolderText.class;
        }
        if (!viewHolders.contains(viewHolder)) {
            viewHolders.add(viewHolder);
        }
        return viewHolders.indexOf(viewHolder);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MsgViewHolderBase item;
        try {
            item = viewHolders.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new ItemHolder(item, item.createView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.item.bind(getData().get(position));
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase item;

        ItemHolder(MsgViewHolderBase item, View view) {
            super(view);
            this.item = item;
        }
    }
}
