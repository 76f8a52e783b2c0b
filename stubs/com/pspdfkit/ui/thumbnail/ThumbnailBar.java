// Stand-in for PSPDFKit (not served by Maven Central): a scrolling row of page thumbnails; picking one reports its page.
package com.pspdfkit.ui.thumbnail;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;

public class ThumbnailBar extends HorizontalScrollView {
    public interface OnPageChangedListener { void onPageChanged(ThumbnailBar bar, int pageIndex); }

    public final ThumbnailBarController controller = new ThumbnailBarController(this);
    private final LinearLayout row;
    private OnPageChangedListener onPageChangedListener;

    public ThumbnailBar(Context context) {
        super(context);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) { this.onPageChangedListener = listener; }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        PageThumbnails.fill(row, document, 64, pageIndex -> {
            if (onPageChangedListener != null) onPageChangedListener.onPageChanged(this, pageIndex);
        });
        markPage(0);
    }

    void markPage(int pageIndex) { PageThumbnails.mark(row, pageIndex); }
}
