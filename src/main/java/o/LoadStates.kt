/*
 * Holds one PageState for each paging LoadType, each starting idle, and reads or replaces them by
 * type.
 */
package o

import androidx.paging.LoadType

class LoadStates {
    /**
     * The fields are exposed directly to Java, and setState writes to this same storage.
     */
    @JvmField
    var refreshState: PageState = PageState.Idle.create()

    @JvmField
    var prependState: PageState = PageState.Idle.create()

    @JvmField
    var appendState: PageState = PageState.Idle.create()

    fun getState(type: LoadType): PageState {
        return when (type) {
            LoadType.REFRESH -> refreshState
            LoadType.APPEND -> appendState
            LoadType.PREPEND -> prependState
        }
    }

    /**
     * Replaces only the given type's state and leaves the other two unchanged.
     */
    fun setState(type: LoadType, state: PageState) {
        when (type) {
            LoadType.REFRESH -> refreshState = state
            LoadType.APPEND -> appendState = state
            LoadType.PREPEND -> prependState = state
        }
    }
}
