/*
 * Adapts an AE precapture task into a CallbackToFutureAdapter resolver. Attaching the completer
 * hands it to the focus-metering control's precapture trigger and only then notifies the task's
 * precapture listener. The returned string labels the resulting future.
 */
package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Triggers AE precapture for the given task and tags the resulting future.
 */
public final class AePreCaptureCompleter implements CallbackToFutureAdapter.Resolver {
    public final CapturePipeline.AePreCaptureTask cameraSession;

    public AePreCaptureCompleter(CapturePipeline.AePreCaptureTask cameraSession) {
        this.cameraSession = cameraSession;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        final CapturePipeline.AePreCaptureTask
                cameraSession = this.cameraSession;
        cameraSession.cameraControl.getFocusMeteringControl().triggerAePrecapture(completer);
        cameraSession.precaptureListener.onPrecaptureTriggered();
        return "AePreCapture";
    }
}
