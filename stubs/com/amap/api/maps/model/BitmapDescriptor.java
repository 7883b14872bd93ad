// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a renderer with native libraries: a marker icon.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
