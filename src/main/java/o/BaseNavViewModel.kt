package o

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.NavDoc

/**
 * The base of the view models of nav doc screens: the screen's nav doc comes with the fragment's
 * arguments, which the view model's factory hands in as its saved state.
 */
abstract class BaseNavViewModel<ND : NavDoc>(protected val savedStateHandle: SavedStateHandle) : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val navDoc: ND by lazy {
        savedStateHandle.get<NavDoc>(BUNDLE_NAV_DOC) as? ND ?: throw IllegalStateException("No nav doc in the arguments")
    }

    companion object {
        /** The argument the nav doc screens (NavFrg) keep their nav doc under. */
        const val BUNDLE_NAV_DOC = "nav_doc"
    }
}
