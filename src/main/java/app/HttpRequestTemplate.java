package app;

/**
 * A request is described by a URL or URL builder, headers, params and body; Builder sets each
 * part, then build() produces it.
 */
abstract class HttpRequestTemplate {
    public abstract String getUrl();

    public abstract UrlBuilder getUrlBuilder();

    abstract ByteConverter<?, byte[]> getHeaders();

    abstract RequestParams<?> getParams();

    public abstract BodyContent getBody();

    public abstract static class Builder {
        public abstract HttpRequestTemplate build();

        public abstract Builder setUrl(String url);

        abstract Builder setUrl(UrlBuilder urlBuilder);

        abstract Builder setHeaders(ByteConverter<?, byte[]> headers);

        abstract Builder setParams(RequestParams<?> params);

        public abstract Builder setBody(BodyContent body);
    }
}
