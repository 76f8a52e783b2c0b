/*
 * Reports whether the device's model, in upper case, is one of two listed Pixel 3a names and the
 * given camera's LENS_FACING is the back-facing value.
 */
package o;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CameraFacingWorkaround implements Quirk {
    private static final List<String> PIXEL_3A_MODELS = Arrays.asList("PIXEL 3A", "PIXEL 3A XL");

    /** Whether the device is a Pixel 3a model and the given camera faces back. */
    static boolean isPixel3aBackCamera(CameraCharacteristicsAccessor cameraCharacteristics) {
        // Upper-casing with Locale.US makes the match ignore the case of Build.MODEL whatever the
        // device locale.
        if (PIXEL_3A_MODELS.contains(Build.MODEL.toUpperCase(Locale.US))) {
            int facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
            return facing == CameraMetadata.LENS_FACING_BACK;
        } else {
            return false;
        }
    }
}
