package app;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;

/**
 * Holds the feature array passed in and returns that same reference.
 */
public final class OptionalFeaturesModule implements OptionalModuleApi {
  private Feature[] optionalFeatures;
  
  @Override
  public final Feature[] getOptionalFeatures() {
    // Reads the shared feature set; the value itself is not used.
    Feature[] features = FeatureHolder.FEATURES;
    return this.optionalFeatures;
  }
  
  public OptionalFeaturesModule(Feature[] optionalFeatures) {
    this.optionalFeatures = optionalFeatures;
  }
}
