// Stand-in for PSPDFKit (not served by Maven Central): the search panel over the pages. The stand-in's documents hold no
// extracted text, so a search finds nothing and the panel only opens and closes.
package com.pspdfkit.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

public class ModularSearchView extends FrameLayout implements DocumentListener {
    private SearchViewListener listener;
    private PdfDocument document;

    public ModularSearchView(Context context) {
        super(context);
        EditText query = new EditText(context);
        query.setSingleLine(true);
        query.setHint(android.R.string.search_go);
        addView(query, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSearchViewListener(SearchViewListener listener) { this.listener = listener; }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) { this.document = document; }

    public boolean isDisplayed() { return getVisibility() == View.VISIBLE; }

    public void show() { setVisibility(View.VISIBLE); }

    public void hide() {
        setVisibility(View.GONE);
        if (listener != null) listener.onSearchCleared();
    }
}
