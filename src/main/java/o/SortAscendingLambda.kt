/*
 * Stores QnASorting.TimeAscending through screenState.sortingHolder, then passes false to
 * showSortMenu, in that order on every call.
 */
package o

import com.prirero.android.ui.livestream.state.QnASorting

class SortAscendingLambda(private val screenState: QnAScreenState,

    private val showSortMenu: ba<Boolean>) : Function0<Unit> {
    public override fun invoke() {
        val sorting = QnASorting.TimeAscending;
        screenState.sortingHolder.findIgnoreUnknownProperties(sorting);
        showSortMenu.findIgnoreUnknownProperties(false);
    }
}
