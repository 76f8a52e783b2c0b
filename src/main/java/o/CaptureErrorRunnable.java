/*
 * Carries an image capture failure to a listener as a Runnable. The error code, message and cause
 * are fixed at construction, and each run wraps them in a new ImageCaptureException and hands it
 * to the listener's callback.onError.
 */
package o;

import androidx.camera.core.ImageCaptureException;

public final class CaptureErrorRunnable implements Runnable {
    public final Throwable cause;
    public final int code;
    public final CaptureRequest.Listener listener;
    public final String message;

    @Override // java.lang.Runnable
    public final void run() {
        CaptureErrorRunnable captureErrorRunnable = this;
        captureErrorRunnable.listener.callback.onError(new ImageCaptureException(captureErrorRunnable.code, captureErrorRunnable.message, captureErrorRunnable.cause));
    }

    public CaptureErrorRunnable(CaptureRequest.Listener listener, int i, String str, Throwable th) {
        this.listener = listener;
        this.code = i;
        this.message = str;
        this.cause = th;
    }
}
