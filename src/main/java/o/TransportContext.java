/*
 * Describes where transport events are sent: a backend name, optional extras bytes and a Priority.
 * builder() returns a TransportContextImpl.Builder with priority preset to DEFAULT. toString
 * prints all three values, with the extras Base64-encoded.
 */
package o;

import android.util.Base64;

import com.google.android.datatransport.Priority;

public abstract class TransportContext {
    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    public static Builder builder() {
        TransportContextImpl.Builder builder = new TransportContextImpl.Builder();
        Priority priority = Priority.DEFAULT;
        if (priority != null) {
            builder.priority = priority;
            return builder;
        }
        throw new NullPointerException("Null priority");
    }

    @Override
    public final String toString() {
        // Flag 2 is Base64.NO_WRAP, so the encoding contains no line breaks; null extras print as
        // an empty string.
        return String.format("TransportContext(%s, %s, %s)", new Object[]{getBackendName(), getPriority(), getExtras() == null ? "" : Base64.encodeToString(getExtras(), 2)});
    }

    public static abstract class Builder {
        public abstract TransportContext build();

        public abstract Builder setBackendName(String backendName);

        public abstract Builder setExtras(byte[] extras);

        public abstract Builder setPriority(Priority priority);
    }
}
