/*
 * Draws one lazy-list row chosen by index, branching on the row type to the matching
 * RowComposables call and wiring that type's click actions. The builder passes the same list as
 * rows and allRows, so an index is valid in both. Item and sync rows are told whether they end a
 * section. Item and profile rows also get a flag that is true when the app is online and the row
 * is not available offline.
 */
package com.prirero.android.spotmanmenu

import android.content.Context
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import androidx.compose.runtime.Composer
import o.CompositionLocals
import androidx.compose.foundation.lazy.LazyItemScope
import o.RowComposables

class SpotManListItemContent(
        private val rows: List<Row>,
        private val allRows: List<Row>,
        private val isOffline: Boolean,
        private val enabled: Boolean,
        private val flags: Int,
        private val fragment: SpotManMenuComposeFragment) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, flags: Int) {

        // Skip the item when neither the scope nor the index changed.
        var dirty = flags
        // If the caller left the scope bits (mask 0xe) at zero, the composer compares the scope
        // and records 4 or 2; the index bits (mask 0x70) get 32 or 16 the same way.
        if ((flags and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(lazyItemScope)) 4 else 2)
        }
        if ((flags and 0x70) == 0) {
            dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val row = rows[index]
        // A row ends its section when it is the last row or the next row is a SyncRow. For rows
        // Header, Item, Sync, the Item at index 1 counts as last.
        val isLastRow = index == allRows.lastIndex || allRows[index + 1] is SyncRow
        val context = composer.consume(CompositionLocals.localContext()) as Context

        when (row) {
            is HeaderRow -> {
                // Each branch has its own replaceable group with a distinct key, so the composer
                // can tell branches apart when the row at an index changes type. TabBarItemRow and
                // unknown rows get empty groups and draw nothing.
                composer.startReplaceableGroup(188795505)
                RowComposables.Header(row, composer, 8)
                composer.endReplaceableGroup()
            }
            is ItemRow -> {
                composer.startReplaceableGroup(188795574)
                RowComposables.Item(
                        row,
                        isLastRow,
                        !isOffline && !row.availableOffline,
                        ItemRowTargetsAction(row, context),
                        composer,
                        8
                )
                composer.endReplaceableGroup()
            }
            is ProfileRow -> {
                composer.startReplaceableGroup(188795966)
                // The last argument uses this.flags, which is the builder's value and not the
                // invoke parameter. For this.flags 0x400, shifting right by 6 gives 0x10, masking
                // with 0x70 keeps 0x10, and or 8 gives 0x18.
                RowComposables.Profile(
                        row,
                        enabled,
                        ProfileRowTargetsAction(row, context),
                        OpenEventsListAction(fragment),
                        !isOffline && !row.availableOffline,
                        composer,
                        ((this.flags shr 6) and 0x70) or 8
                )
                composer.endReplaceableGroup()
            }
            is SyncRow -> {
                composer.startReplaceableGroup(188796623)
                RowComposables.Sync(
                        row,
                        isLastRow,
                        SyncRowViewModelAction(fragment),
                        composer,
                        8
                )
                composer.endReplaceableGroup()
            }
            is TabBarItemRow -> {
                composer.startReplaceableGroup(188796730)
                composer.endReplaceableGroup()
            }
            else -> {
                composer.startReplaceableGroup(188796839)
                composer.endReplaceableGroup()
            }
        }
    }

}
