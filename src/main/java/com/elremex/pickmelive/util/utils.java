/*
 * Resolves colors and drawables by resource id from the application context. Also loads a drawable
 * resource as a bitmap rescaled to an exact pixel size.
 */
package com.elremex.pickmelive.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.elremex.pickmelive.BaseApplication;

public class utils {
    public static int getColorByJava(int colorId) {
        return ContextCompat.getColor(BaseApplication.currentApplication(), colorId);
    }
    public static Drawable getDrawableByJava(int drawRes) {
        return ContextCompat.getDrawable(BaseApplication.currentApplication(), drawRes);
    }
    public static Drawable zoomImage(int resId, int newWidth, int newHeight) {
        Resources res = BaseApplication.currentApplication().getResources();
        // 获取原始图片数据
        Bitmap bmpTemp = BitmapFactory.decodeResource(res, resId);
        // The whole resource is decoded before scaling, with filtering on. If the resource is not
        // a bitmap, decodeResource returns null and this call throws.
        Bitmap newBmp = Bitmap.createScaledBitmap(bmpTemp, newWidth, newHeight, true);
        return new BitmapDrawable(res, newBmp);
    }
}
