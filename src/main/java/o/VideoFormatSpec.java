/*
 * Describes video encoding settings and turns them into a MediaFormat. Subclasses supply the
 * values through the accessors. builder() presets the profile of a VideoFormatSpecFactory.Builder
 * to FormatDefaults.UNSET, builds it, and returns createBuilder called on the result.
 * toMediaFormat reads the accessors and writes them under MediaFormat's standard keys.
 */
package o;

import android.media.MediaFormat;
import android.util.Size;

public abstract class VideoFormatSpec implements FormatDefaults {

    public static abstract class Builder {
        Builder() {
        }

        public abstract VideoFormatSpec build();

        public abstract Builder setColorFormat(int i);

        public abstract Builder setMimeType(String str);

        public abstract Builder setProfile(int i);

        public abstract Builder setSize(Size size);

        public abstract Builder unsetColorFormat();

        public abstract Builder unsetProfile();
    }

    public abstract int bitrate();

    public abstract int colorFormat();

    public abstract int frameRate();

    public abstract Size getSize();

    public abstract int iFrameInterval();

    public abstract String mimeType();

    public abstract int profile();

    VideoFormatSpec() {
    }

    public static Builder builder() {
        VideoFormatSpecFactory.Builder builder = new VideoFormatSpecFactory.Builder();
        builder.profile = FormatDefaults.UNSET;
        return builder.build().createBuilder();
    }

    @Override
    public MediaFormat toMediaFormat() {
        Size size = getSize();
        MediaFormat createVideoFormat = MediaFormat.createVideoFormat(mimeType(), size.getWidth(), size.getHeight());
        createVideoFormat.setInteger("color-format", colorFormat());
        createVideoFormat.setInteger("bitrate", bitrate());
        createVideoFormat.setInteger("frame-rate", frameRate());
        createVideoFormat.setInteger("i-frame-interval", iFrameInterval());
        // Profile is optional: color format, bitrate, frame rate and I-frame interval are always
        // written, but the profile key is added only when profile() differs from UNSET.
        if (profile() != FormatDefaults.UNSET) {
            createVideoFormat.setInteger("profile", profile());
        }
        return createVideoFormat;
    }

}
