/*
 * Abstract LogUtils subclass whose package-private constructor only forwards settings and source.
 */
package app;

public abstract class ViewTrackingStrategy extends LogUtils {
    ViewTrackingStrategy(LogSettings settings, LogSource source) {
        super(settings, source);
    }
}
