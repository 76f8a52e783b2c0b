/*
 * Result check for a capture pipeline listener that reports whether a TotalCaptureResult is ready.
 * It calls the static ResultTask.isResultReady, while the ResultTask given to the constructor is
 * only stored as predicate.
 */
package o;

import android.hardware.camera2.TotalCaptureResult;

public final class ResultReadyCheck implements CapturePipeline.ResultListener.ResultCheck {
    public final CapturePipeline.ResultTask predicate;

    @Override // o.CapturePipeline.ResultListener.ResultCheck
    public final boolean check(TotalCaptureResult totalCaptureResult) {
        return CapturePipeline.ResultTask.isResultReady(totalCaptureResult);
    }

    public ResultReadyCheck(CapturePipeline.ResultTask resultTask) {
        this.predicate = resultTask;
    }
}
