package common

import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.spotmanmenu.rows.Row
import core.EventRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import o.MenuRowParser

/** Holds the spot man menu's nav document and its rows across the menu's screens. */
class SpotManMenuViewModel : ViewModel() {
    private val _navDoc = MutableStateFlow<EnumNavDoc?>(null)
    val navDoc: StateFlow<EnumNavDoc?> = _navDoc

    private val _rows = MutableStateFlow<List<Row>?>(null)
    /** The menu's rows (the open event's menu items), read again with each new document; null until the first. */
    val rows: StateFlow<List<Row>?> = _rows

    /** Replaces the menu's document; with [reload] the menu is rebuilt even if the document is equal. */
    fun updateNavDoc(navDoc: EnumNavDoc, reload: Boolean) {
        if (reload || _navDoc.value != navDoc) {
            _navDoc.value = navDoc
            _rows.value = MenuRowParser.parseRows(EventRepository)
        }
    }
}
