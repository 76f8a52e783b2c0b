/*
 * Action that, when run, calls c() on the ProtoBufTypeBuilder field of the given PdfReaderView.
 */
package o;

import com.pspdfkit.ui.PdfReaderView;

public final class ReaderViewAction
implements Action {
    private PdfReaderView readerView;

    public ReaderViewAction(PdfReaderView pdfReaderView) {
        this.readerView = pdfReaderView;
    }

    @Override
    public final void run() {
        this.readerView.ProtoBufTypeBuilder.c();
    }
}
