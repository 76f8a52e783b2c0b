/*
 * Click listener that reports a page change from a static thumbnail bar. On each click it reads
 * the bar's removeAppearanceStreamGenerator listener and, if set, calls onPageChanged with the bar
 * and the value of pageSource.a().
 */
package o;

import android.view.View;

import com.pspdfkit.internal.up;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailClickHandler
        implements View.OnClickListener {
    private PdfStaticThumbnailBar thumbnailBar;
    private up pageSource;

    @Override
    public final void onClick(View v) {
        PdfStaticThumbnailBar thumbnailBar = this.thumbnailBar;
        up pageSource = this.pageSource;
        ThumbnailBarListeners.PageChangeListener listener = thumbnailBar.removeAppearanceStreamGenerator;
        // With no listener set, the click is ignored.
        if (listener != null) {
            listener.onPageChanged(thumbnailBar, pageSource.a());
        }
    }

    public ThumbnailClickHandler(PdfStaticThumbnailBar thumbnailBar, up pageSource) {
        this.thumbnailBar = thumbnailBar;
        this.pageSource = pageSource;
    }
}
