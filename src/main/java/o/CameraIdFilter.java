/*
 * Keeps, in input order, only the cameras whose internal id equals the fixed int. A null id never
 * matches, and every entry must be a CameraInfoInternal.
 */
package o;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters camera infos by their camera id.
 */
public class CameraIdFilter implements CameraFilter {
    private int cameraId;

    public CameraIdFilter(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public List<CameraInfo> filter(
            List<CameraInfo> cameras) {
        List<CameraInfo> result = new ArrayList<>();
        for (CameraInfo camera : cameras) {
            // One non-internal entry throws even after earlier matches, so no partial list is
            // returned.
            if (!(camera instanceof CameraInfoInternal)) {
                throw new IllegalArgumentException(
                        "The camera info doesn't contain internal implementation.");
            }

            Number id = ((CameraInfoInternal) camera).getCameraId();
            if (id != null && id.intValue() == cameraId) {
                result.add(camera);
            }
        }
        return result;
    }

    public int getCameraId() {
        return cameraId;
    }
}
