/*
 * Binds a list of image URLs into rows that span the full display width, with each row's height
 * following its image's aspect ratio. onBindViewHolder resets the row by showing the loading text
 * and clearing the old drawable, then calls imageWidth. imageWidth sets the ImageView's layout
 * width to the display width and starts a Glide request, storing the request's Target in the
 * view's tag under R.id.iv. A recycled row therefore cancels its earlier request before starting a
 * new one. When the image arrives, the listener hides the loading text and sets the height, and
 * the SimpleTarget puts the drawable in place.
 */
package com.elremex.pickmelive.PropertyModule.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;

public class DetailListAdapter extends BaseRecyclerViewAdapter<String, DetailListAdapter.BaseViewHolder> {
    private Context mContext;
    /**
     * Default row layout, which the second constructor replaces. Any replacement layout must
     * contain views with ids iv and tv_loading, because binding looks both up.
     */
    private int layoutId = R.layout.item_property_detail;

    public DetailListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public DetailListAdapter(Context mContext, int layoutId) {
        super(mContext);
        this.mContext = mContext;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The entry at this position is the URL handed to Glide.
        String path = getDataList().get(position);
        final ImageView imageView = holder.itemView.findViewById(R.id.iv);
        TextView tv_loading = holder.itemView.findViewById(R.id.tv_loading);
        // Resetting both views before the load keeps a recycled row from showing the previous
        // image while the new one loads.
        tv_loading.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(null);
        imageWidth(path, imageView, tv_loading);
        holder.itemView.setEnabled(false);
    }

    /**
     * The ImageView's width is fixed to the display width before the load, so the listener can
     * derive the height from it. tv_loading is hidden only in onResourceReady. onLoadFailed just
     * returns false, so a failed load leaves the loading text showing.
     */
    public void imageWidth(final String url, final ImageView imageView, final View tv_loading) {
        final WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth(); // 屏幕宽度
        System.out.println("---------------" + width);
        int height = wm.getDefaultDisplay().getHeight(); // 屏幕高度
        ViewGroup.LayoutParams ivLp = imageView.getLayoutParams();
        ivLp.width = width; // imageView宽度设为屏幕宽度
        imageView.setLayoutParams(ivLp);
        System.out.println(imageView.getWidth() + "----------123==============" + url);

        // The tag holds the Target from the previous into call on this view. Clearing it cancels
        // that request, so a late result for an earlier position cannot overwrite this row.
        Object previous = imageView.getTag(R.id.iv);
        if (previous instanceof Target) {
            Glide.with(mContext).clear((Target<?>) previous);
        }
        // Both listener callbacks return false, so Glide still delivers the result to the target
        // below.
        imageView.setTag(R.id.iv, Glide.with(mContext).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageView == null)
                    return false;

                tv_loading.setVisibility(View.GONE);
                // FIT_XY stretches the drawable to the view's bounds, whose height is set below to
                // match the image's proportions.
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                System.out.println(imageView.getWidth() + "=========" + imageView.getPaddingLeft() + "===========" + imageView.getPaddingRight());
                // The content width is the laid-out width if there is one, otherwise the layout
                // width set above, minus the horizontal padding. Example: width 1080, no padding
                // and a 540x800 image give a scale of 2.0 and a vh of 1600.
                float scale = (float) ((imageView.getWidth() > 0 ? imageView.getWidth() : params.width) - imageView.getPaddingLeft() - imageView.getPaddingRight()) / (float) resource.getIntrinsicWidth();
                int vh = Math.round(resource.getIntrinsicHeight() * scale);
                System.out.println("=======" + vh + imageView.getPaddingTop() + imageView.getPaddingBottom());
                // Vertical padding is added back so the content area keeps the scaled image
                // height.
                params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                imageView.setLayoutParams(params);
                return false;
            }
        }).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The drawable is set only here; sizing is handled by the listener above.
                imageView.setImageDrawable(resource);
            }
        }));
    }

    /**
     * The holder keeps no view references, so each bind looks its views up again.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
