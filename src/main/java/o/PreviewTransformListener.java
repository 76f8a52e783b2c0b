/*
 * Reacts to each transformation-info update from a surface request: it logs the info, then passes
 * the info, the request's sT_() value and a flag derived from the camera to the enclosing preview
 * view's onScreenBlur object. Next it sets that view's toViewConnectivity flag, and finally it
 * calls its removeAppearanceStreamGenerator and onScreenBlur methods in that order.
 */
package o;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewView$2;

public final class PreviewTransformListener implements SurfaceRequest.TransformationInfoListener {
    public final PreviewView$2 previewView;
    public final CameraInternal cameraInternal;
    public final SurfaceRequest surfaceRequest;

    @Override
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        PreviewView$2 previewView = this.previewView;
        CameraInternal camera = this.cameraInternal;
        SurfaceRequest request = this.surfaceRequest;
        CameraLogger.debug("PreviewView", "Preview transformation info updated. " + transformationInfo);
        boolean isFrontCamera = true;
        // The flag starts true and is cleared whenever the camera's
        // removeAppearanceStreamGenerator() value is non-zero.
        if (camera.effectTypeIsVoIP().removeAppearanceStreamGenerator().intValue() != 0) {
            isFrontCamera = false;
        }
        previewView.this$0.onScreenBlur.wY_(transformationInfo, request.sT_(), isFrontCamera);
        // True when findIgnoreUnknownProperties() is -1 or the current effectTypeIsVoIP backend is
        // a SurfaceViewBackend, false otherwise.
        if (transformationInfo.findIgnoreUnknownProperties() == -1 || (previewView.this$0.effectTypeIsVoIP != null && (previewView.this$0.effectTypeIsVoIP instanceof SurfaceViewBackend))) {
            previewView.this$0.toViewConnectivity = true;
        } else {
            previewView.this$0.toViewConnectivity = false;
        }
        previewView.this$0.removeAppearanceStreamGenerator();
        previewView.this$0.onScreenBlur();
    }

    public PreviewTransformListener(PreviewView$2 previewView, CameraInternal cameraInternal, SurfaceRequest surfaceRequest) {
        this.previewView = previewView;
        this.cameraInternal = cameraInternal;
        this.surfaceRequest = surfaceRequest;
    }
}
