/*
 * Reads the FpsRangeQuirk once at construction. When the quirk is present, applyTo inserts its
 * range as the CONTROL_AE_TARGET_FPS_RANGE option on each builder. With no quirk, or a null range
 * from it, applyTo leaves the builder untouched.
 */
package app;

import android.hardware.camera2.CaptureRequest;
import android.util.Range;

public class TargetFpsRangeApplier {
    private final Range<Integer> fpsRange;

    public TargetFpsRangeApplier(CameraQuirks cameraProperties) {
        FpsRangeQuirk fpsRangeQuirk = cameraProperties.get(
                FpsRangeQuirk.class);
        if (fpsRangeQuirk == null) {
            fpsRange = null;
        } else {
            fpsRange = fpsRangeQuirk.getFpsRange();
        }
    }

    public void applyTo(CaptureRequestConfig.Builder builder) {
        if (fpsRange != null) {
            builder.options.insertOption(
                    CaptureRequestConfig.createCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE),
                    fpsRange);
        }
    }
}
