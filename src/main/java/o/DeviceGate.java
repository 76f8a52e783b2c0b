/*
 * Answers feature checks from a CustomOption found in OptionRegistry. When no such option is
 * registered, the default counts as enabled.
 */
package o;

public class DeviceGate {
    public boolean isDefaultEnabled() {
        CustomOption customOption = OptionRegistry.find(CustomOption.class);
        return customOption == null ? true : customOption.isEnabled(OptionKeys.DEFAULT);
    }

    public boolean isEnabled(ConcurrentHashMapKeySetView another) {
        CustomOption customOption = OptionRegistry.find(CustomOption.class);
        if (customOption == null || customOption.isEnabled(OptionKeys.DEFAULT)) {
            // isEnabled also needs the flags to be exactly 256. Any other value, or a disabled
            // default, gives false.
            if (another.getFlags() == 256) {
                return true;
            }
            return false;
        }
        return false;
    }
}
