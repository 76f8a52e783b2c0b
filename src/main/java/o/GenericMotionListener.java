package o;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Listener for motion events on a document page.
 */
public interface GenericMotionListener {

    /**
     * Callback for a motion event seen on the document.
     *
     * @param document Document being displayed.
     * @param pageIndex Page index of where the event occurred.
     * @param event The motion event.
     * @param pointInPageCoordinates Location of the event in the coordinates of the page.
     * @param annotation Annotation at the location of the event.
     */
    boolean onGenericMotion(PdfDocument document, int pageIndex,
                            MotionEvent event, PointF pointInPageCoordinates,
                            Annotation annotation);

}
