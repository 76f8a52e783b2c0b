/*
 * Immutable holder for a DRM scheme UUID, its initialization data and a multi-session flag, usable
 * wherever media3 expects a CryptoConfig. The data array is stored by reference, not copied.
 */
package o;

import androidx.media3.common.util.Util;
import androidx.media3.decoder.CryptoConfig;
import java.util.UUID;

public final class DrmInitInfo implements CryptoConfig {
    public static final boolean isAmazon = "Amazon".equals(Util.MANUFACTURER) && ("".equals(Util.MODEL) || "".equals(Util.MODEL));
    public final byte[] data;
    public final boolean multiSession;
    public final UUID uuid;

    public DrmInitInfo(UUID uuid, byte[] bArr, boolean z) {
        this.uuid = uuid;
        this.data = bArr;
        this.multiSession = z;
    }
}
