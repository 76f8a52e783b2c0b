package o;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;

public final class OptionalModuleFeatures implements OptionalModuleApi {
    private Feature[] optionalFeatures;

    @Override
    public final Feature[] getOptionalFeatures() {
        // Reads the shared feature set; the value itself is not used.
        Feature[] unused = FeatureRegistry.features;
        // Returns the array given to the constructor itself, so changes through either reference
        // show in both.
        return this.optionalFeatures;
    }

    public OptionalModuleFeatures(Feature[] featureArr) {
        this.optionalFeatures = featureArr;
    }
}
