/*
 * Static pass-throughs that set and read the content-change-type bitmask on an accessibility event
 * by calling the platform methods directly.
 */
package o;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventHelper {
    public static void setContentChangeTypes(AccessibilityEvent accessibilityEvent, int types) {
        accessibilityEvent.setContentChangeTypes(types);
    }

    public static int getContentChangeTypes(AccessibilityEvent accessibilityEvent) {
        return accessibilityEvent.getContentChangeTypes();
    }
}
