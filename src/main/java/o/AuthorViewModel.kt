/*
 * Exposes a sessions repository and an author id read from the saved-state handle. The nested
 * factory builds it from the handle that the saved-state machinery supplies with each creation.
 */
package o

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import common.RepositoryProvider
import common.SessionsRepository
class AuthorViewModel(
    val repository: SessionsRepository = RepositoryProvider.getSessionsRepository(),
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once at construction under the key "ARGS_AUTHOR_ID". It is null when the handle has no
     * entry for that key.
     */
    val authorId: String? = savedStateHandle["ARGS_AUTHOR_ID"]

    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        /**
         * Ignores key and modelClass and always builds an AuthorViewModel, casting it to whatever
         * T was requested.
         */
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            val repository = RepositoryProvider.getSessionsRepository()

            @Suppress("UNCHECKED_CAST")
            return AuthorViewModel(
                repository = repository,
                savedStateHandle = handle
            ) as T
        }
    }
}
