/*
 * Callback that makes a PSPDFKit document view show the fragment's document and then moves the
 * fragment to a saved page index.
 */
package app;

import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.ui.PdfFragment;

public final class RestorePageIndexAction implements com.pspdfkit.internal.kj.c
{
    private PdfFragment.native_onBookmarkMouseUpEvent event;
    private int pageIndex;
    
    @Override
    public final void a(final DocumentView documentView) {
        final PdfFragment.native_onBookmarkMouseUpEvent event = this.event;
        final int pageIndex = this.pageIndex;
        // The document view gets the document first, and only then is the saved page set on the
        // fragment.
        documentView.b(event.this$0.document, event.this$0);
        event.this$0.setPageIndex(pageIndex, false);
    }

    public RestorePageIndexAction(final PdfFragment.native_onBookmarkMouseUpEvent event, final int pageIndex) {
        this.event = event;
        this.pageIndex = pageIndex;
    }
}
