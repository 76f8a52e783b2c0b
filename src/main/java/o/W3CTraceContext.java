/*
 * Reads and writes the W3C traceparent header. Extractor scans the headers once. It parses
 * traceparent into a trace id cut to its low 64 bits, a span id and a sampling flag, and copies
 * headers named in its key map under their mapped names. It returns an ExtractedSpanContext for a
 * nonzero trace id, otherwise a TraceStateContext of copied values, otherwise null; it also
 * returns null on any RuntimeException.
 */
package o;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

final class W3CTraceContext {
    private static final String SAMPLED;
    private static final String NOT_SAMPLED;

    static {
        // Each becomes the last digit of the flags field, "01" or "00".
        SAMPLED = "1";
        NOT_SAMPLED = "0";
    }
    
    static String notSampled() {
        return NOT_SAMPLED;
    }
    
    static String sampled() {
        return SAMPLED;
    }
    
    public static final class Extractor implements TracePropagation.TextMapGetter
    {
        private final Map<String, String> keyMap;
        
        public Extractor(Map<String, String> keyMap) {
            // Trimmed, lowercased keys match the lowercased header names; keys that collide
            // afterwards keep the last value.
            this.keyMap = new HashMap<>();
            for (Map.Entry<String, String> entry : keyMap.entrySet()) {
                this.keyMap.put(entry.getKey().trim().toLowerCase(Locale.US), entry.getValue());
            }
        }

        @Override
        public final SpanContext extract(final Headers headers) {
            try {
                // The immutable empty map stands in until the first copied header replaces it with
                // a HashMap.
                Map<String, String> map = Collections.emptyMap();
                BigInteger bigInteger = BigInteger.ZERO;
                BigInteger bigInteger2 = BigInteger.ZERO;
                int samplingPriority = Integer.MIN_VALUE;
                final Iterator<Map.Entry<String, String>> iterator = headers.iterator();
                while (iterator.hasNext())
                {
                    final Map.Entry<String, String> e = iterator.next();
                    final String lowerCase = e.getKey().toLowerCase(Locale.US);
                    final String s = e.getValue();
                    if (s == null) {
                        continue;
                    }
                    if ("traceparent".equalsIgnoreCase(lowerCase)) {
                        // version-traceid-parentid-flags; only the low 64 bits of the trace id are kept
                        final String[] split = s.split("-");
                        // Needs four dash-separated parts and a version other than ff; continue
                        // also skips the key-map copy below.
                        if (split.length != 4 || "ff".equals(split[0])) {
                            continue;
                        }
                        final String s3 = split[1];
                        final String spanIdHex = split[2];
                        final int n = s3.length();
                        // An over-long trace id also clears one parsed from an earlier
                        // traceparent.
                        if (n > 32) {
                            bigInteger = BigInteger.ZERO;
                            continue;
                        }
                        String substring;
                        // For example, "0123456789abcdef0011223344556677" keeps
                        // "0011223344556677".
                        if (n > 16) {
                            substring = s3.substring(n - 16);
                        }
                        else {
                            substring = s3;
                        }
                        bigInteger = TracePropagation.parseUnsigned(substring, 16);
                        bigInteger2 = TracePropagation.parseUnsigned(spanIdHex, 16);
                        // Flags "01" give priority 1 and other numbers give 0; non-numeric flags
                        // throw NumberFormatException, and extract returns null.
                        samplingPriority = (Integer.parseInt(split[3]) == 1) ? 1 : 0;
                    }
                    // Also runs for traceparent, so mapping that name copies the raw header too.
                    if (this.keyMap.containsKey(lowerCase)) {
                        if (map.isEmpty()) {
                            map = new HashMap<>();
                        }
                        map.put(this.keyMap.get(lowerCase), TracePropagation.decodeValue(s));
                    }
                }
                // A nonzero trace id means a traceparent was parsed; the context carries the
                // copied values and is marked extracted.
                if (!BigInteger.ZERO.equals(bigInteger)) {
                    final ExtractedSpanContext context = new ExtractedSpanContext(bigInteger, bigInteger2, samplingPriority, null, Collections.emptyMap(), map);
                    context.extracted.set(true);
                    return context;
                }
                if (!map.isEmpty()) {
                    return new TraceStateContext(null, map);
                }
                return null;
            }
            catch (RuntimeException ex) {
                return null;
            }
        }
    }
    
    public static final class Injector implements TracePropagation.TextMapSetter
    {
        @Override
        public final void inject(final TraceSpan traceSpan, final MutableHeaders mutableHeaders) {
            try {
                // For example, traceId 255, spanId 16 and sampled give
                // 00-000000000000000000000000000000ff-0000000000000010-01.
                mutableHeaders.put("traceparent", String.format(Locale.US, "00-0000000000000000%016x-%016x-0%s", traceSpan.traceId, traceSpan.spanId, (traceSpan.getSampled() > 0) ? sampled() : notSampled()));
            }
            catch (NumberFormatException ex) {}
        }
    }
}
