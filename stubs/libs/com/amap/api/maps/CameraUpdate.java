/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose map renderer is native code for
 * Android devices only: a move of the camera, made by CameraUpdateFactory.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
