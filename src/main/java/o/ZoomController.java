/*
 * Provides digital zoom for a camera2 device by turning a zoom ratio into a centered crop of the
 * sensor's active array. setZoomRatio stores the crop together with the caller's completer.
 * addRequestOption then adds that crop to each request it is given. onCaptureResult completes the
 * completer once a result's request carries exactly that crop. Only one zoom waits at a time: a
 * newer ratio or resetZoom fails the earlier completer with OperationCanceledException.
 */
package o;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

final class ZoomController implements ZoomControls.ZoomImpl {
    /**
     * Completer for the latest pending setZoomRatio; null when no caller is waiting.
     */
    private CallbackToFutureAdapter.Completer<Void> completer;
    private Rect cropRegion = null;
    private final CharacteristicsProvider cameraProperties;
    /**
     * Crop that the pending completer waits to see echoed in a capture result; it is cleared once
     * matched or on reset.
     */
    private Rect pendingCropRegion = null;

    ZoomController(CharacteristicsProvider cameraProperties) {
        this.cameraProperties = cameraProperties;
    }

    @Override // o.ZoomControls.ZoomImpl
    public final float getMaxZoom() {
        // If the characteristic is absent, the maximum is 1. A reported maximum below the minimum
        // is raised to the minimum, so the returned maximum is never below getMinZoom().
        Float f = (Float) this.cameraProperties.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (f == null) {
            return 1.0f;
        }
        if (f.floatValue() < getMinZoom()) {
            return getMinZoom();
        }
        return f.floatValue();
    }

    @Override // o.ZoomControls.ZoomImpl
    public final void addRequestOption(CaptureRequestOptions.Builder builder) {
        Rect rect = this.cropRegion;
        // With no zoom set, no crop option is added to the request at all.
        if (rect != null) {
            builder.config.insertOption(CaptureRequestOptions.optionFor(CaptureRequest.SCALER_CROP_REGION), rect);
        }
    }

    @Override // o.ZoomControls.ZoomImpl
    public final void resetZoom() {
        this.cropRegion = null;
        this.pendingCropRegion = null;
        // A caller still waiting on a zoom is failed rather than left pending, because the crop it
        // waited for is no longer added to requests.
        CallbackToFutureAdapter.Completer<Void> completer = this.completer;
        if (completer != null) {
            completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
            this.completer = null;
        }
    }

    @Override // o.ZoomControls.ZoomImpl
    public final void setZoomRatio(float f, CallbackToFutureAdapter.Completer<Void> completer) {
        // The crop is always derived from the full active array, not from the current crop, so
        // ratios are absolute: setting 2 and then 2 again gives 2x, not 4x.
        this.cropRegion = computeZoomCropRegion(getSensorActiveArea(), f);
        // The previous caller is failed before its completer is replaced, so it never stays
        // pending forever.
        CallbackToFutureAdapter.Completer<Void> previousCompleter = this.completer;
        if (previousCompleter != null) {
            previousCompleter.setException(new CameraControl.OperationCanceledException("There is a new zoomRatio being set"));
        }
        this.pendingCropRegion = this.cropRegion;
        this.completer = completer;
    }

    @Override // o.ZoomControls.ZoomImpl
    public final void onCaptureResult(TotalCaptureResult totalCaptureResult) {
        Rect rect;
        if (this.completer != null) {
            // A result without a request counts as carrying no crop and cannot complete the
            // pending zoom.
            if (totalCaptureResult.getRequest() == null) {
                rect = null;
            } else {
                rect = totalCaptureResult.getRequest().get(CaptureRequest.SCALER_CROP_REGION);
            }
            Rect rect2 = this.pendingCropRegion;
            // Only an exact Rect match completes the zoom; results from requests that lack the new
            // crop leave the completer waiting.
            if (rect2 != null && rect2.equals(rect)) {
                this.completer.set(null);
                this.completer = null;
                this.pendingCropRegion = null;
            }
        }
    }

    @Override // o.ZoomControls.ZoomImpl
    public final float getMinZoom() {
        return 1.0f;
    }

    @Override // o.ZoomControls.ZoomImpl
    public final Rect getCropRegion() {
        Rect rect = this.cropRegion;
        // With no zoom set, the whole active array is the effective crop.
        return rect == null ? getSensorActiveArea() : rect;
    }

    private Rect getSensorActiveArea() {
        return this.cameraProperties.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    }

    /**
     * Example: a 4000x3000 active array at ratio 2 gives a 2000x1500 crop offset by (1000, 750),
     * that is Rect(1000, 750, 3000, 2250); the int casts truncate any fractions.
     */
    private static Rect computeZoomCropRegion(Rect rect, float f) {
        float width = ((float) rect.width()) / f;
        float height = ((float) rect.height()) / f;
        float width2 = (((float) rect.width()) - width) / 2.0f;
        float height2 = (((float) rect.height()) - height) / 2.0f;
        return new Rect((int) width2, (int) height2, (int) (width2 + width), (int) (height2 + height));
    }
}
