// Stand-in for the Baidu location SDK (com.baidu.location): the options of a LocationClient
// (whether GPS may be used, the coordinate type, and the interval of repeated fixes).
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Kept only: the coordinates are delivered as the platform gives them (WGS84). */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; below 1000 the client gives one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
