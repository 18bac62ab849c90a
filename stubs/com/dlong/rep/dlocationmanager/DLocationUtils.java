// Stand-in for DLocationManager (com.dlong.rep.dlocationmanager.DLocationUtils): registers one
// listener for location updates with Android's LocationManager.
package com.dlong.rep.dlocationmanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public final class DLocationUtils {

    /** register: the listener is registered. */
    public static final int OK = 1;
    /** register: location is switched off. */
    public static final int NO_PROVIDER = 2;
    /** register: the app may not read the location. */
    public static final int NO_PERMISSION = 3;
    /** register: location is on, but neither the network nor the GPS provider is. */
    public static final int NO_USABLE_PROVIDER = 4;

    private static final long MIN_TIME_MS = 2000L;
    private static final float MIN_DISTANCE_M = 1f;

    private static DLocationUtils instance;

    private final Context context;
    private LocationListener platformListener;

    private DLocationUtils(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new DLocationUtils(app != null ? app : context);
        }
    }

    public static synchronized DLocationUtils getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DLocationUtils.init was not called");
        }
        return instance;
    }

    /** @return OK, NO_PROVIDER, NO_PERMISSION or NO_USABLE_PROVIDER */
    @SuppressLint("MissingPermission")
    public synchronized int register(OnLocationChangeListener listener) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return NO_PERMISSION;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !DLocationTools.isLocationEnabled(context)) {
            return NO_PROVIDER;
        }
        String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            return NO_USABLE_PROVIDER;
        }
        unregister();
        listener.getLastKnownLocation(manager.getLastKnownLocation(provider));
        platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
                listener.onStatusChanged(p, status, extras);
            }

            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
            }
        };
        manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, platformListener, Looper.getMainLooper());
        return OK;
    }

    public synchronized void unregister() {
        if (platformListener == null) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
        platformListener = null;
    }
}
