package o

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import common.AppRepository

/** The blocked author shown by the blocked user screen, and the blocking it undoes. */
class BlockedUserViewModel(
    val userId: String?,
    val blockedUserState: AppRepository
) : ViewModel() {

    /** Reads the author from the screen's "ARGS_AUTHOR_ID" argument. */
    class Factory(owner: SavedStateRegistryOwner, private val args: Bundle?) :
        AbstractSavedStateViewModelFactory(owner, args) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            BlockedUserViewModel(args?.getString("ARGS_AUTHOR_ID"), AppRepository()) as T
    }
}
