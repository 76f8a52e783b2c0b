/*
 * Receives one event's attribute map together with its LogContext.
 */
package o;

import java.util.Map;

public interface EventLogger {
    void log(Map<String, ?> attributes, LogContext context);
}
