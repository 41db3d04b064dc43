/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose map renderer is native code for
 * Android devices only: makes camera moves.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
