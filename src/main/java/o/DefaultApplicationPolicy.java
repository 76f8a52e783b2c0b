/*
 * Grants only text copy-paste and system-integrated annotation copy-paste. Every other event logs
 * an error naming the event and this class, then returns false.
 */
package o;

import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;

/**
 * Application policy that allows only text copy-paste and system-integrated annotation copy-paste.
 */
public final class DefaultApplicationPolicy extends ApplicationPolicy {

    @Override
    public final boolean hasPermissionForEvent(final PolicyEvent event) {
        // The event is passed to ik.a with the name "event" before the switch reads it.
        ik.a(event, "event");
        switch (event) {
            case TEXT_COPY_PASTE:
            case ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION:
                return true;
            default:
                PdfLog.e("DefaultApplicationPolicy", "event %s not included in current policy: %s",
                        event, getClass().getSimpleName());
                return false;
        }
    }
}
