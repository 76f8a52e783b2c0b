/*
 * Consumer that casts each received object to a dispatcher and passes it, with a fixed mode of 3,
 * to a static DefaultDrmSession method.
 */
package o;

import androidx.media3.exoplayer.drm.DefaultDrmSession;

public final class DrmEventForwarder implements ObjectConsumer {
    public final int mode;

    public DrmEventForwarder() {
        this.mode = 3;
    }

    @Override
    public final void accept(Object obj) {
        DefaultDrmSession.effectTypeIsVoIP(this.mode, (DrmSessionEvents.Dispatcher) obj);
    }
}
