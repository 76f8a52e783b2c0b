/*
 * Routes document events to a PdfFragment: actions are executed directly, and annotation events
 * move the fragment to the annotation's page and select it.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.PdfFragment;

public final class FragmentActionListener implements DocumentListeners.OnActionListener, DocumentListeners.OnAnnotationListener {

    private final PdfFragment fragment;

    public FragmentActionListener(PdfFragment fragment) {
        ik.a(fragment, "fragment");
        this.fragment = fragment;
    }

    @Override
    public final void handleAction(ActionEvent event) {
        DocumentAction action = event.action;
        if (action != null) {
            fragment.executeAction(action);
        }

    }

    @Override
    public final void handleAnnotation(TargetAnnotation event) {
        int pageIndex = event.properties.a(1, Integer.MIN_VALUE).intValue();
        // Negative page indices end handling here, so the page and the selection stay unchanged.
        if (pageIndex < 0) {
            return;
        }
        // The page is set before the annotation is selected, and both happen inside the
        // beginNavigation and endNavigation pair.
        fragment.beginNavigation();
        fragment.setPageIndex(pageIndex, false);
        fragment.setSelectedAnnotation(event);
        fragment.endNavigation();

    }

}
