/*
 * Mutable pair of a DrmSession and a FormatHolder, both null until assigned.
 */
package o;


import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.drm.DrmSession;

public final class SessionState {
    public DrmSession drmSession;
    public FormatHolder formatHolder;
}
