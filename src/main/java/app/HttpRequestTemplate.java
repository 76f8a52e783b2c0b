package app;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * A send request of the data transport: the transport's name and context, the event, its
 * transformer and its encoding; Builder sets each part, then build() produces it.
 */
abstract class HttpRequestTemplate {
    public abstract String getTransportName();

    public abstract TransportContext getTransportContext();

    abstract Transformer<?, byte[]> getTransformer();

    abstract Event<?> getEvent();

    public abstract Encoding getEncoding();

    public abstract static class Builder {
        public abstract HttpRequestTemplate build();

        public abstract Builder setTransportName(String transportName);

        abstract Builder setTransportContext(TransportContext transportContext);

        abstract Builder setTransformer(Transformer<?, byte[]> transformer);

        abstract Builder setEvent(Event<?> event);

        public abstract Builder setEncoding(Encoding encoding);
    }
}
