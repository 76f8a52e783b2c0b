/*
 * Action that, when run, installs a PdfReaderView$4 client on the web view and then loads the
 * reader's string field into it as HTML.
 */
package o;

import android.webkit.WebView;

import com.pspdfkit.ui.PdfReaderView;
import com.pspdfkit.ui.PdfReaderView$4;

public final class HtmlContentLoader implements ThrowingAction {
    private PdfReaderView readerView;
    private WebView webView;

    @Override
    public final void run() {
        PdfReaderView reader = this.readerView;
        WebView view = this.webView;
        view.setWebViewClient(new PdfReaderView$4(reader));
        // The base URL, encoding and history URL are all passed as null.
        view.loadDataWithBaseURL(null, reader.native_onBookmarkMouseUpEvent, "text/html", null, null);
    }

    public HtmlContentLoader(PdfReaderView pdfReaderView, WebView webView) {
        this.readerView = pdfReaderView;
        this.webView = webView;
    }
}
