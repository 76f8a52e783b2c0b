package o

import androidx.compose.runtime.MutableState as ba

class SetFlagTrueLambda(private val showSortMenu: ba<Boolean>) : Function0<Unit> {
    /**
     * Writes true to showSortMenu; calling it again while already true changes nothing.
     */
    public override fun invoke() {
        showSortMenu.value = true
    }
}
