package o;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.List;

/**
 * A class that handles force close DeferrableSurfaces in surface related quirks.
 */
public class ForceCloseDeferrableSurfaces {

    private final boolean mHasImageCaptureQuirk;

    private final boolean mHasPreviewStretchQuirk;

    private final boolean mHasSurfaceFlickerQuirk;

    public ForceCloseDeferrableSurfaces(QuirkSource deviceQuirks, QuirkSource cameraQuirks) {
        // The image capture quirk is read from the camera quirks. The other two are read from the
        // device quirks.
        mHasImageCaptureQuirk = cameraQuirks.hasQuirk(ImageCaptureQuirk.class);
        mHasPreviewStretchQuirk = deviceQuirks.hasQuirk(PreviewStretchQuirk.class);
        mHasSurfaceFlickerQuirk = deviceQuirks.hasQuirk(SurfaceFlickerQuirk.class);
    }

    public boolean hasQuirks() {
        return mHasImageCaptureQuirk || mHasPreviewStretchQuirk || mHasSurfaceFlickerQuirk;
    }

    /**
     * Force closes DeferrableSurfaces when any of the quirks is present.
     *
     * @param deferrableSurfaces The DeferrableSurface to be force closed.
     */
    public void forceClose(List<DeferrableSurface> deferrableSurfaces) {
        // Without any quirk this does nothing. A null list is accepted and ignored.
        if (!hasQuirks() || deferrableSurfaces == null) {
            return;
        }
        for (DeferrableSurface deferrableSurface : deferrableSurfaces) {
            // Applied to every surface in list order. A single log line follows, however many
            // surfaces there are.
            deferrableSurface.close();
        }
        CameraLogger.d("ForceCloseDeferrableSurface", "deferrableSurface closed");
    }
}
