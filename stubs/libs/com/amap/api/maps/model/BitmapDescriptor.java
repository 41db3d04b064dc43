/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose map renderer is native code for
 * Android devices only: a marker's icon, kept as a bitmap.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
