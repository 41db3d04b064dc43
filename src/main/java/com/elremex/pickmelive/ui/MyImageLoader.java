/*
 * Adapts XPopup's image viewer to Glide. Pictures are loaded straight into the viewer's ImageView,
 * and the file for an image is taken from Glide's download cache.
 */
package com.elremex.pickmelive.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * Loads the image viewer's pictures with Glide.
 */
public class MyImageLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        Glide.with(imageView).load(uri).into(imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // submit().get() blocks the calling thread until Glide has the file, so this must run
            // off the main thread.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including interruption, gives null.
            return null;
        }
    }
}
