/*
 * Runs AgendaFiltersFragment inside the NavHostFragment of a fully set-up PrireRoActivity, but
 * adds it straight to the host's child fragment manager with one Tags-mode category as its
 * arguments, so navigation is never used to reach it. The first test taps a tag, presses Apply,
 * and reads the result from the back stack entry that was current before Apply. The second test
 * detaches and reattaches the fragment so its view is built again, then counts the tags.
 */
package com.prirero.android.fragments.agenda

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.fragments.agenda.FilterCategory.FilterCategoryMode
import com.prirero.android.fragments.agenda.FilterCategory.FilterOption
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The agenda's filters screen, in the app's nav host: a tapped tag is handed back to the agenda on Apply. */
@RunWith(RobolectricTestRunner::class)
class AgendaFiltersTest {

    /**
     * JUnit runs this before every test, so AndroidKeyStoreStandIn.install() has happened before
     * either test builds PrireRoActivity.
     */
    @Before
    fun deviceKeystore() = keystore.AndroidKeyStoreStandIn.install()

    @Test
    fun tappedTagIsAppliedToTheAgenda() {
        // setup() takes the activity through create, start and resume, so the nav host fragment
        // exists when it is looked up next.
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Both options are built without isSelected, and the last assertion expects both of them
        // to still read false.
        val track = FilterCategory("track", "Track", FilterCategoryMode.Tags, listOf(FilterOption("Tech", "Tech"), FilterOption("Main", "Main")))
        val filters = AgendaFiltersFragment().apply { arguments = bundleOf(AgendaFiltersFragment.FILTERS_CATEGORY_ARG to arrayListOf(track)) }
        // commitNow makes the fragment's view exist on the next line; since no navigation
        // happened, the controller's current entry is still the screen that was below.
        host.childFragmentManager.beginTransaction().add(filters, "filters").commitNow()

        val root = filters.requireView()
        // With one category there is one options group, and findViewById returns the first one
        // under filtersList.
        val tags = root.findViewById<ViewGroup>(R.id.filtersList)!!.findViewById<ViewGroup>(R.id.options)!!
        assertEquals(listOf("Tech", "Main"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
        // Child 0 is "Tech", following the order of the options.
        tags.getChildAt(0).performClick()
        // This entry is captured before Apply so the test reads the result from the entry the
        // fragment hands back to.
        val screenBelow = activity.navController.currentBackStackEntry!!
        root.findViewById<TextView>(R.id.agenda_filters_apply)!!.performClick()

        val applied = screenBelow.savedStateHandle.get<ArrayList<FilterCategory>>(AgendaFiltersFragment.FILTERS_CATEGORY_ARG)!!
        // Only the tapped first option is selected: [true, false].
        assertEquals(listOf(true, false), applied.single().options!!.map { it.isSelected })
        // The screen's own copy was changed, not the agenda's categories.
        assertEquals(listOf(false, false), track.options!!.map { it.isSelected })
    }

    @Test
    fun aRecreatedViewListsEachCategoryOnce() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val track = FilterCategory("track", "Track", FilterCategoryMode.Tags, listOf(FilterOption("Tech", "Tech"), FilterOption("Main", "Main")))
        val filters = AgendaFiltersFragment().apply { arguments = bundleOf(AgendaFiltersFragment.FILTERS_CATEGORY_ARG to arrayListOf(track)) }
        host.childFragmentManager.beginTransaction().add(filters, "filters").commitNow()
        // The same screen's view is built again, as when its back stack entry is shown anew.
        host.childFragmentManager.beginTransaction().detach(filters).commitNow()
        host.childFragmentManager.beginTransaction().attach(filters).commitNow()

        val list = filters.requireView().findViewById<ViewGroup>(R.id.filtersList)!!
        // Every row's options group is read, not only the first, so a row built twice would add a
        // second "Tech", "Main" pair and fail the check; mapNotNull skips children that have no
        // options group.
        val tags = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<ViewGroup>(R.id.options) }
            .flatMap { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }
        assertEquals(listOf("Tech", "Main"), tags)
        // Unlike the first test, this one closes its activity through pause, stop and destroy.
        controller.pause().stop().destroy()
    }
}
