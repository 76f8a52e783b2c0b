/*
 * When filtering finishes, runs the participant search task on the stored search data and ignores
 * the count it is given.
 */
package o;

import android.widget.Filter;

public final class SearchFilterListener implements Filter.FilterListener {
    private SearchData searchData;

    public SearchFilterListener(SearchData searchData) {
        this.searchData = searchData;
    }

    @Override
    public final void onFilterComplete(int i) {
        ParticipantSearchTask.execute(this.searchData);
    }
}
