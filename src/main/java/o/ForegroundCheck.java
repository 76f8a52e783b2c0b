/*
 * Reports whether the current process counts as foreground by reading its importance from
 * ActivityManager.getMyMemoryState.
 */
package o;

import android.app.ActivityManager;
import android.os.Build;

public final class ForegroundCheck {
    public static boolean isForeground() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        int importance = runningAppProcessInfo.importance;
        // Importance 125 is accepted only from API 23 on; on older releases only 100 and 200
        // return true, and every other value returns false.
        if (Build.VERSION.SDK_INT >= 23) {
            if (importance == 100 || importance == 125 || importance == 200) {
                return true;
            }
            return false;
        } else if (importance == 100 || importance == 200) {
            return true;
        } else {
            return false;
        }
    }
}
