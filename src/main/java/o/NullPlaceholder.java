/*
 * Shared singleton whose timestamp and time-zone fields are always null.
 */
package o;

import java.util.TimeZone;

final class NullPlaceholder {
    static final NullPlaceholder INSTANCE = new NullPlaceholder();
    final Long timestamp = null;
    final TimeZone timeZone = null;

    private NullPlaceholder() {}
}
