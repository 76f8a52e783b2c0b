/*
 * Reports whether the system flags the device as low on RAM.
 */
package o;

import android.app.ActivityManager;

public final class ActivityManagerHelper {
    public static boolean isLowRam(ActivityManager activityManager) {
        return activityManager.isLowRamDevice();
    }
}
