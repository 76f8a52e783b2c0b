/*
 * Offers one camera capture result to every listener of a session callback and removes each
 * listener that returns true.
 */
package o;

import android.hardware.camera2.TotalCaptureResult;

import java.util.HashSet;

public final class RemoveMatchingItemsTask implements Runnable {
    public final TotalCaptureResult captureResult;
    public final CameraControlCallbacks.SessionCallback holder;

    @Override
    public final void run() {
        CameraControlCallbacks.SessionCallback callback = this.holder;
        TotalCaptureResult totalCaptureResult = this.captureResult;
        // Matches are gathered first and removed after the loop, because removing from a standard
        // collection while iterating it throws ConcurrentModificationException.
        HashSet hashSet = new HashSet();
        for (CameraControlCallbacks.ResultListener listener : callback.listeners) {
            if (listener.onCaptureResult(totalCaptureResult)) {
                hashSet.add(listener);
            }
        }
        // When no listener matched, the list is left untouched.
        if (!hashSet.isEmpty()) {
            callback.listeners.removeAll(hashSet);
        }
    }

    public RemoveMatchingItemsTask(CameraControlCallbacks.SessionCallback callback, TotalCaptureResult totalCaptureResult) {
        this.holder = callback;
        this.captureResult = totalCaptureResult;
    }
}
