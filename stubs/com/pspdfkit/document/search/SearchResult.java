// Stand-in for PSPDFKit (not served by Maven Central): one place where a search found its text.
package com.pspdfkit.document.search;

import android.graphics.RectF;
import java.util.List;

public class SearchResult {
    public final int pageIndex;
    public final TextBlock textBlock;

    public SearchResult(int pageIndex, TextBlock textBlock) {
        this.pageIndex = pageIndex;
        this.textBlock = textBlock;
    }

    public static class TextBlock {
        public final String text;
        public final List<RectF> bounds;

        public TextBlock(String text, List<RectF> bounds) {
            this.text = text;
            this.bounds = bounds;
        }
    }
}
