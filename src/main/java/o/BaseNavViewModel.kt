package o

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.NavDoc

/**
 * The view model of a nav screen. Its nav doc is the one the screen was opened with, read from the
 * screen's arguments under the key NavFrg writes it ("nav_doc").
 */
open class BaseNavViewModel<T : NavDoc>(savedStateHandle: SavedStateHandle) : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val navDoc: T = savedStateHandle.get<NavDoc>(NAV_DOC_KEY) as T

    companion object {
        const val NAV_DOC_KEY = "nav_doc"
    }
}
