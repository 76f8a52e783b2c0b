/*
 * Shows a live Android camera preview on a SurfaceView and sets up the camera for it. openCamera
 * opens the camera at cameraIndex and binds it to the surface holder if one already exists, and
 * surfaceCreated binds the other way round, so either can happen first. findBestPreviewSize needs
 * an open camera and records the chosen size. surfaceChanged later stops the preview, applies
 * focus, flash, size and rotation, then restarts it. releaseCamera frees the camera and marks it
 * released.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.ErrorCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import common.Logger;

import java.io.IOException;
import java.util.List;

public final class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    Listener listener;
    public int cameraIndex = 0;
    private Activity activity;
    private Camera camera;
    private String flashMode = "auto";
    private boolean torchEnabled = false;
    private SurfaceHolder surfaceHolder;
    private PreviewCallback previewCallback = null;
    /**
     * True after releaseCamera and false again after openCamera; some preview calls are skipped
     * while it is set.
     */
    private boolean released;
    /**
     * Preview size in camera pixels chosen by findBestPreviewSize. It is null until that call
     * succeeds, and while it is null surfaceChanged leaves the camera's size settings alone.
     */
    private Integer previewWidth;
    private Integer previewHeight;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, because getDisplayOrientation reads the screen rotation
        // from it; any other context throws ClassCastException here.
        activity = ((Activity) context);
        getHolder().addCallback(this);
    }

    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        Parameters cameraParameters;
        // Nothing is configured until a surface exists, and the whole method does nothing while no
        // camera is open.
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        if (this.camera != null) {
            if (!(this.camera == null || this.released)) {
                // Parameters are changed with the preview stopped; the preview is restarted at the
                // end of this method.
                this.camera.stopPreview();
            }
            if (!(this.camera == null)) {
                try {
                    cameraParameters = this.camera.getParameters();
                    try {
                        // Focus preference is continuous-picture, then macro, then auto; if none
                        // of them is supported, the focus mode is left as it is.
                        List supportedFocusModes = cameraParameters.getSupportedFocusModes();
                        if (supportedFocusModes.contains("continuous-picture")) {
                            cameraParameters.setFocusMode("continuous-picture");
                        } else if (supportedFocusModes.contains("macro")) {
                            cameraParameters.setFocusMode("macro");
                        } else if (supportedFocusModes.contains("auto")) {
                            cameraParameters.setFocusMode("auto");
                        }
                    } catch (Exception e) {
                        Logger.warn(e, "Unable to set Auto Focus");
                    }
                    try {
                        List supportedFlashModes = cameraParameters.getSupportedFlashModes();
                        // Torch wins when it is enabled and supported. Otherwise the chosen flash
                        // mode is used only if the camera lists it, so "on" on a camera without a
                        // flash leaves the mode unchanged.
                        if (this.torchEnabled && supportedFlashModes.contains("torch")) {
                            cameraParameters.setFlashMode("torch");
                        } else if (supportedFlashModes.contains(this.flashMode)) {
                            cameraParameters.setFlashMode(this.flashMode);
                        }
                    } catch (Exception e2) {
                        Logger.warn("Unable to set flash mode: " + e2.getMessage());
                    }
                    // These values are set only by findBestPreviewSize, which prefers a size present
                    // in both the preview and picture lists; the picture size is set only if listed.
                    if (this.previewWidth != null && this.previewHeight != null) {
                        try {
                            cameraParameters.setPreviewSize(this.previewWidth.intValue(), this.previewHeight.intValue());
                            for (Size pictureSize : cameraParameters.getSupportedPictureSizes()) {
                                if (pictureSize.width == this.previewWidth.intValue() && pictureSize.height == this.previewHeight.intValue()) {
                                    cameraParameters.setPictureSize(this.previewWidth.intValue(), this.previewHeight.intValue());
                                    break;
                                }
                            }
                        } catch (Exception e3) {
                            Logger.warn(e3, "Unable to apply camera photo size");
                        }
                    }
                    // Each setting above is guarded on its own, so one failure still lets the
                    // others reach this single setParameters call. A failure here is logged, and
                    // the method goes on to orientation and preview start.
                    this.camera.setParameters(cameraParameters);
                } catch (Exception e4) {
                    Logger.error(e4, "Unable to setCameraParameters.");
                }
            }
            try {
                int displayOrientation = getDisplayOrientation();
                this.camera.setDisplayOrientation(displayOrientation);
            } catch (Exception e42) {
                Logger.warn("Unable to set display orientation: " + String.valueOf(e42));
            }
            // The holder is rebound and the one-shot callback re-armed before startPreview, so the
            // callback can get a frame of the restarted preview.
            setHolder(surfaceHolder);
            setOneShotPreviewCallback(this.previewCallback);
            try {
                if (this.camera == null) {
                    openCamera(this.cameraIndex);
                }
                this.camera.startPreview();
                return;
            } catch (Exception e5) {
                Logger.warn(e5, "Unable to start camera preview!");
            }
        }
    }

    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        if (this.camera != null && !this.released) {
            try {
                this.camera.setPreviewDisplay(surfaceHolder);
                setOneShotPreviewCallback(this.previewCallback);
            } catch (IOException e) {
                Logger.error(e, "Unable to start display");
            }
        }
    }

    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
    }

    protected final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The measured size is the suggested minimum, fitted to each measure spec through
        // resolveSize, and does not depend on the preview's aspect ratio.
        int resolveSize = resolveSize(getSuggestedMinimumHeight(), i2);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), i), resolveSize);
    }

    // Rotation the camera preview needs for the current screen rotation and camera facing.
    private int getDisplayOrientation() {
        int i = 0;
        android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(this.cameraIndex, cameraInfo);
        Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
        // Screen rotation constants 0 to 3 map to 0, 90, 180 and 270 degrees.
        switch (defaultDisplay.getRotation()) {
            case 0:
                break;
            case 1:
                i = 90;
                break;
            case 2:
                i = 180;
                break;
            case 3:
                i = 270;
                break;
            default:
                break;
        }
        // Front cameras (facing 1) add the angles and negate the sum. For example, sensor
        // orientation 270 at rotation 0 gives (360 - 270) % 360 = 90. Back cameras subtract:
        // orientation 90 at rotation 90 gives (90 - 90 + 360) % 360 = 0.
        if (cameraInfo.facing == 1) {
            return (360 - ((cameraInfo.orientation + i) % 360)) % 360;
        }
        return ((cameraInfo.orientation - i) + 360) % 360;
    }

    /**
     * Opens the camera with index i, makes it the current camera and attaches the stored preview
     * callback as a repeating callback. Throws if the open yields null; on success it clears the
     * released flag.
     */
    public final android.hardware.Camera openCamera(int i) throws Exception {
        Camera open = android.hardware.Camera.open(i);
        if (open == null) {
            throw new Exception("Camera not open");
        }
        this.camera = open;
        open.setPreviewCallback(this.previewCallback);
        final CameraSurfaceView preview = this;
        // On a camera error the camera is released, so later calls see no open camera until
        // openCamera runs again.
        open.setErrorCallback(new ErrorCallback() {
            public final void onError(int i, Camera camera) {
                preview.releaseCamera();
                Listener listener = preview.listener;
            }
        });
        // Binds to a surface that was created before the camera opened.
        if (this.surfaceHolder != null) {
            open.setPreviewDisplay(this.surfaceHolder);
        }
        this.released = false;
        return open;
    }

    public final void releaseCamera() {
        if (this.camera != null) {
            // The preview callback is detached before release, and camera is set to null so later
            // calls treat the view as having no camera.
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
            this.released = true;
        }
    }

    public final void setFlashMode(String str) {
        // Only auto, on and off are accepted; null or any other value keeps the previous mode. The
        // mode takes effect at the next surfaceChanged.
        if (str != null) {
            if (str.equals("auto")) {
                this.flashMode = "auto";
            } else if (str.equals("on")) {
                this.flashMode = "on";
            } else if (str.equals("off")) {
                this.flashMode = "off";
            }
        }
    }

    /**
     * Stores the callback without touching the camera. openCamera installs it as a repeating
     * callback, and surfaceChanged or surfaceCreated install it as a one-shot callback.
     */
    public final void setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    public final void setOneShotPreviewCallback(PreviewCallback previewCallback) {
        // With no open camera, the callback is neither installed nor stored.
        if (this.camera != null && !this.released) {
            this.previewCallback = previewCallback;
            this.camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public final void setTorchMode(String str) {
        // Only "on" sets the flag, and no method in this class clears it.
        if (str != null && str.equals("on")) {
            this.torchEnabled = true;
        }
    }

    /**
     * Takes effect at the next openCamera and the next orientation calculation.
     */
    public final void setCameraIndex(int i) {
        this.cameraIndex = i;
    }

    // Picks a preview size that is also a supported picture size, remembers it for the
    // camera parameters and returns it scaled to the requested view dimensions.
    public final Size findBestPreviewSize(int i, int i2) {
        // Returns null when no camera is open, when either requested dimension is zero, or when
        // the size lookup throws.
        if (this.camera == null) {
            return null;
        }
        if (!(i == 0 || i2 == 0)) {
            try {
                List<Size> supportedPreviewSizes = this.camera.getParameters().getSupportedPreviewSizes();
                Size size3;
                if (supportedPreviewSizes != null) {
                    size3 = null;
                    for (Size size4 : supportedPreviewSizes) {
                        // The scan stops at the first preview size that is narrower or shorter
                        // than the request. Among the sizes before that point, the last one that
                        // is also a picture size is kept. If none matches, the first listed
                        // preview size is used.
                        if (size4.width < i || size4.height < i2) {
                            break;
                        }
                        for (Size size32 : this.camera.getParameters().getSupportedPictureSizes()) {
                            if (size4.width == size32.width && size4.height == size32.height) {
                                size3 = size4;
                                break;
                            }
                        }
                    }
                    if (size3 == null) {
                        size3 = supportedPreviewSizes.get(0);
                    }
                } else {
                    size3 = null;
                }
                if (size3 == null) {
                    throw new IOException("Unable to get supported sizes from camera");
                }
                int displayOrientation = getDisplayOrientation();
                // The returned size keeps the chosen aspect ratio: at 90 or 270 degrees the height
                // is recomputed from the requested width, otherwise the width from the height. For
                // example, chosen 1920x1080 with a request of 1000x600 at orientation 0 gives
                // width 1920*600/1080 = 1066, so the result is 1066x600.
                if (displayOrientation != 90 && displayOrientation != 270) {
                    i = (int) ((double) size3.width * i2 / size3.height);
                } else {
                    i2 = (int) ((double) size3.width * i / size3.height);
                }
                // Camera pixels are recorded before the same Size object is overwritten with view
                // dimensions below, and surfaceChanged uses these recorded values.
                this.previewWidth = Integer.valueOf(size3.width);
                this.previewHeight = Integer.valueOf(size3.height);
                size3.width = i;
                size3.height = i2;
                return size3;
            } catch (Exception e) {
                Logger.warn(e, "Unable to apply camera preview size");
            }
        }
        return null;
    }

    public final void setHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        if (this.camera != null) {
            try {
                this.camera.setPreviewDisplay(surfaceHolder);
            } catch (Exception e) {
                Logger.debug("Unable to bind camera to holder", new Object[0]);
            }
        }
    }

    public interface Listener {
    }
}
