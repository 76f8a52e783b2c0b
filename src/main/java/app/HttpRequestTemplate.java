package app;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * A request is described by a URL or URL builder, headers, params and body; Builder sets each
 * part, then build() produces it.
 */
abstract class HttpRequestTemplate {
    public abstract String getUrl();

    public abstract TransportContext getUrlBuilder();

    abstract Transformer<?, byte[]> getHeaders();

    abstract Event<?> getParams();

    public abstract Encoding getBody();

    public abstract static class Builder {
        public abstract HttpRequestTemplate build();

        public abstract Builder setUrl(String url);

        abstract Builder setUrl(TransportContext urlBuilder);

        abstract Builder setHeaders(Transformer<?, byte[]> headers);

        abstract Builder setParams(Event<?> params);

        public abstract Builder setBody(Encoding body);
    }
}
