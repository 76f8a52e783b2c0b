/*
 * Runnable that releases one DefaultDrmSessionManager.findIgnoreUnknownProperties holder. Unless
 * the holder's flag is already set, it calls ProtoBufTypeBuilder on the holder's session, if there
 * is one, and removes the holder from the manager's collection.
 */
package o;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;

public final class DrmSessionReleaser implements Runnable {
    public final DefaultDrmSessionManager.findIgnoreUnknownProperties holder;

    @Override
    public final void run() {
        DefaultDrmSessionManager.findIgnoreUnknownProperties reference = this.holder;
        if (!reference.findIgnoreUnknownProperties) {
            DrmSession drmSession = reference.effectTypeIsVoIP;
            if (drmSession != null) {
                drmSession.ProtoBufTypeBuilder(reference.ProtoBufTypeBuilder);
            }
            DefaultDrmSessionManager.findIgnoreUnknownProperties(reference.this$0).remove(reference);
            // The flag is set last, which makes every later run of this runnable a no-op.
            reference.findIgnoreUnknownProperties = true;
        }
    }

    public DrmSessionReleaser(DefaultDrmSessionManager.findIgnoreUnknownProperties reference) {
        this.holder = reference;
    }
}
