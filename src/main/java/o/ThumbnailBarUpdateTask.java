/*
 * Refreshes the static thumbnail bar's one or two thumbnails when called, writing the results
 * straight into the bar's fields.
 */
package o;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class ThumbnailBarUpdateTask implements Callable {
    private PdfStaticThumbnailBar thumbnailBar;

    public ThumbnailBarUpdateTask(PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.thumbnailBar = pdfStaticThumbnailBar;
    }

    @Override
    public final Object call() {
        PdfStaticThumbnailBar pdfStaticThumbnailBar = this.thumbnailBar;
        // A second thumbnail is drawn only when toViewConnectivity is set and effectTypeIsVoIP is
        // neither -1 nor past the last page.
        boolean hasSecond = pdfStaticThumbnailBar.toViewConnectivity != null && pdfStaticThumbnailBar.effectTypeIsVoIP != -1
                && pdfStaticThumbnailBar.effectTypeIsVoIP < pdfStaticThumbnailBar.BuiltInFictitiousFunctionClassFactory.getPageCount();
        // With effectTypeIsVoIP 4 and native_onBookmarkMouseUpEvent 2, OverwritingInputMerger plus
        // a second thumbnail gives first 4 and second 2; otherwise first is 2 and second 4.
        int firstIndex = pdfStaticThumbnailBar.OverwritingInputMerger && hasSecond ? pdfStaticThumbnailBar.effectTypeIsVoIP
                : pdfStaticThumbnailBar.native_onBookmarkMouseUpEvent;
        int secondIndex = firstIndex == pdfStaticThumbnailBar.effectTypeIsVoIP ? pdfStaticThumbnailBar.native_onBookmarkMouseUpEvent : pdfStaticThumbnailBar.effectTypeIsVoIP;
        pdfStaticThumbnailBar.setIconSize = pdfStaticThumbnailBar.aIO_(pdfStaticThumbnailBar.onScreenBlur, firstIndex, false, true);
        if (hasSecond) {
            this.thumbnailBar.r8lambdalFv7snXUTpSTC_Lf8q86qBflY8U_2 = this.thumbnailBar.aIO_(this.thumbnailBar.toViewConnectivity, secondIndex, false, true);
        }

        // The emitted Object holds no data; the results are in the fields set above.
        return Observable.just(new Object());
    }
}
