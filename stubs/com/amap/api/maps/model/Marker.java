// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a renderer with native libraries: a marker on the map.
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
