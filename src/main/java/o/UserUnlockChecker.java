/*
 * Reports whether the current user's storage is unlocked. On API 24 and above it asks UserManager
 * through a nested helper; on older versions it always returns true.
 */
package o;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public class UserUnlockChecker {
    public static boolean isUnlocked(Context context) {
        return Build.VERSION.SDK_INT >= 24 ? Api24Helper.isUserUnlocked(context) : true;
    }

    static class Api24Helper {
        static boolean isUserUnlocked(Context context) {
            return context.getSystemService(UserManager.class).isUserUnlocked();
        }
    }
}
