package o;

import java.util.UUID;

public final class DrmInitInfo implements CryptoConfig {
    public static final boolean isAmazon = "Amazon".equals(DeviceInfo.manufacturer) && ("".equals(DeviceInfo.model) || "".equals(DeviceInfo.model));
    public final byte[] data;
    public final boolean multiSession;
    public final UUID uuid;

    public DrmInitInfo(UUID uuid, byte[] bArr, boolean z) {
        this.uuid = uuid;
        this.data = bArr;
        this.multiSession = z;
    }
}
