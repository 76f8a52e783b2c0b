/*
 * DocumentListener whose callbacks all do nothing. Because the class is not final, a subclass can
 * override only the callbacks it needs.
 */
package o;

import android.graphics.PointF;
import android.view.MotionEvent;

public class NoOpDocumentListener implements DocumentListener {
    @Override
    public void onDocumentLoaded(Document document) {
    }

    @Override
    public void onDocumentLoadFailed(Throwable th) {
    }

    @Override
    public boolean onDocumentSave(Document document, DeserializedMemberScopeImplementation implementation) {
        // The save callback returns true, and both click callbacks return false. These are the
        // only callbacks with a result.
        return true;
    }

    @Override
    public void onDocumentSaveCancelled(Document document) {
    }

    @Override
    public void onDocumentSaveFailed(Document document, Throwable th) {
    }

    @Override
    public void onDocumentSaved(Document document) {
    }

    @Override
    public void onDocumentZoomed(Document document, int i, float f) {
    }

    @Override
    public void onPageChanged(Document document, int i) {
    }

    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @Override
    public boolean onPageClick(Document document, int i, MotionEvent motionEvent, PointF pointF, PageClickTarget target) {
        return false;
    }

    @Override
    public void onPageUpdated(Document document, int i) {
    }
}
