/*
 * On each call, writes false into the shared showSortMenu MutableState.
 */
package o

import androidx.compose.runtime.MutableState
class SetFlagFalseLambda(private val showSortMenu: MutableState<Boolean>) : Function0<Unit> {
    public override fun invoke() {
        showSortMenu.value = false
    }
}
