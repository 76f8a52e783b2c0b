/*
 * Builds the list of features whose static availability check passes when it is called. Each call
 * returns a new mutable list in the order the checks are written, and the list is empty when no
 * feature is available.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public class FeatureRegistry {

    /**
     * The order of the checks sets the list order, and each class is added at most once per call.
     */
    static List<Feature> createFeatures() {
        final List<Feature> features = new ArrayList<>();

        if (CameraFeature.isAvailable()) {
            features.add(new CameraFeature());
        }

        if (AudioFeature.isAvailable()) {
            features.add(new AudioFeature());
        }

        if (VideoFeature.isAvailable()) {
            features.add(new VideoFeature());
        }

        if (ScreenShareFeature.isAvailable()) {
            features.add(new ScreenShareFeature());
        }

        if (ChatFeature.isAvailable()) {
            features.add(new ChatFeature());
        }

        if (FileFeature.isAvailable()) {
            features.add(new FileFeature());
        }

        if (LocationFeature.isAvailable()) {
            features.add(new LocationFeature());
        }

        if (NotificationFeature.isAvailable()) {
            features.add(new NotificationFeature());
        }

        if (PollFeature.isAvailable()) {
            features.add(new PollFeature());
        }

        if (ParticipantsService.isAvailable()) {
            features.add(new ParticipantsService());
        }

        if(ReactionFeature.isAvailable()) {
            features.add(new ReactionFeature());
        }

        // Nothing here keeps a reference, so the caller owns the list.
        return features;
    }
}
