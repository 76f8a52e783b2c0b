/*
 * Chooses one auto-exposure target frame-rate range from the camera's characteristics when the
 * object is built. The choice is kept for getFpsRange to return. Each reported range is first
 * normalized to frames per second, and then the range with an upper bound of 30 and the lowest
 * lower bound wins. The static isLegacyHardware check reads the same characteristics map on its
 * own.
 */
package o;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

public class FpsRangeSelector implements FpsRangeProvider {

    private final Range<Integer> fpsRange;

    public FpsRangeSelector(CharacteristicsMap cameraCharacteristics) {
        Range<Integer>[] availableFps = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

        this.fpsRange = selectBestRange(availableFps);
    }

    static boolean isLegacyHardware(CharacteristicsMap cameraCharacteristics) {
        Integer supportedHardwareLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // A missing hardware level counts as not legacy.
        return supportedHardwareLevel != null && supportedHardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }

    public Range<Integer> getFpsRange() {
        return fpsRange;
    }

    private Range<Integer> selectBestRange(Range<Integer>[] availableRanges) {
        // Null or empty input leaves fpsRange null. So does a list with no range whose normalized
        // upper bound is 30.
        if (availableRanges == null || availableRanges.length == 0) {
            return null;
        }

        Range<Integer> bestRange = null;
        for (Range<Integer> fpsRange : availableRanges) {
            fpsRange = normalizeRange(fpsRange);
            if (fpsRange.getUpper() == 30) {
                // For inputs [15,30], [30,30] and [7500,30000], the last normalizes to [7,30] and
                // is chosen over [15,30] because 7 is lower. Ties keep the earlier range.
                if (bestRange == null || fpsRange.getLower() < bestRange.getLower()) {
                    bestRange = fpsRange;
                }
            }
        }
        return bestRange;
    }

    private Range<Integer> normalizeRange(Range<Integer> range) {
        Integer upper = range.getUpper();
        Integer lower = range.getLower();

        // Some devices report ranges scaled by 1000
        if (range.getUpper() >= 1000) {
            // Each bound is scaled on its own with integer division, so [15,30000] becomes [15,30]
            // and 7500 becomes 7.
            upper = range.getUpper() / 1000;
        }
        if (range.getLower() >= 1000) {
            lower = range.getLower() / 1000;
        }

        return new Range<>(lower, upper);
    }
}
