// Stand-in for PSPDFKit (not served by Maven Central): a full-screen list of the document's pages to pick one from.
package com.pspdfkit.ui.thumbnail;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

public class ThumbnailGrid extends ScrollView implements DocumentListener {
    public interface OnPageClickListener { void onPageClick(ThumbnailGrid grid, int pageIndex); }

    private final LinearLayout column;
    private OnPageClickListener onPageClickListener;

    public ThumbnailGrid(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setOnPageClickListener(OnPageClickListener listener) { this.onPageClickListener = listener; }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        PageThumbnails.fill(column, document, 160, pageIndex -> {
            if (onPageClickListener != null) onPageClickListener.onPageClick(this, pageIndex);
        });
    }

    @Override public void onPageChanged(PdfDocument document, int pageIndex) { PageThumbnails.mark(column, pageIndex); }

    public boolean isDisplayed() { return getVisibility() == View.VISIBLE; }

    public void show() { setVisibility(View.VISIBLE); }

    public void hide() { setVisibility(View.INVISIBLE); }
}
