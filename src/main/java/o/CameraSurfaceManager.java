/*
 * Builds one CameraConfig per requested camera id at construction, then answers surface and
 * resolution queries by delegating to the config for the given id. The public constructor supplies
 * a ProfileProvider backed by CamcorderProfile's static lookups, while the package constructor
 * accepts any ProfileProvider and hands it to each CameraConfig. Camera info comes from the passed
 * source when it is a CameraInfoSource, otherwise from the context.
 */
package o;

import android.content.Context;
import android.media.CamcorderProfile;
import android.util.Size;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.impl.SurfaceConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CameraSurfaceManager implements SurfaceManager {
    private final Map<String, CameraConfig> cameraConfigs = new HashMap();
    private final ProfileProvider profileProvider;

    CameraSurfaceManager(Context context, ProfileProvider profileProvider, Object source, Set<String> set) throws CameraUnavailableException {
        this.profileProvider = profileProvider;
        // Any other object, including null, falls back to looking camera info up through the
        // context.
        CameraInfoSource cameraInfoSource = source instanceof CameraInfoSource ? (CameraInfoSource) source : CameraInfoSource.fromContext(context);
        createCameraConfigs(context, cameraInfoSource, set);
    }

    public CameraSurfaceManager(Context context, Object source, Set<String> set) throws CameraUnavailableException {
        this(context, new ProfileProvider() {
            @Override
            public final boolean hasProfile(int cameraId, int quality) {
                return CamcorderProfile.hasProfile(cameraId, quality);
            }

            @Override
            public final CamcorderProfile getProfile(int cameraId, int quality) {
                return CamcorderProfile.get(cameraId, quality);
            }
        }, source, set);
    }

    private void createCameraConfigs(Context context, CameraInfoSource cameraInfoSource, Set<String> set) throws CameraUnavailableException {
        // One config per id; an id outside this set later gets null from getSurfaceConfig and an
        // exception from getSuggestedResolutions.
        for (String cameraId : set) {
            this.cameraConfigs.put(cameraId, new CameraConfig(context, cameraId, cameraInfoSource, this.profileProvider));
        }
    }

    @Override
    public final SurfaceConfig getSurfaceConfig(String str, int i, Size size) {
        // Unknown camera ids return null here rather than throwing.
        CameraConfig cameraConfig = this.cameraConfigs.get(str);
        if (cameraConfig != null) {
            return cameraConfig.resolve(i, size);
        }
        return null;
    }

    @Override
    public final Map<UseCase<?>, Size> getSuggestedResolutions(String str, List<SurfaceConfig> list, List<UseCase<?>> useCases) {
        // An empty use-case list is rejected before the camera id is checked, so it reports the
        // no-new-use-cases error even for an unknown id.
        if (!useCases.isEmpty()) {
            CameraConfig cameraConfig = this.cameraConfigs.get(str);
            if (cameraConfig != null) {
                return cameraConfig.resolveSuggestions(list, useCases);
            }
            throw new IllegalArgumentException("No such camera id in supported combination list: ".concat(String.valueOf(str)));
        }
        throw new IllegalArgumentException("No new use cases to be bound.");
    }
}
