/*
 * Wraps an android OutputConfiguration that OutputConfigurationWrapper holds as a plain Object,
 * either given directly or built from a Surface. The type is checked only when
 * getOutputConfiguration runs, and setPhysicalCameraId goes through it.
 */
package app;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

class BasicOutputConfiguration extends OutputConfigurationWrapper {

    /**
     * Accepts any object, null included; a wrong type fails later in getOutputConfiguration.
     */
    BasicOutputConfiguration(Object outputConfiguration) {
        super(outputConfiguration);
    }

    BasicOutputConfiguration(Surface surface) {
        super(new OutputConfiguration(surface));
    }

    static BasicOutputConfiguration of(OutputConfiguration outputConfiguration) {
        return new BasicOutputConfiguration(outputConfiguration);
    }

    @Override
    public String getPhysicalCameraId() {
        return null;
    }

    /**
     * Sets the physical camera ID.
     *
     * @param idString Unique String representing the physical device
     */
    @Override
    public void setPhysicalCameraId(String idString) {
        ((OutputConfiguration) getOutputConfiguration()).setPhysicalCameraId(idString);
    }

    @Override
    public Object getOutputConfiguration() {
        // A null field also fails this instanceof test and throws.
        if (!(this.outputConfiguration instanceof OutputConfiguration)) {
            throw new IllegalArgumentException();
        }

        return this.outputConfiguration;
    }
}
