/*
 * Turns an app component on or off through the package manager and catches any exception the call
 * throws, so it never fails outward.
 */
package o;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * {@link Context#getPackageManager()} helper methods.
 */
public final class ComponentEnabler {

    static {
        // Runs once, when the class is first loaded, before any call to setComponentEnabled.
        PackageLogger.setTag("PackageManagerHelper");
    }

    /**
     * Enables/Disables components.
     *
     * @param context Any context.
     * @param clazz   Component to enable/disable.
     * @param enabled To enable or disable.
     */
    public static void setComponentEnabled(Context context, Class<?> clazz, boolean enabled) {
        try {
            // The component name is built in the context's own package, and DONT_KILL_APP keeps
            // the running process alive while the setting changes.
            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context, clazz.getName()),
                    enabled
                            ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            );

            PackageLogger.logDone();
            clazz.getName();
        } catch (Exception e) {
            PackageLogger.logDone();
            clazz.getName();
            (new Throwable[1])[0] = e;
        }
    }
}
