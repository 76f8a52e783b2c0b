package app

import com.prirero.android.spotmanmenu.rows.Row

/** Which menu rows the offline home keeps: those the event marks as usable offline. */
class OfflineDataSource {
    fun isVisible(row: Row): Boolean = row.availableOffline == true
}
