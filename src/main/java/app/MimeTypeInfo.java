/*
 * Value type describing a MIME type together with an integer code and optional media details.
 * Callers obtain a builder from the static factory, which fixes the MIME type up front, and then
 * set the details or override the code before calling build.
 */
package app;

public abstract class MimeTypeInfo {

    public static abstract class Builder {
        public abstract Builder setDetails(MediaDetails details);

        public abstract Builder setCode(int code);

        public abstract MimeTypeInfo build();
    }

    public static Builder builder(String mimeType) {
        MimeTypeInfoImpl.Builder builder = new MimeTypeInfoImpl.Builder();
        // Null is rejected here, before anything else is set, so no builder ever exists without a
        // MIME type.
        if (mimeType == null) {
            throw new NullPointerException("Null mimeType");
        }
        builder.mimeType = mimeType;
        // Presets the default code, so build works even if the caller never calls setCode.
        return builder.setCode(MimeTypeDefaults.DEFAULT_CODE);
    }

    public abstract MediaDetails getDetails();

    public abstract int getCode();

    public abstract String getMimeType();
}
