// Stand-in for CameraX's androidx.camera.view.PreviewView (camera-view is not served): shows the camera
// stand-in's frames in an ImageView.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.camera.core.Preview;

/**
 * Shows frames as ImageView bitmaps; CameraX's PreviewView renders through a SurfaceView or
 * TextureView.
 */
public class PreviewView extends FrameLayout {
    private final ImageView frameView;
    private final Preview.SurfaceProvider surfaceProvider;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceProvider = frameView::setImageBitmap;
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
