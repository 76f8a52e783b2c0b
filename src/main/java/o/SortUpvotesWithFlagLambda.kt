/*
 * Stores QnASorting.Upvotes in screenState.sortingHolder, then passes false to showSortMenu;
 * SortOptionsContent runs it on the upvotes click.
 */
package o

import com.prirero.android.ui.livestream.state.QnASorting

internal class SortUpvotesWithFlagLambda(private val screenState: QnAScreenState,

    private val showSortMenu: ba<Boolean>) : Function0<Unit> {
    public override fun invoke() {
        val sorting = QnASorting.Upvotes;
        screenState.sortingHolder.findIgnoreUnknownProperties(sorting);
        showSortMenu.findIgnoreUnknownProperties(false);
    }
}
