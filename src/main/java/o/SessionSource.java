package o;

import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.core.impl.SessionConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents an opened {@link CaptureSession} and its {@link OutputSurface}s.
 */
public class SessionSource implements SessionProvider {
    private final CaptureSession session;
    private final List<OutputSurface> surfaces;
    /**
     * Represents if this session source has been marked as configured.
     *
     * <p>This value is only ever set to true.
     */
    private volatile boolean configured = false;

    /**
     * Volatile so a write on one thread is visible on others; null until setSessionConfig runs.
     */
    private volatile SessionConfig sessionConfig;

    public SessionSource(CaptureSession opened, List<OutputSurface> set) {
        // Only a session already in OPENED state is accepted; any other state throws
        // IllegalArgumentException.
        boolean isOpened = opened.mState == CaptureSession.State.OPENED;
        String errorMessage =
                "CaptureSession state must be OPENED. Current state:"
                        + opened.mState;
        if (!isOpened) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        this.session = opened;
        // The copy keeps later changes to the caller's list out, and callers cannot modify the
        // stored list.
        this.surfaces = Collections.unmodifiableList(new ArrayList<>(set));
    }

    /**
     * Marks this session source as configured.
     */
    public void markConfigured() {
        configured = true;
    }

    public void setSessionConfig(final SessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }
}
