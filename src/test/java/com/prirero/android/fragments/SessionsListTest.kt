/*
 * SessionsPages hosts the sessions pager in the sessions layout and loads its nav doc's JS data
 * source. It groups the results by their day value into one page per day, with each session turned
 * into a precomputed row of the type its kind selects. The test adds SessionsPages to a running
 * PrireRoActivity with the sample event set and reads the first day's page. It then opens
 * FilterFragment through the nav host, checks a choice, taps Done and passes the returned filter
 * document to the pager adapter. A polling helper idles the main looper until the list shows the
 * expected titles or ten seconds pass.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older sessions screen's role (SessionsNavFragment itself stops at NavFrg's hidden home check): in
 * its layout, it loads its doc's data source, builds each session's row with its kind's row type and
 * hands the rows, a page a day, to its pager adapter.
 */
class SessionsPages : Fragment() {
    /**
     * Built from a map through the object mapper as a NavDoc; the sessionslist_nav navtype must
     * give a SessionsNavDoc or the cast fails.
     */
    val navDoc = ObjectMapperFactory.getObjectMapper().convertValue(
        mapOf(
            "id" to "nav_sessions", "navtype" to "sessionslist_nav", "title" to "Sessions",
            "data_source" to mapOf("source_type" to "js", "js_path" to "sources/agenda"),
            "render" to mapOf("regular" to mapOf("row_type" to "regularsessionrow_nav")),
            "templates" to mapOf("title" to "{{title}}", "subtitle" to "{{track}}", "start" to "{{day}} {{start}}")
        ),
        NavDoc::class.java
    ) as SessionsNavDoc
    lateinit var pagerAdapter: SessionsViewPagerAdapter
    lateinit var pager: ViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sessions_nav, container, false).also {
            pager = it.findViewById<ViewPager>(R.id.sessions_pager)!!
            pagerAdapter = SessionsViewPagerAdapter(childFragmentManager, it.context, navDoc)
            pager.adapter = pagerAdapter
        }

    /**
     * Blocks on the source loader's first emission and fails after 10 seconds. groupBy keeps
     * first-seen order, so pages follow the order in which days first appear, and a session
     * without a day lands on a page keyed "null".
     */
    fun load() = runBlocking {
        withTimeout(10_000) { navDoc.sourceLoader!!.load<List<Map<String, Any?>>>(isHome = false).first() }
    }.groupBy { it["day"].toString() }.map { (day, sessions) ->
        SessionsNavFragment.SessionPage(day, day, sessions.map { values ->
            val kind = SessionsNavFragment.SessionType.fromValues(RenderValues(values))
            navDoc.getRowRenderType(kind.key).getRowInfoCalculator<BaseRowInfo>(navDoc)!!.preCalculateRow(RenderValues(values))
        }.toMutableList())
    }.let { pagerAdapter.updateList(it) }

    /**
     * Gives the page fragment the adapter makes or holds for that position, cast to the sessions
     * list page.
     */
    fun page(position: Int) = pagerAdapter.instantiateItem(pager, position) as SessionsListFragment
}

/** A day's page lists the stand-in's sessions of that day; the track checked on FilterFragment narrows it. */
@RunWith(RobolectricTestRunner::class)
class SessionsListTest {

    @Before
    fun deviceKeystore() = keystore.AndroidKeyStoreStandIn.install()

    /**
     * Polls because the list fills after asynchronous work. On timeout it returns the last titles
     * seen, so a failing assertion shows them.
     */
    private fun titles(list: ExpandableListView, expected: List<String>): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var titles: List<String>
        do {
            shadowOf(Looper.getMainLooper()).idle()
            titles = (0 until list.childCount).map { list.getChildAt(it)!!.findViewById<TextView>(R.id.title)!!.text.toString() }
            if (titles == expected) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
        return titles
    }

    @Test
    fun pageListsTheSessionsAndTheFilterNarrowsThem() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        try {
            EventRepository.event = sampleEvent()
            val pages = SessionsPages()
            // commitNow runs onCreateView at once, so pager and pagerAdapter are set before load
            // uses them.
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, pages).commitNow()
            pages.load()
            // Idling lets the pager create its page fragments before page(0) asks for the first.
            shadowOf(Looper.getMainLooper()).idle()
            val list = pages.page(0).requireView().findViewById<ExpandableListView>(R.id.list)!!

            val firstDay = listOf("Opening keynote", "Engines of analysis")
            assertEquals(firstDay, titles(list, firstDay))

            // The user checks "Tech" on FilterFragment and taps Done; the screen hands the document
            // FilterFragment gave back to its pager, which hands it to its pages.
            val filters = ObjectMapperFactory.getObjectMapper().convertValue(
                mapOf("filters" to listOf(mapOf("title" to "Track", "key" to "track", "choices" to listOf("Main", "Tech")))),
                FiltersDocument::class.java
            )
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.to_fragment_filter, FilterFragment.filterArgs(pages.navDoc.id, filters))
            shadowOf(Looper.getMainLooper()).idle()
            val filterScreen = host.childFragmentManager.primaryNavigationFragment as FilterFragment
            val choices = filterScreen.requireView().findViewById<ExpandableListView>(R.id.filters_list)!!
            // The item at position 2 is the one the test treats as Tech, after the Track group and
            // Main.
            choices.performItemClick(choices.getChildAt(2), 2, choices.getItemIdAtPosition(2))
            filterScreen.requireView().findViewById<Toolbar>(R.id.fragment_toolbar_id)!!.menu.performIdentifierAction(R.id.menu_done, 0)
            shadowOf(Looper.getMainLooper()).idle()
            // FilterFragment's result is read from the current back stack entry's saved state,
            // under FilterableNavFragment's class name.
            val chosen = host.navController.currentBackStackEntry!!.savedStateHandle.get<FiltersDocument>(FilterableNavFragment::class.java.name)
            pages.pagerAdapter.filter(chosen)

            val tech = listOf("Engines of analysis")
            // Of the first day's two sessions, only the Tech-track one remains.
            assertEquals(tech, titles(list, tech))
        } finally {
            // Done in finally, so a failed assertion still tears the activity down.
            controller.destroy()
        }
    }
}
