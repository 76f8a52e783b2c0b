/*
 * Checks that a recycled sync row reacts to the sync service's state with only the row it was last
 * bound to. The test builds a list nav doc whose rows are sync rows with syncing and synced title
 * templates. It binds one view holder to the first row and then to the second, and records every
 * text the title view takes. Then it sets the shared syncing flag to true.
 */
package com.prirero.android.fragments

import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import common.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A list's sync rows show the sync state with their own row's values. */
@RunWith(RobolectricTestRunner::class)
class SyncRowTest {

    /** A recycled sync row bound to another row follows the sync state with that row's values only. */
    @Test
    fun reboundRowShowsOnlyItsNewRow() {
        // The keystore is installed before the activity is built.
        keystore.AndroidKeyStoreStandIn.install()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        try {
            val navDoc = ObjectMapperFactory.getObjectMapper().convertValue(
                mapOf(
                    "id" to "nav_sync", "navtype" to "list_nav", "title" to "Sync",
                    "render" to mapOf("row_type" to "syncrow_nav"),
                    "templates" to mapOf("syncing_title" to "Syncing {{title}}", "synced_title" to "{{title}} synced")
                ),
                NavDoc::class.java
            ) as DecoratedNavDoc
            val adapter = FilterableListRecyclerAdapter<BaseRowInfo>(navDoc)
            adapter.addAll(BaseRowInfo.constructBaseRowInfoListFromItems(listOf(mapOf("title" to "Agenda"), mapOf("title" to "Speakers")), null))
            // One holder is created and bound twice, as a RecyclerView does when it recycles a
            // view; view type 0 is passed directly.
            val holder = adapter.onCreateViewHolder(FrameLayout(controller.get()), 0)
            adapter.onBindViewHolder(holder, 0)
            adapter.onBindViewHolder(holder, 1)
            val shown = mutableListOf<String>()
            // Added after both binds, so it records only text set in response to the sync state
            // change.
            holder.itemView.findViewById<TextView>(R.id.title)!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { shown.add(s.toString()) }
            })

            ServiceLocator.getSyncService().syncing.value = true
            // Runs the work the flag change posted to the main looper before the check.
            shadowOf(Looper.getMainLooper()).idle()

            // Exactly one change, with the second row's title, so the earlier binding to Agenda
            // must not also rewrite the title.
            assertEquals(listOf("Syncing Speakers"), shown)
        } finally {
            // The sync service is shared through ServiceLocator, so the flag is reset in finally
            // to keep later tests from starting in a syncing state.
            ServiceLocator.getSyncService().syncing.value = false
            controller.destroy()
        }
    }
}
