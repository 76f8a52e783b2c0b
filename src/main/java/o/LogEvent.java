/*
 * Describes a transport log event through abstract getters: two millisecond timestamps, an
 * optional code, network connection info, a raw payload, a source extension string and a timezone
 * offset. Instances are created through the nested Builder.
 */
package o;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public abstract class LogEvent {
    public abstract Integer getCode();

    public abstract long getEventMs();

    public abstract long getEventUptimeMs();

    public abstract NetworkConnectionInfo getNetworkConnectionInfo();

    public abstract byte[] getPayload();

    public abstract String getSourceExtensionJsonProto3();

    public abstract long getTimezoneOffset();

    /**
     * Implementations supply concrete setters; each returns a Builder so that calls can be chained
     * before build().
     */
    public static abstract class Builder {
        public abstract LogEvent build();

        public abstract Builder setCode(Integer num);

        public abstract Builder setEventMs(long j);

        public abstract Builder setEventUptimeMs(long j);

        public abstract Builder setNetworkConnectionInfo(NetworkConnectionInfo networkConnectionInfo);

        public abstract Builder setPayload(byte[] payload);

        public abstract Builder setSourceExtensionJsonProto3(String str);

        public abstract Builder setTimezoneOffset(long j);
    }
}
