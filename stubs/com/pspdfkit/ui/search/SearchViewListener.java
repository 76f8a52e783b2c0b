// Stand-in for PSPDFKit (not served by Maven Central): receives the search view's results.
package com.pspdfkit.ui.search;

import com.pspdfkit.document.search.SearchResult;
import java.util.List;

public interface SearchViewListener {
    void onSearchCleared();
    void onSearchResultSelected(SearchResult result);
    void onMoreSearchResults(List<SearchResult> results);
}
