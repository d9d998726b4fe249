// Stand-in for the Baidu location SDK (com.baidu.location): one location fix. getLocType() is
// TypeGpsLocation or TypeNetWorkLocation for a fix, TypeCriteriaException when no location is known
// (then latitude and longitude are Double.MIN_VALUE, as the SDK reports a failed fix).
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final int locType;

    BDLocation(double latitude, double longitude, float radius, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }
}
