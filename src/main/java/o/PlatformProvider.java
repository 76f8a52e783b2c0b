/*
 * Holds one SessionProvider, chosen at class load from the device API level, and get returns that
 * same instance every time.
 */
package o;

import android.os.Build;

public final class PlatformProvider {

    private static final SessionProvider PROVIDER;

    static {
        // API 24 and newer gets the Api24 implementation; anything older falls back to the base
        // one.
        if (Build.VERSION.SDK_INT >= 24) {
            PROVIDER = new PlatformCompatApi24();
        } else {
            PROVIDER = new PlatformCompatBase();
        }
    }

    public static final SessionProvider get() {
        return PROVIDER;
    }

}
