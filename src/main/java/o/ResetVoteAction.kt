/*
 * Click handler that hides the dialog at once, then in a coroutine resets the vote and clears the
 * in-progress flag only after the reset returns.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ResetVoteAction(
    val color: VoteActionState,
    val scope: CoroutineScope,
    val before: VoteActions,
    val i: Int,
) : Function0<Unit> {
    override fun invoke() {
        color.dialogVisible.setValue(false)
        scope.launch {
            VoteActions.reset(before, i)
            color.inProgress.setValue(false)
        }
    }
}
