package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class WindowInfoTrackerImplwindowLayoutInfo1 extends AlignedAnnotationHinterDrawable {
    public WindowInfoTrackerImplwindowLayoutInfo1(Drawable drawable, visitFileFailed resources, migrateData configuration) {
        // Passes the drawable, resources and configuration to AlignedAnnotationHinterDrawable,
        // fixing the alignment to the right horizontally and centered vertically.
        super(drawable, resources, configuration, AlignedAnnotationHinterDrawable.HorizontalAlignment.RIGHT, AlignedAnnotationHinterDrawable.VerticalAlignment.CENTER);
    }
}
