/*
 * Function adapter that casts each input to String and returns what the held reader view's aHH_
 * yields for that string and its findIgnoreUnknownProperties value.
 */
package o;

import com.pspdfkit.ui.PdfReaderView;

public final class MediaUtils implements r8lambdaF_5rZJYcEuR8axiTG6Ln66889G8 {
    private PdfReaderView pdfReaderView;


    @Override
    public final Object apply(Object obj) {
        PdfReaderView pdfReaderView2 = this.pdfReaderView;
        return pdfReaderView2.aHH_(pdfReaderView2.findIgnoreUnknownProperties, (String) obj);
    }

    public MediaUtils(PdfReaderView pdfReaderView2) {
        this.pdfReaderView = pdfReaderView2;
    }
}
