/*
 * Implements DrmSession with fixed answers: the stored exception, no crypto config or key status,
 * no secure decoder need and a default scheme UUID. Both dispatcher methods have empty bodies.
 */
package o;

import androidx.media3.exoplayer.drm.DrmSession;

import java.util.Map;
import java.util.UUID;

// Session that permanently reports the given error.
public final class DrmSessionWrapper implements DrmSession {
    private final DrmSessionException sessionException;

    public DrmSessionWrapper(DrmSessionException drmSessionException) {
        this.sessionException = drmSessionException;
    }

    @Override
    public final int getState() {
        // In Media3's DrmSession, state 1 is STATE_ERROR, which agrees with getError returning the
        // stored exception.
        return 1;
    }

    @Override
    public final DrmSessionException getError() {
        return this.sessionException;
    }

    @Override
    public final DrmCryptoConfig getCryptoConfig() {
        return null;
    }

    @Override
    public final Map<String, String> queryKeyStatus() {
        // Returns null rather than an empty map, so callers must check for null before reading key
        // status.
        return null;
    }

    @Override
    public final boolean playClearSamplesWithoutKeys() {
        return false;
    }

    @Override
    public final boolean requiresSecureDecoder(String str) {
        return false;
    }

    @Override
    public final void ProtoBufTypeBuilder(DrmEventListener.Dispatcher dispatcher) {
    }

    @Override
    public final void effectTypeIsVoIP(DrmEventListener.Dispatcher dispatcher) {
    }

    @Override
    public final UUID getSchemeUuid() {
        // Reports the shared default UUID, whatever scheme produced the error.
        return MediaConstants.DEFAULT_UUID;
    }
}
