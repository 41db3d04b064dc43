/*
 * Rounds an image's corners for Glide by painting the source bitmap, through a bitmap shader, into
 * a rounded rectangle on a pooled bitmap of the same size. For TOP, a plain rectangle is then
 * painted over the bottom strip so the lower corners come out square. equals, hashCode and
 * updateDiskCacheKey are all derived from the radius in pixels and the corner type, so Glide
 * treats two instances with equal values as the same transformation when caching.
 */
package com.elremex.pickmelive.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.elremex.pickmelive.util.DensityUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of an image: all four, or only the top two.
 * The radius is in dp.
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.elremex.pickmelive.ui.widget.GlideRoundedCornersTransform";
    private final float mRadius;
    private final CornerType mCornerType;

    public enum CornerType {
        ALL,
        TOP
    }

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        // The dp value is turned into whole pixels once, with the system density: 8 dp at density
        // 2 gives (int)(16 + 0.5) = 16.
        mRadius = DensityUtil.dp2px(radius);
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source's own size and ignores outWidth and outHeight; it has alpha
        // so the cut-off corners stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        // Math.max keeps the strip inside the bitmap: with height 10 and radius 16 it starts at 0,
        // so the whole image is redrawn square.
        if (mCornerType == CornerType.TOP) {
            // square the bottom corners again
            canvas.drawRect(0, Math.max(0, height - mRadius), width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundedCornersTransform)) {
            return false;
        }
        GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
        return other.mRadius == mRadius && other.mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // hashCode and the disk cache key use the same text, e.g. the ID followed by "16.0TOP", so
        // changing the radius or the corner type changes both.
        return (ID + mRadius + mCornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mRadius + mCornerType).getBytes(Charset.forName("UTF-8")));
    }
}
