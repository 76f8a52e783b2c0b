// Stand-in for PSPDFKit (not served by Maven Central): receives the viewer's document events.
package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;

/**
 * Unlike PSPDFKit's DocumentListener, this stub has no onDocumentSave, onDocumentClick or
 * onDocumentZoomed callbacks.
 */
public interface DocumentListener {
    default void onDocumentLoaded(PdfDocument document) {}
    default void onDocumentLoadFailed(Throwable error) {}
    default void onDocumentSaved(PdfDocument document) {}
    default void onDocumentSaveFailed(PdfDocument document, Throwable error) {}
    default void onDocumentSaveCancelled(PdfDocument document) {}
    default boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) { return false; }
    default void onPageChanged(PdfDocument document, int pageIndex) {}
}
