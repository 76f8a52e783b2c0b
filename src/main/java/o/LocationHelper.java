/*
 * Wraps a LocationManager to read last known locations, and holds a cache record and a static slot
 * for one shared instance.
 */
package o;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

final class LocationHelper {
    private final LocationManager locationManager;
    final LocationCache locationCache = new LocationCache();
    final Context context;
    static LocationHelper instance;

    LocationHelper(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /**
     * Returns null when the provider is disabled or when any exception is thrown, such as a
     * missing location permission, so callers must handle null.
     */
    final Location getEnabledLocation(String provider) {
        try {
            if (this.locationManager.isProviderEnabled(provider)) {
                return this.locationManager.getLastKnownLocation(provider);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Holds a validity flag and a timestamp; the code here never sets either one.
     */
    static final class LocationCache {
        boolean valid;
        long timestamp;
    }
}
