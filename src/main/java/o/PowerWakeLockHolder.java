/*
 * Holds the application-level PowerManager plus mutable wake-lock state. The wakeLock starts null
 * and both flags start false until package code sets them.
 */
package o;

import android.content.Context;
import android.os.PowerManager;

final class PowerWakeLockHolder {
    boolean isHeld;
    final PowerManager powerManager;
    boolean isReferenced;
    PowerManager.WakeLock wakeLock;

    public PowerWakeLockHolder(Context context) {
        powerManager =
                (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
    }
}
