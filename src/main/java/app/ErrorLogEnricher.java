/*
 * Turns an error found in a log attribute map into error attributes on a record builder. A
 * Throwable under "error.object" sets the error status and adds its message, class name and
 * printed stack trace. Otherwise a String under "message" is copied as the error message only,
 * without setting the error status.
 */
package app;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public final class ErrorLogEnricher implements LogEnricher {
    @Override
    public final void log(Map<String, ?> map, LogRecordBuilder touchRecorderBuilder) {
        if (map.get("error.object") instanceof Throwable) {
            Throwable th = (Throwable) map.get("error.object");
            touchRecorderBuilder.status.isError = true;
            touchRecorderBuilder.putAttribute("error.msg", th.getMessage());
            touchRecorderBuilder.putAttribute("error.type", th.getClass().getName());
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            touchRecorderBuilder.putAttribute("error.stack", stringWriter.toString());
        } else if (map.get("message") instanceof String) {
            touchRecorderBuilder.putAttribute("error.msg", (String) map.get("message"));
        }
    }
}
