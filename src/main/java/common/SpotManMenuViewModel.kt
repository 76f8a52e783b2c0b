package common

import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.EnumNavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the spot man menu's nav document across the menu's screens. */
class SpotManMenuViewModel : ViewModel() {
    private val _navDoc = MutableStateFlow<EnumNavDoc?>(null)
    val navDoc: StateFlow<EnumNavDoc?> = _navDoc

    /** Replaces the menu's document; with [reload] the menu is rebuilt even if the document is equal. */
    fun updateNavDoc(navDoc: EnumNavDoc, reload: Boolean) {
        if (reload || _navDoc.value != navDoc) {
            _navDoc.value = navDoc
        }
    }
}
