/*
 * Supplies the banner library's ImageLoader hook with a Glide load for each banner image. The path
 * is passed straight to Glide, and the image is center-cropped, then given rounded corners of
 * radius 10 on every corner, with a placeholder shown until it loads.
 */
package com.elremex.pickmelive.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.ui.widget.GlideRoundedCornersTransform;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // Uses the application context so the request is not tied to an activity's lifecycle; the
        // transforms run in order, so the corners are rounded on the cropped frame.
        Glide.with(context.getApplicationContext())
                .load(path)
                .dontAnimate()
                .transform(new CenterCrop(), new GlideRoundedCornersTransform(10, GlideRoundedCornersTransform.CornerType.ALL))
                .placeholder(R.mipmap.icon_placeholder_banner)
                .into(imageView);
    }
}
