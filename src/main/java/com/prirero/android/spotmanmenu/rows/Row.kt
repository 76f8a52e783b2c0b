package com.prirero.android.spotmanmenu.rows

import androidx.compose.runtime.Composable

/**
 * One row of the spot man menu: its id, the prirero:// targets a tap runs, and whether it stays
 * usable offline. Each kind of row draws itself.
 */
abstract class Row {
    abstract val id: String
    open val target: List<String>? = null
    open val availableOffline: Boolean? = null

    @Composable
    abstract fun Content(isFullScreen: Boolean, isDesigning: Boolean)
}
