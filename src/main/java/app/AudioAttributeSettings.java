/*
 * Holds five integer audio settings (content type, flags, usage, allowed capture policy,
 * spatialization behavior), turns them into a platform AudioAttributes, and reads them back from a
 * Bundle. Params supplies the starting values for both DEFAULT and the Bundle reader, so a key
 * missing from a Bundle falls back to the same value DEFAULT has. PlatformAttributes copies the
 * values into an AudioAttributes.Builder and applies capture policy and spatialization only on API
 * levels that have those builder methods. Equality and hashing compare all five values.
 */
package app;

import android.media.AudioAttributes;
import android.os.Bundle;

public final class AudioAttributeSettings implements BundleSerializable {
    /**
     * Built in the static block from a fresh Params, so it has usage 1, allowed capture policy 1,
     * and zero for the other three values.
     */
    public static final AudioAttributeSettings DEFAULT;
    /**
     * Bundle key names, set once in the static block through PlatformUtil.dispatch; the reader
     * uses each one for both its containsKey check and its getInt lookup.
     */
    private static final String KEY_CONTENT_TYPE;
    private static final String KEY_FLAGS;
    private static final String KEY_USAGE;
    private static final String KEY_ALLOWED_CAPTURE_POLICY;
    private static final String KEY_SPATIALIZATION_BEHAVIOR;
    public final int allowedCapturePolicy;
    public final int contentType;
    public final int flags;
    public final int spatializationBehavior;
    public final int usage;
    public PlatformAttributes attributes;

    /**
     * Mutable holder of default values (content type 0, flags 0, usage 1, capture policy 1,
     * spatialization 0); the reader overwrites only the fields whose keys are present.
     */
    public static final class Params {
        int contentType;
        int flags;
        int usage;
        int allowedCapturePolicy;
        int spatializationBehavior;

        public Params() {
            this.contentType = 0;
            this.flags = 0;
            this.usage = 1;
            this.allowedCapturePolicy = 1;
            this.spatializationBehavior = 0;
        }
    }

    /**
     * Called only after the sdkInt check for 29, because
     * AudioAttributes.Builder.setAllowedCapturePolicy exists from API 29.
     */
    static final class CapturePolicyHelper {
        public static void applyCapturePolicy(AudioAttributes.Builder builder, int i) {
            builder.setAllowedCapturePolicy(i);
        }
    }

    /**
     * Called only after the sdkInt check for 32, because setSpatializationBehavior exists from API
     * 32.
     */
    static final class SpatializationHelper {
        public static void applySpatializationBehavior(AudioAttributes.Builder builder, int i) {
            builder.setSpatializationBehavior(i);
        }
    }

    public static final class PlatformAttributes {
        public final AudioAttributes audioAttributes;

        private PlatformAttributes(AudioAttributeSettings settings) {
            AudioAttributes.Builder usage = new AudioAttributes.Builder().setContentType(settings.contentType).setFlags(settings.flags).setUsage(settings.usage);
            // Below API 29 the capture policy value is not passed on, and below 32 the
            // spatialization value is not either, so the built AudioAttributes can differ from
            // this object's fields.
            if (PlatformUtil.sdkInt >= 29) {
                CapturePolicyHelper.applyCapturePolicy(usage, settings.allowedCapturePolicy);
            }
            if (PlatformUtil.sdkInt >= 32) {
                SpatializationHelper.applySpatializationBehavior(usage, settings.spatializationBehavior);
            }
            this.audioAttributes = usage.build();
        }
    }

    /**
     * Private, so instances come from DEFAULT or the Bundle reader, and both take their values
     * from a Params.
     */
    private AudioAttributeSettings(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }

    static {
        Params params = new Params();
        DEFAULT = new AudioAttributeSettings(params.contentType, params.flags, params.usage, params.allowedCapturePolicy, params.spatializationBehavior);
        // Each key uses the same two numeric arguments and its own index, 0 to 4; the keys must be
        // distinct for the reader to tell the fields apart.
        KEY_CONTENT_TYPE = (String) PlatformUtil.dispatch(new Object[]{0}, -1608005778, 1608005781, 0);
        KEY_FLAGS = (String) PlatformUtil.dispatch(new Object[]{1}, -1608005778, 1608005781, 1);
        KEY_USAGE = (String) PlatformUtil.dispatch(new Object[]{2}, -1608005778, 1608005781, 2);
        KEY_ALLOWED_CAPTURE_POLICY = (String) PlatformUtil.dispatch(new Object[]{3}, -1608005778, 1608005781, 3);
        KEY_SPATIALIZATION_BEHAVIOR = (String) PlatformUtil.dispatch(new Object[]{4}, -1608005778, 1608005781, 4);
        // Starts from Params defaults, so an empty Bundle gives values equal to DEFAULT; a Bundle
        // holding only usage 2 gives content type 0, flags 0, usage 2, capture policy 1 and
        // spatialization 0.
        BundleSerializable.Reader reader = (Bundle bundle) -> {
            Params fromBundle = new Params();
            if (bundle.containsKey(KEY_CONTENT_TYPE)) {
                fromBundle.contentType = bundle.getInt(KEY_CONTENT_TYPE);
            }
            if (bundle.containsKey(KEY_FLAGS)) {
                fromBundle.flags = bundle.getInt(KEY_FLAGS);
            }
            if (bundle.containsKey(KEY_USAGE)) {
                fromBundle.usage = bundle.getInt(KEY_USAGE);
            }
            if (bundle.containsKey(KEY_ALLOWED_CAPTURE_POLICY)) {
                fromBundle.allowedCapturePolicy = bundle.getInt(KEY_ALLOWED_CAPTURE_POLICY);
            }
            if (bundle.containsKey(KEY_SPATIALIZATION_BEHAVIOR)) {
                fromBundle.spatializationBehavior = bundle.getInt(KEY_SPATIALIZATION_BEHAVIOR);
            }
            return new AudioAttributeSettings(fromBundle.contentType, fromBundle.flags, fromBundle.usage, fromBundle.allowedCapturePolicy, fromBundle.spatializationBehavior);
        };
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison behaves like instanceof here because the class is final.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AudioAttributeSettings other = (AudioAttributeSettings) obj;
        return this.contentType == other.contentType && this.flags == other.flags && this.usage == other.usage && this.allowedCapturePolicy == other.allowedCapturePolicy && this.spatializationBehavior == other.spatializationBehavior;
    }

    @Override
    public final int hashCode() {
        // Seeds with 17 (17 * 31 = 527) and folds in each field with multiplier 31; for DEFAULT:
        // 527*31 = 16337, *31 = 506447, +1 = 506448, *31 = 15699888, +1 = 15699889, *31 =
        // 486696559, and int arithmetic wraps for large values.
        return (((((((this.contentType + 527) * 31) + this.flags) * 31) + this.usage) * 31) + this.allowedCapturePolicy) * 31 + this.spatializationBehavior;
    }
}
