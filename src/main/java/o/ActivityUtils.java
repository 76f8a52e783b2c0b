package o;

import android.app.Activity;
import android.view.WindowManager;

/** Window settings of the host activity for the lock screens. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Keeps the screen behind a lock out of screenshots and the recent-apps preview. */
    public static void prepareForLockScreen(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
