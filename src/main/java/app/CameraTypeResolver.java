package app;

public class CameraTypeResolver {
    // A device-wide override wins over a camera-specific one; without either the type is 3.
    public int resolveType(String str, CharacteristicsWrapper characteristics) {
        DeviceTypeOverride deviceOverride = DeviceOverrides.get(DeviceTypeOverride.class);
        if (deviceOverride != null) {
            return deviceOverride.getType();
        }
        CameraTypeOverride cameraOverride = CameraOverrides.forCamera(str, characteristics).get(CameraTypeOverride.class);
        return cameraOverride != null ? cameraOverride.getType() : 3;
    }
}
