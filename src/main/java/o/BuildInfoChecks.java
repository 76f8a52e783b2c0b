/*
 * Detects devices whose Build manufacturer and model are both empty.
 */
package o;

import android.os.Build;

public class BuildInfoChecks implements DeviceCheck {
    static boolean isEmptyBuildInfo() {
        return "".equalsIgnoreCase(Build.MANUFACTURER) && "".equalsIgnoreCase(Build.MODEL);
    }
}
