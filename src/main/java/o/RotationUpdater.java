/*
 * Sets a config builder's target rotation to a new value, and on a quarter-turn change swaps the
 * stored resolution's width and height to match the new orientation.
 */
package o;

import android.util.Size;

public final class RotationUpdater {
    public static void updateRotation(ConfigHolder.Holder<?, ?, ?> configBuilder, int rotationDegrees) {
        ImageInfo output = (ImageInfo) configBuilder.getOutput();
        int ocrImageInputRotation = output.getTargetRotation(-1);
        // -1 marks an unset rotation, which is always overwritten; an equal rotation is left as it
        // is.
        if (ocrImageInputRotation == -1 || ocrImageInputRotation != rotationDegrees) {
            ((ImageInfo.ResolutionSetter) configBuilder).setRotation(rotationDegrees);
        }
        // A quarter-turn change swaps the requested width and height
        if (ocrImageInputRotation != -1 && rotationDegrees != -1 && ocrImageInputRotation != rotationDegrees && Math.abs(Rotations.toDegrees(rotationDegrees) - Rotations.toDegrees(ocrImageInputRotation)) % 180 == 90) {
            Size requestedResolution = output.getResolution(null);
            // With no stored resolution there is nothing to swap; a difference of 270 degrees also
            // swaps, since 270 % 180 is 90.
            if (requestedResolution != null) {
                ((ImageInfo.ResolutionSetter) configBuilder).setResolution(new Size(requestedResolution.getHeight(), requestedResolution.getWidth()));
            }
        }
    }
}
