// Stand-in for DLocationManager (com.dlong.rep.dlocationmanager.OnLocationChangeListener).
package com.dlong.rep.dlocationmanager;

import android.location.Location;
import android.os.Bundle;

public interface OnLocationChangeListener {

    /** The last known location, once at registration; null when there is none. */
    void getLastKnownLocation(Location location);

    void onLocationChanged(Location location);

    void onStatusChanged(String provider, int status, Bundle extras);
}
