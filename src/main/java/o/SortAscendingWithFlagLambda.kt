/*
 * Stores TimeAscending in screenState.sortingHolder, then passes false to showSortMenu;
 * SortOptionsContent runs it when the newest label is clicked.
 */
package o

import com.prirero.android.ui.livestream.state.QnASorting

internal class SortAscendingWithFlagLambda(private val screenState: QnAScreenState,

    private val showSortMenu: ba<Boolean>) : Function0<Unit> {
    public override fun invoke() {
        val sorting = QnASorting.TimeAscending;
        screenState.sortingHolder.findIgnoreUnknownProperties(sorting);
        showSortMenu.findIgnoreUnknownProperties(false);
    }
}
