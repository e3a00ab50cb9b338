// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient). With no location engine,
// each start() gives one report on the main thread: a network fix when the system property
// "baidu.location.fix" holds "longitude,latitude[,province,city,district,street]", otherwise
// TypeCriteriaException (no fix).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String FIX_PROPERTY = "baidu.location.fix";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readFix();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    private LocationClientOption option;

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    /**
     * Gives one report for each call whatever the option's scan span, while the SDK keeps
     * reporting every span while started; a second start before the first report runs replaces
     * that report.
     */
    public void start() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }

    private static BDLocation readFix() {
        BDLocation location = new BDLocation();
        location.locType = BDLocation.TypeCriteriaException;
        String fix = System.getProperty(FIX_PROPERTY);
        if (fix == null) {
            return location;
        }
        String[] parts = fix.split(",", -1);
        try {
            location.longitude = Double.parseDouble(parts[0].trim());
            location.latitude = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.province = parts.length > 2 ? parts[2].trim() : null;
        location.city = parts.length > 3 ? parts[3].trim() : null;
        location.district = parts.length > 4 ? parts[4].trim() : null;
        location.street = parts.length > 5 ? parts[5].trim() : null;
        return location;
    }
}
