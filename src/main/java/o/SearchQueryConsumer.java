/*
 * Consumer that ignores its argument and passes the query captured at construction to the search
 * view's native_onBookmarkMouseUpEvent method.
 */
package o;

import com.pspdfkit.ui.search.AbstractPdfSearchView;

public final class SearchQueryConsumer implements ThrowingConsumer {
    private AbstractPdfSearchView searchView;
    private String query;

    @Override
    public final void accept(Object value) throws Exception {
        AbstractPdfSearchView abstractPdfSearchView = this.searchView;
        abstractPdfSearchView.native_onBookmarkMouseUpEvent(query);
    }

    public SearchQueryConsumer(AbstractPdfSearchView searchView, String query) {
        this.searchView = searchView;
        this.query = query;
    }
}
