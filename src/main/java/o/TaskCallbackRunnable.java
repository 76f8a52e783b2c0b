/*
 * Runnable that passes its stored InitTask to the callback when run, so the call can be posted to
 * an executor or handler.
 */
package o;

import androidx.camera.core.impl.SessionConfig;

public final class TaskCallbackRunnable implements Runnable {
    public final SessionConfig.effectTypeIsVoIP callback;
    public final InitTask task;

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.native_onBookmarkMouseUpEvent(this.task);
    }

    public TaskCallbackRunnable(InitTask initTask, SessionConfig.effectTypeIsVoIP callback) {
        this.task = initTask;
        this.callback = callback;
    }
}
