/*
 * Drives a RecyclerView grid of picked image or video paths, where an empty string marks the
 * trailing "add" cell. The host fills the list and calls checkLastPosition to append the add cell
 * while there are fewer than limit entries. Taps reach the host through Callback: onAdd for the
 * empty cell and onDel with the row position. Tapping a filled cell opens a preview or a player
 * through PicUtil. A non-empty setLocalSrc array switches every row to drawable resources by
 * position, with no click handling. One shared progress value and the isShowPb flag apply to all
 * rows at once.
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
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.ui.widget.GlideRoundedCornersTransform;
import com.elremex.pickmelive.util.PicUtil;
import com.elremex.pickmelive.util.StrUtils;

public class AddPicListAdapter extends BaseRecyclerViewAdapter<String, AddPicListAdapter.BaseViewHolder> {
    /**
     * checkLastPosition stops appending the add cell once the list has this many entries, and
     * hasData returns false above it.
     */
    private int limit = 9;
    private boolean isShowDel = true;
    /**
     * Drawable resource ids read as localSrc[position], so while the array is non-empty every
     * bound position needs an entry.
     */
    private int[] localSrc;
    /**
     * The layout inflated for each row, which the second constructor replaces; onBindViewHolder
     * looks up its views by id and guards only some of those lookups with try/catch.
     */
    private int laoutId = R.layout.item_rv_add_pic_big;
    /**
     * Passed to Glide's skipMemoryCache, so true makes images reload instead of coming from the
     * in-memory cache.
     */
    private boolean skip = false;
    private Context mContext;

    private int currentIndex;
    private Callback callback;

    private boolean isShowPb;
    private int pbNum;

    public boolean isShowPb() {
        return isShowPb;
    }

    public void setShowPb(boolean showPb) {
        isShowPb = showPb;
    }

    /**
     * Only stores the value; rows show it once they are rebound, for example through
     * setCurrentIndex.
     */
    public void setPbNum(int pbNum) {
        this.pbNum = pbNum;
    }

    public AddPicListAdapter(Context context) {
        super(context);
        mContext = context;
    }


    public AddPicListAdapter(Context context, int laoutId) {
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
     * Counts non-empty entries, so the trailing add cell is ignored, and returns true only for 1
     * to limit of them. With limit 9, ["a", "b", ""] gives a count of 2 and true, while [""] gives
     * 0 and false.
     */
    public boolean hasData() {
        int realDataCount = 0;
        for (int i = 0; i < getDataList().size(); i++) {
            if (!TextUtils.isEmpty(getDataList().get(i))) {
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

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Storing the index also rebinds every row through notifyDataSetChanged.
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
     * With limit 9, ["a"] has size 1, below 9, and a filled last entry, so "" is appended to give
     * ["a", ""]. A second call changes nothing because the last entry is now empty. Once nine
     * filled entries exist, no add cell is appended. The last-entry read is reached only for a
     * non-empty list.
     */
    public void checkLastPosition() {
        //没有数据或最后一个已有素材时,在末尾添加一个空item用于添加
        if (getDataList().size() == 0) {
            addItem(getItemCount(), "");
        } else if (getDataList().size() < limit && !TextUtils.isEmpty(getDataList().get(getItemCount() - 1))) {
            addItem(getItemCount(), "");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // "" marks the add cell; this value decides every empty-versus-filled choice below.
        String item = getDataList().get(position);
        ImageView ivItem = (ImageView) holder.itemView.findViewById(R.id.iv);
        // In resource mode the row shows localSrc[position], hides the delete and add indicators
        // and returns before any click listener is set.
        if (localSrc != null && localSrc.length > 0) {
            Glide.with(mContext).load(localSrc[position]).transform(new CenterCrop(), new GlideRoundedCornersTransform(8.0F, GlideRoundedCornersTransform.CornerType.ALL)).into(ivItem);
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.tv)).setText("");
            holder.itemView.findViewById(R.id.iv_add).setVisibility(View.GONE);
            return;
        }
        // Glide loads this normalized address, and a tap passes it to the preview or player; the
        // raw item still decides whether the cell counts as empty.
        String checkUrl = StrUtils.checkUrl(item);


        //显示图片
        RequestBuilder<Drawable> load = Glide.with(mContext).load(checkUrl).dontAnimate();
        // dontAnimate turns off Glide's transition on rebinds. CenterCrop runs before the 8-unit
        // corner rounding, so the rounding applies to the cropped image.
        load.transform(new CenterCrop(), new GlideRoundedCornersTransform(8.0F, GlideRoundedCornersTransform.CornerType.ALL)).skipMemoryCache(skip).into(ivItem);
        //显示删除按钮
        holder.itemView.findViewById(R.id.iv_delete).setVisibility(!TextUtils.isEmpty(item) ? View.VISIBLE : View.GONE);
        //显示+号
        ((TextView) holder.itemView.findViewById(R.id.tv)).setText(TextUtils.isEmpty(item) ? "+" : "");
        //显示添加和编辑图片提示
        try {
            // If the inflated layout has no iv_add view, findViewById returns null; the resulting
            // exception is caught so binding goes on. The cl_add listeners below are guarded the
            // same way.
            holder.itemView.findViewById(R.id.iv_add).setVisibility(TextUtils.isEmpty(item) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //检测如果是视频则显示视频图标
        boolean checkIsVideo = StrUtils.checkIsVideo(item);
        // The icon check here uses the raw item, while the click handler checks the normalized
        // address.
        holder.itemView.findViewById(R.id.iv_video).setVisibility(checkIsVideo ? View.VISIBLE : View.GONE);
        //点击添加
        if (TextUtils.isEmpty(item)) {
            try {
                // Because rows are recycled, the listener is set again on every bind, replacing
                // whatever a previous cell left on this holder.
                holder.itemView.findViewById(R.id.cl_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onAdd();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //点击可查看大图
        else {
            try {
                holder.itemView.findViewById(R.id.cl_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checkIsVideo = StrUtils.checkIsVideo(checkUrl);
                        if (!checkIsVideo) {
                            // The row's own image view goes along with the address so the preview
                            // can start from it.
                            PicUtil.initImagePage(mContext, (ImageView) holder.itemView.findViewById(R.id.iv), checkUrl);
                        } else {
                            PicUtil.startPlay(mContext, checkUrl);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //点击删除
        holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Passes the position captured at bind time. The adapter removes nothing
                    // itself, so the host must change the list and notify.
                    callback.onDel(position);
                }
            }
        });
        //如果需要隐藏删除
        if (!isShowDel) {
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        }
        //设置进度条
        try {
            // Runs after the isShowDel check, so when this block completes it decides the delete
            // button's visibility: hidden while progress shows, the slot is empty or deletion is
            // hidden, visible otherwise. The same pbNum is applied to every row.
            ProgressBar pb = holder.itemView.findViewById(R.id.pb);
            pb.setProgress(pbNum);
            holder.itemView.findViewById(R.id.ll_pb).setVisibility(isShowPb ? View.VISIBLE : View.GONE);
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(isShowPb || !isShowDel ? View.GONE : TextUtils.isEmpty(item) ? View.GONE : View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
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
