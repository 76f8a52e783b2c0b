/*
 * An immutable description of one data read: a URI, a base offset into it, a position, a length,
 * an HTTP method code, body, headers, a key, flags and a tag. The private constructor is the only
 * place that validates and stores these fields. The one-argument URI constructor, Builder.build
 * and withAdditionalOffset all create instances through it. The static initializer registers the
 * "media3.datasource" module with MediaLibraryInfo.
 */
package o;

import android.net.Uri;
import androidx.media3.common.MediaLibraryInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataRequest {
    public final String key;
    public final byte[] httpBody;
    public final int flags;
    public final long position;
    public final int httpMethod;
    public final Object tag;
    @Deprecated
    public final long absoluteStreamPosition;
    public final long length;
    public final Uri uri;
    public final Map<String, String> httpRequestHeaders;
    public final long uriPosition;

    private DataRequest(Uri uri, long uriPosition, int httpMethod,
                        byte[] httpBody, Map<String, String> httpRequestHeaders,
                        long position, long length, String key, int flags, Object tag) {
        // The absolute position is the sum of both offsets; for example uriPosition 100 and
        // position 20 give 120. A negative position or a negative sum is rejected.
        long absolutePosition = uriPosition + position;
        if (absolutePosition < 0 || position < 0) {
            throw new IllegalArgumentException();
        }
        // Length must be positive or exactly -1, which means unbounded; 0 is rejected.
        if (length <= 0 && length != -1) {
            throw new IllegalArgumentException();
        }
        this.uri = uri;
        this.uriPosition = uriPosition;
        this.httpMethod = httpMethod;
        // An empty body is stored as null, so null alone means no body.
        this.httpBody = (httpBody != null && httpBody.length != 0) ? httpBody : null;
        // The headers are copied into a new map and wrapped as unmodifiable, so later changes to
        // the caller's map do not show here. A null map makes the HashMap constructor throw.
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap<>(httpRequestHeaders));
        this.position = position;
        this.absoluteStreamPosition = absolutePosition;
        this.length = length;
        this.key = key;
        this.flags = flags;
        this.tag = tag;
    }

    /**
     * Maps method codes 1, 2 and 3 to GET, POST and HEAD; any other code throws
     * IllegalStateException.
     */
    public static String httpMethodToString(int httpMethod) {
        switch (httpMethod) {
            case 1:
                return "GET";
            case 2:
                return "POST";
            case 3:
                return "HEAD";
            default:
                throw new IllegalStateException();
        }
    }

    public final String httpMethodName() {
        switch (httpMethod) {
            case 1:
                return "GET";
            case 2:
                return "POST";
            case 3:
                return "HEAD";
            default:
                throw new IllegalStateException();
        }
    }

    public final DataRequest withAdditionalOffset(long offsetBytes) {
        long length = this.length;
        // Example: length 100 and offset 30 give 70, and position grows by 30. An unbounded length
        // stays -1. An offset equal to the length gives 0, which the constructor rejects.
        long resolvedLength = length != -1 ? length - offsetBytes : -1;
        // With a zero offset nothing changes, so the same instance is returned.
        return (offsetBytes == 0 && length == resolvedLength) ? this
                : new DataRequest(
                        uri,
                        uriPosition,
                        httpMethod,
                        httpBody,
                        httpRequestHeaders,
                        position + offsetBytes,
                        resolvedLength,
                        key,
                        flags,
                        tag);
    }

    public DataRequest(Uri uri) {
        // Defaults: GET, no body or headers, position 0, unbounded length, no key, flags 0.
        this(uri, 0, 1, null, Collections.emptyMap(), 0, -1, null, 0, null);
    }

    @Override
    public final String toString() {
        return "DataSpec["
                + httpMethodName()
                + " " + uri + ", "
                + position + ", "
                + length + ", "
                + key + ", "
                + flags
                + "]";
    }

    static {
        MediaLibraryInfo.registerModule("media3.datasource");
    }

    /**
     * Builder fields are mutable and checked only when build() calls the private constructor.
     */
    public static final class Builder {
        public int flags;
        private long uriPosition;
        public byte[] httpBody;
        public Map<String, String> httpRequestHeaders;
        public long position;
        public long length;
        public int httpMethod;
        private Object tag;
        public String key;
        public Uri uri;

        public Builder(DataRequest dataSpec, byte b) {
            this(dataSpec);
        }

        /**
         * These defaults match those of the one-argument URI constructor.
         */
        public Builder() {
            httpMethod = 1;
            httpRequestHeaders = Collections.emptyMap();
            length = -1;
        }

        /**
         * The body and header references are taken from the source request as they are; the
         * constructor copies the headers again on build.
         */
        private Builder(DataRequest dataSpec) {
            this.uri = dataSpec.uri;
            this.uriPosition = dataSpec.uriPosition;
            this.httpMethod = dataSpec.httpMethod;
            this.httpBody = dataSpec.httpBody;
            this.httpRequestHeaders = dataSpec.httpRequestHeaders;
            this.position = dataSpec.position;
            this.length = dataSpec.length;
            this.key = dataSpec.key;
            this.flags = dataSpec.flags;
            this.tag = dataSpec.tag;
        }

        public final DataRequest build() {
            // Only the URI is checked here; the offset and length rules are enforced by the
            // constructor.
            if (uri == null) {
                throw new IllegalStateException("The uri must be set.");
            }
            return new DataRequest(
                    uri,
                    uriPosition,
                    httpMethod,
                    httpBody,
                    httpRequestHeaders,
                    position,
                    length,
                    key,
                    flags,
                    tag);
        }
    }
}
