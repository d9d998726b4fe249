// Stand-in for the Baidu map SDK (com.baidu.mapapi): keeps the application context and the
// coordinate type the app sets. The app draws no map (service points open the platform's map app).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
