// Stand-in for the Baidu location SDK (com.baidu.location): start() delivers, on the main looper a
// second later (a first fix takes a moment), the platform's last known location (LocationManager GPS
// provider when the option opens GPS, or the network provider: the newer of the two) as a BDLocation
// to every registered listener, then again every scanSpan ms until stop(). When no location is known
// (or the app lacks the location permission) the BDLocation says TypeCriteriaException. In a
// Robolectric test: grant ACCESS_FINE_LOCATION and set
// shadowOf(locationManager).setLastKnownLocation(provider, location).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            BDLocation location = lastKnownLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(locate);
        handler.postDelayed(locate, 1000);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private BDLocation lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = option.openGps ? lastKnown(manager, LocationManager.GPS_PROVIDER) : null;
        Location network = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
        if (gps != null && (network == null || gps.getTime() >= network.getTime())) {
            return new BDLocation(gps.getLatitude(), gps.getLongitude(), gps.getAccuracy(), BDLocation.TypeGpsLocation);
        }
        if (network != null) {
            return new BDLocation(network.getLatitude(), network.getLongitude(), network.getAccuracy(), BDLocation.TypeNetWorkLocation);
        }
        return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0, BDLocation.TypeCriteriaException);
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
