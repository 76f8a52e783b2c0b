/*
 * Reports whether the device runs API level 23 or lower.
 */
package o;

import android.os.Build;

public class VersionHelper
implements PlatformCompat {
    static boolean isAtMostApi23() {
        return Build.VERSION.SDK_INT <= 23;
    }
}
