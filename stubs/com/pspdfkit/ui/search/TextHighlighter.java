// Stand-in for PSPDFKit (not served by Maven Central): paints a translucent box over each search hit on its page.
package com.pspdfkit.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import java.util.ArrayList;
import java.util.List;

public class TextHighlighter extends PdfDrawableProvider {
    private final List<SearchResult> results = new ArrayList<>();
    private SearchResult selected;

    public TextHighlighter(Context context) {}

    public void clear() {
        results.clear();
        selected = null;
        notifyDrawablesChanged();
    }

    public void highlightResult(SearchResult result) {
        selected = result;
        notifyDrawablesChanged();
    }

    public void highlightResults(List<SearchResult> more) {
        results.addAll(more);
        notifyDrawablesChanged();
    }

    @Override
    public List<Drawable> getDrawablesForPage(int pageIndex) {
        List<Drawable> drawables = new ArrayList<>();
        for (SearchResult result : results) {
            if (result.pageIndex != pageIndex) continue;
            for (RectF r : result.textBlock.bounds) {
                ColorDrawable box = new ColorDrawable(result == selected ? Color.argb(128, 255, 165, 0) : Color.argb(96, 255, 235, 59));
                box.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                drawables.add(box);
            }
        }
        return drawables;
    }
}
