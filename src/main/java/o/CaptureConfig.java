package o;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CaptureConfig {

    final int templateType;

    final List<DeferrableSurface> surfaces;

    final Config options;

    private final boolean useRepeating;

    final List<CameraCaptureCallback> cameraCallbacks;

    private final ImplementationOptions implementationOptions;
    private final TagBundleHolder tagBundleHolder;

    CaptureConfig(final List<DeferrableSurface> surfaces,
                  final Config options,
                  final int templateType,
                  final List<CameraCaptureCallback> cameraCallbacks,
                  final boolean useRepeating,
                  final ImplementationOptions implementationOptions,
                  final TagBundleHolder tagBundleHolder) {
        this.surfaces = surfaces;
        this.options = options;
        this.templateType = templateType;
        // Callers of getCameraCallbacks get a read-only view and cannot add or remove entries.
        this.cameraCallbacks = Collections.unmodifiableList(cameraCallbacks);
        this.useRepeating = useRepeating;
        this.implementationOptions = implementationOptions;
        this.tagBundleHolder = tagBundleHolder;
    }

    /**
     * Creates a capture config from an empty builder.
     */
    public static CaptureConfig create() {
        // The result has templateType -1 and no surfaces or callbacks.
        return new Builder().build();
    }

    public TagBundleHolder getTagBundleHolder() {
        return tagBundleHolder;
    }

    public List<DeferrableSurface> getSurfaces() {
        // Wrapped on every call, so callers cannot change the stored surface list.
        return Collections.unmodifiableList(surfaces);
    }

    public Config getOptions() {
        return options;
    }

    public int getTemplateType() {
        return templateType;
    }

    public boolean isUseRepeating() {
        return useRepeating;
    }

    /** Gets the invocation callback for the capture. */
    public List<CameraCaptureCallback> getCameraCallbacks() {
        return cameraCallbacks;
    }

    /** Gets the implementation specific options associated with the config. */
    public ImplementationOptions getImplementationOptions() {
        return implementationOptions;
    }

    /** A builder for {@link CaptureConfig}. */
    public static final class Builder {
        /**
         * A set, so adding the same surface twice keeps one entry. The built list follows set
         * iteration order, not insertion order.
         */
        public final Set<DeferrableSurface> surfaces = new HashSet<>();
        public MutableConfig options = MutableOptionsBundle.create();
        /**
         * Stays -1 unless a caller assigns a template.
         */
        public int templateType = -1;
        public List<CameraCaptureCallback> cameraCallbacks = new ArrayList<>();
        public boolean useRepeating = false;
        public TagBundle tagBundle = TagBundle.create();
        public TagBundleHolder tagBundleHolder;

        /** Creates a new empty builder. */
        public Builder() {
        }

        /** Creates a new builder from a {@link CaptureConfig} instance. */
        public Builder(CaptureConfig captureConfig) {
            // Clone the surface list so that adding or removing items from the new list does not
            // affect the original.
            surfaces.addAll(captureConfig.surfaces);

            options = MutableOptionsBundle.from(captureConfig.options);

            templateType = captureConfig.templateType;

            cameraCallbacks.addAll(captureConfig.getCameraCallbacks());

            useRepeating = captureConfig.isUseRepeating();

            // tagBundleHolder is not carried over from the source config and stays null here.
            tagBundle = TagBundle.from(captureConfig.getImplementationOptions());
        }

        /** Adds a set of callbacks to the builder, which are added to the set of callbacks. */
        public void addCameraCallback(Collection<CameraCaptureCallback> callbacks) {
            // Callbacks already present by equals are skipped, so repeated adds register no
            // duplicates. Insertion order is kept.
            for (CameraCaptureCallback callback : callbacks) {
                if (!cameraCallbacks.contains(callback)) {
                    cameraCallbacks.add(callback);
                }
            }
        }

        /**
         * Adds the options from {@link Config}. Where the builder already holds a
         * {@link ConfigValue} for an option, the new entries are merged into it; otherwise the
         * value from the Config replaces the existing one.
         */
        public void addImplementationOptions(Config config) {
            for (Config.Option<?> option : config.onScreenBlur()) {
                Object existing = options.effectTypeIsVoIP(option, null);
                Object value = config.findIgnoreUnknownProperties(option);
                // When the existing value is a ConfigValue, the incoming value must also be one,
                // or the cast throws.
                if (existing instanceof ConfigValue) {
                    ((ConfigValue) existing).addAll(((ConfigValue) value).getCallbacks());
                } else {
                    if (value instanceof ConfigValue) {
                        // The builder stores a clone rather than the source's own instance, so
                        // later merges here act on the clone.
                        value = ((ConfigValue) value).clone();
                    }
                    options.findIgnoreUnknownProperties(option, config.ProtoBufTypeBuilder(option), value);
                }
            }
        }

        /** Builds a {@link CaptureConfig} instance from the builder. */
        public CaptureConfig build() {
            // The surface set becomes a new list. The callback list is passed as is and wrapped
            // read-only by the constructor.
            return new CaptureConfig(new ArrayList<>(surfaces),
                    OptionsBundle.from(options),
                    templateType,
                    cameraCallbacks,
                    useRepeating,
                    ImplementationOptions.from(tagBundle),
                    tagBundleHolder);
        }
    }

    /**
     * Applies a configuration to a {@link Builder}.
     */
    public interface OptionConsumer {
        void accept(TargetConfig<?> config,
                    Builder builder);
    }

    /** Option for the jpeg quality. */
    public static final Config.Option<Integer> JPEG_QUALITY_OPTION =
            new ConfigOptionImpl<>(
                    "camerax.core.captureConfig.jpegQuality", Integer.class, null);

    /** Option for the rotation. */
    public static final Config.Option<Integer> ROTATION_OPTION =
            new ConfigOptionImpl<>(
                    "camerax.core.captureConfig.rotation", int.class, null);
}
