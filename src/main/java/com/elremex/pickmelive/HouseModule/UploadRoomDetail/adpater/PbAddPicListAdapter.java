/*
 * Drives a RecyclerView grid of UrlEntity uploads, each with a local path, a posted address and a
 * percentage; an empty entity marks the trailing add cell. The host fills the list and calls
 * checkLastPosition to append the add cell. Taps reach the host through Callback: onAdd on the add
 * cell and onDel with the row position. Each row shows its local path if present, otherwise its
 * posted address, and draws its own progress bar from its percentage. A non-empty setLocalSrc
 * array switches every row to drawable resources by position, with no click handling.
 */
package com.elremex.pickmelive.HouseModule.UploadRoomDetail.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.ui.widget.GlideRoundedCornersTransform;
import com.elremex.pickmelive.util.PicUtil;
import com.elremex.pickmelive.util.StrUtils;

public class PbAddPicListAdapter extends BaseRecyclerViewAdapter<UrlEntity, PbAddPicListAdapter.BaseViewHolder> {
    /**
     * checkLastPosition appends no add cell once the list has this many entries, and hasData
     * returns false above it.
     */
    private int limit = 9;
    private boolean isShowDel = true;
    /**
     * Read as localSrc[position], so while the array is non-empty every bound position needs an
     * entry.
     */
    private int[] localSrc;
    private int laoutId = R.layout.item_rv_add_pic_big;
    /**
     * Passed to skipMemoryCache; true makes Glide reload images instead of using its in-memory
     * cache.
     */
    private boolean skip = false;
    private Context mContext;

    private int currentIndex;
    private PbAddPicListAdapter.Callback callback;

    public PbAddPicListAdapter(Context context) {
        super(context);
        mContext = context;
    }


    public PbAddPicListAdapter(Context context, int laoutId) {
        super(context);
        mContext = context;
        this.laoutId = laoutId;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    public void setLocalSrc(int[] localSrc) {
        this.localSrc = localSrc;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Counts only entries with a non-empty local path, so entries holding just a posted address
     * are not counted. With limit 9, one local entry plus the add cell gives 1 and true; the add
     * cell alone gives 0 and false.
     */
    public boolean hasData() {
        int realDataCount = 0;
        for (int i = 0; i < getDataList().size(); i++) {
            if (!TextUtils.isEmpty(getDataList().get(i).getLocalUrl())) {
                realDataCount++;
            }
        }
        int item = getDataList().size();
        if (realDataCount == 0 || (realDataCount > limit)) {
            return false;
        } else {
            return true;
        }
    }

    public void setCallback(PbAddPicListAdapter.Callback callback) {
        this.callback = callback;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Also rebinds all rows through notifyDataSetChanged.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface Callback {
        void onAdd();

        void onDel(int position);
    }

    /**
     * After the empty-list case, a new cell is appended only when the last entry has both a local
     * path and a posted address. With limit 9, a last entry whose posted address is still empty
     * gets nothing appended; once that address is set, the next call adds an empty UrlEntity.
     */
    public void checkLastPosition() {
        if (getDataList().size() == 0) {
            //如果刚开始没数据的话就直接添加一个新的item用于让用户添加数据
            addItem(getItemCount(), new UrlEntity());
        }
        //最后一个素材已有本地地址和上传地址时,再加一个新的
        else if (getDataList().size() < limit && (!TextUtils.isEmpty(getDataList().get(getItemCount() - 1).getLocalUrl()) && !TextUtils.isEmpty(getDataList().get(getItemCount() - 1).getPostUrl()))) {
            addItem(getItemCount(), new UrlEntity());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        UrlEntity item = getDataList().get(position);
        // Stays "" for an entity with neither address, so that row is treated as the add cell.
        String url = "";
        ImageView ivItem = (ImageView) holder.itemView.findViewById(R.id.iv);
        if (localSrc != null && localSrc.length > 0) {
            Glide.with(mContext).load(localSrc[position]).transform(new CenterCrop(), new GlideRoundedCornersTransform(8.0F, GlideRoundedCornersTransform.CornerType.ALL)).into(ivItem);
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.tv)).setText("");
            return;
        }
        try {
            // The local path wins over the posted address. An entity with an empty localUrl and a
            // set postUrl shows the postUrl; if both are set, it shows the localUrl.
            if (!TextUtils.isEmpty(item.getLocalUrl())) {
                url = item.getLocalUrl();
            } else if (!TextUtils.isEmpty(item.getPostUrl())) {
                url = item.getPostUrl();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //显示图片
        RequestBuilder<Drawable> load = Glide.with(mContext).load(StrUtils.checkUrl(url)).dontAnimate();
        load.transform(new CenterCrop(), new GlideRoundedCornersTransform(8.0F, GlideRoundedCornersTransform.CornerType.ALL)).skipMemoryCache(skip).into(ivItem);
        //显示删除按钮
        holder.itemView.findViewById(R.id.iv_delete).setVisibility(!TextUtils.isEmpty(url) ? View.VISIBLE : View.GONE);
        //添加+号
        ((TextView) holder.itemView.findViewById(R.id.tv)).setText(TextUtils.isEmpty(url) ? "+" : "");
        //检测如果是视频则显示视频图标
        boolean checkIsVideo = StrUtils.checkIsVideo(url);
        holder.itemView.findViewById(R.id.iv_video).setVisibility(checkIsVideo ? View.VISIBLE : View.GONE);
        //点击添加
        if (TextUtils.isEmpty(url)) {
            // The tap target here is the tv view, which also carries the "+" text.
            holder.itemView.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAdd();
                    }
                }
            });
        }
        //点击可查看大图
        else {
            // An anonymous class can capture only effectively final locals, and url is reassigned
            // above, so this copy is needed.
            String finalUrl = url;
            holder.itemView.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address is normalized again on tap, before the video check and before it
                    // goes to PicUtil.
                    boolean checkIsVideo = StrUtils.checkIsVideo(StrUtils.checkUrl(finalUrl));
                    if (!checkIsVideo) {
                        PicUtil.initImagePage(mContext, StrUtils.checkUrl(finalUrl));
                    } else {
                        PicUtil.startPlay(mContext, StrUtils.checkUrl(finalUrl));
                    }
                }
            });
        }
        //点击删除
        holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Passes the bind-time position; the host must remove the entry and notify.
                    callback.onDel(position);
                }
            }
        });
        //如果需要隐藏删除
        if (!isShowDel) {
            // Nothing later changes the delete button, so when isShowDel is false it stays hidden
            // for every row.
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        }
        //更新进度条
        try {
            ProgressBar pb = holder.itemView.findViewById(R.id.pb);
            // -1 hides the bar; any other value shows it, so a percentage of 40 displays the bar
            // at 40. Each row reads its own entity's value.
            if (item.getPercentage() != -1) {
                pb.setVisibility(View.VISIBLE);
                pb.setProgress(item.getPercentage());
            } else {
                pb.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row, while the parent supplies the
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(laoutId, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * Rebinds both positions and passes the current list size as the change payload.
     */
    private void updateItem(int fromPosition, int toPosition) {
        notifyItemChanged(fromPosition, getDataList().size());
        notifyItemChanged(toPosition, getDataList().size());
    }
}
