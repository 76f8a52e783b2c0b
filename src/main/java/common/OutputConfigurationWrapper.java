/*
 * Wraps a camera2 OutputConfiguration, an enabled flag and a physical camera id in a ConfigHolder,
 * which is stored as the base class's target. The getters and the setter reach the holder by
 * casting target. They therefore rely on the target having been built as a ConfigHolder by the
 * Surface constructor or by fromConfiguration. getConfiguration checks the type and throws
 * IllegalArgumentException for any other target, and getSurface goes through getConfiguration.
 */
package common;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

class OutputConfigurationWrapper extends OutputConfigurationBase {

    /**
     * Equality covers all three fields, so two holders over equal configurations still differ if
     * their flags or camera ids differ.
     */
    static final class ConfigHolder {
        final OutputConfiguration configuration;
        boolean enabled;
        String physicalCameraId;

        ConfigHolder(OutputConfiguration configuration) {
            this.configuration = configuration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof ConfigHolder)) {
                return false;
            }
            ConfigHolder configHolder = (ConfigHolder) obj;
            if (Objects.equals(this.configuration, configHolder.configuration) && this.enabled == configHolder.enabled && Objects.equals(this.physicalCameraId, configHolder.physicalCameraId)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            int i = this.configuration.hashCode() ^ 31;
            // (i << 5) - i equals i * 31. Each field is XORed into the running value after that
            // multiplication, and a null camera id contributes 0.
            int i2 = (this.enabled ? 1 : 0) ^ ((i << 5) - i);
            String str = this.physicalCameraId;
            return (str == null ? 0 : str.hashCode()) ^ ((i2 << 5) - i2);
        }
    }

    OutputConfigurationWrapper(Surface surface) {
        this(new ConfigHolder(new OutputConfiguration(surface)));
    }

    static OutputConfigurationWrapper fromConfiguration(OutputConfiguration outputConfiguration) {
        return new OutputConfigurationWrapper(new ConfigHolder(outputConfiguration));
    }

    @Override // common.OutputConfigurationBase
    public void setPhysicalCameraId(String str) {
        ((ConfigHolder) this.target).physicalCameraId = str;
    }

    @Override // common.OutputConfigurationBase
    public String getPhysicalCameraId() {
        return ((ConfigHolder) this.target).physicalCameraId;
    }

    @Override // common.OutputConfigurationBase
    public Surface getSurface() {
        return ((OutputConfiguration) getConfiguration()).getSurface();
    }

    /**
     * Accepts any object as the target, but only a ConfigHolder target works with the accessors
     * below.
     */
    OutputConfigurationWrapper(Object obj) {
        super(obj);
    }

    @Override // common.OutputConfigurationBase
    public Object getConfiguration() {
        if (this.target instanceof ConfigHolder) {
            return ((ConfigHolder) this.target).configuration;
        }
        throw new IllegalArgumentException();
    }
}
