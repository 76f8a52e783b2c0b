// Stand-in for PSPDFKit (not served by Maven Central): fills a row or column with one small rendered image per page.
package com.pspdfkit.ui.thumbnail;

import android.widget.ImageView;
import android.widget.LinearLayout;
import com.pspdfkit.document.PdfDocument;

final class PageThumbnails {
    interface OnPick { void onPick(int pageIndex); }

    private PageThumbnails() {}

    static void fill(LinearLayout row, PdfDocument document, int width, OnPick onPick) {
        row.removeAllViews();
        for (int i = 0; i < document.getPageCount(); i++) {
            final int pageIndex = i;
            ImageView thumbnail = new ImageView(row.getContext());
            thumbnail.setImageBitmap(document.renderPage(i, width));
            thumbnail.setContentDescription(String.valueOf(i + 1));
            thumbnail.setPadding(4, 4, 4, 4);
            thumbnail.setOnClickListener(v -> onPick.onPick(pageIndex));
            row.addView(thumbnail, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    static void mark(LinearLayout row, int pageIndex) {
        for (int i = 0; i < row.getChildCount(); i++) row.getChildAt(i).setAlpha(i == pageIndex ? 1f : 0.6f);
    }
}
