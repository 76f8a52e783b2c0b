/*
 * Runnable that matches the thumbnail bar's queued page indices against its child ImageViews and
 * calls aIO_ on each match. It then clears that queue, removes every stored callback from the bar
 * and clears the callback collection.
 */
package o;

import android.widget.ImageView;

import com.pspdfkit.R;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailBarRefresher implements Runnable {

    private PdfStaticThumbnailBar thumbnailBar;

    public ThumbnailBarRefresher(PdfStaticThumbnailBar thumbnailBar) {
        this.thumbnailBar = thumbnailBar;
    }

    @Override
    public final void run() {

        PdfStaticThumbnailBar bar = this.thumbnailBar;

        // A page with no matching child is simply dropped when the queue is cleared below; a page
        // tagged on several children is handled for each of them.
        for (Integer pendingPage : bar.ProtoBufTypeBuilder) {
            int pageIndex = pendingPage.intValue();
            int childCount = bar.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                ImageView child = (ImageView) bar.getChildAt(i);
                // Children without a page-index tag are skipped, and the cast assumes any tag
                // present is an Integer.
                Object tag = child.getTag(R.id.pspdf__tag_key_page_index);
                if (tag != null && ((Integer) tag).intValue() == pageIndex) {
                    bar.aIO_(child, pageIndex, false, false);
                }
            }
        }

        bar.ProtoBufTypeBuilder.clear();

        // Each stored Runnable is removed from the bar's message queue before the collection is
        // cleared, so none of them runs later.
        for (Runnable runnable : bar.findIgnoreUnknownProperties) {
            bar.removeCallbacks(runnable);
        }

        bar.findIgnoreUnknownProperties.clear();
    }
}
