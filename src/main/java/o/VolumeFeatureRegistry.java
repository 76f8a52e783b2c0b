/*
 * Builds a new list of the volume features whose isAvailable check passes, legacy before modern;
 * the list is empty when neither passes.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public class VolumeFeatureRegistry
{
    static List<Feature> getFeatures()
    {
        List<Feature> volumeFeatures = new ArrayList<>();
        if (LegacyFeature.isAvailable())
        {
            volumeFeatures.add(new LegacyFeature());
        }
        if (ModernFeature.isAvailable())
        {
            volumeFeatures.add(new ModernFeature());
        }
        return volumeFeatures;
    }
}
