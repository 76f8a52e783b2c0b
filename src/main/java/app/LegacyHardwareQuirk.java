/*
 * Camera quirk check that reads the reported hardware support level from wrapped camera
 * characteristics.
 */
package app;

import android.hardware.camera2.CameraCharacteristics;

public class LegacyHardwareQuirk implements Quirk {
    static boolean isLegacyHardware(CharacteristicsWrapper characteristics) {
        Integer num = (Integer) characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // A missing level is treated the same as any value other than 2, so only an exact 2
        // returns true.
        if (num == null || num.intValue() != 2) {
            return false;
        }
        return true;
    }
}
