/*
 * On each call, writes true into the shared showSortMenu MutableState.
 */
package o

import androidx.compose.runtime.MutableState
class SetFlagTrueLambda(private val showSortMenu: MutableState<Boolean>) : Function0<Unit> {
    public override fun invoke() {
        showSortMenu.value = true
    }
}
