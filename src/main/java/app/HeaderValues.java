/*
 * Reads a header as a long, returning Long.MIN_VALUE + 1 when the map is null, the header is
 * absent or its text does not parse.
 */
package app;

import java.util.Map;

public final class HeaderValues {

    public static long getLongOrDefault(Map<String, String> headers, String header) {
        long defaultValue = -9223372036854775807L;
        if (headers == null) {
            return defaultValue;
        }
        try {
            String headerValue = headers.get(header);
            // Long.parseLong accepts only an optional sign and digits, so surrounding spaces fall
            // back to the default.
            return headerValue != null ? Long.parseLong(headerValue) : defaultValue;
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }
}
