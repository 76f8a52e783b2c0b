package com.prirero.android.bottombar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prirero.android.R
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.utils.ObjectMapperFactory
import common.AppEvents
import core.EventRepository

/**
 * The bottom bar of the open event: its items (the event's bottom_bar_items, at most five), which
 * tab is selected, and each item's badge from the item's data source. Selecting an item runs its
 * actions ({"method": ..., "params": ...}) as the app runs an app script's events.
 */
class BottomNavigationViewModel : ViewModel(), BottomNavItem.OnBottomNavigationItemReload {

    /** Whether the tab at [index] can be selected. */
    sealed class TabState(private val index: Int) {
        fun index(): Int = index
    }

    class EnabledTab(index: Int) : TabState(index)

    class DisabledTab(index: Int) : TabState(index)

    /** Show or hide the badge of the item at [index], with its [count]. */
    data class BadgeEvent(val index: Int, val count: Int, val event: Event) {
        enum class Event { Show, Hide }
    }

    private val items = MutableLiveData<List<BottomNavItem>>()
    private val tabs = MutableLiveData<List<TabState>>()
    private val badges = MutableLiveData<BadgeEvent>()
    private val clearMenu = MutableLiveData<Unit>()
    private var selectedIndex = 0

    fun load() {
        val loaded = (EventRepository.event?.bottomBarItems ?: emptyList())
            .take(MAX_ITEMS)
            .mapIndexed { index, node ->
                ObjectMapperFactory.getObjectMapper().convertValue(node, BottomNavItem::class.java).also { it.position = index }
            }
        items.value = loaded
        tabs.value = loaded.map { EnabledTab(it.position) }
        loaded.forEach { it.initBadge(this) }
    }

    /** Drops the menu and loads the items again (the event's configuration changed). */
    fun reload() {
        items.value?.forEach { it.unregisterItemReload() }
        clearMenu.value = Unit
        load()
    }

    fun bottomBarItems(): LiveData<List<BottomNavItem>> = items

    fun tabStates(): LiveData<List<TabState>> = tabs

    fun clearMenuEvents(): LiveData<Unit> = clearMenu

    fun badgeEvents(): LiveData<BadgeEvent> = badges

    fun selectedNavIndex(): Int = selectedIndex

    /** Selects the item with this title and runs its actions; false when no item has it. */
    @Suppress("UNCHECKED_CAST")
    fun onItemSelected(title: String): Boolean {
        val item = items.value?.firstOrNull { it.title == title } ?: return false
        if (tabs.value?.getOrNull(item.position) is DisabledTab) return false
        selectedIndex = item.position
        currentTabStartDestination = tabIdToDestination[item.position] ?: currentTabStartDestination
        item.actions.forEach { AppEvents.send(it as Map<String, Any?>) }
        return true
    }

    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        val event = if (value > 0 || displayEmptyBadge) BadgeEvent.Event.Show else BadgeEvent.Event.Hide
        badges.postValue(BadgeEvent(position, value, event))
    }

    override fun onCleared() {
        items.value?.forEach { it.unregisterItemReload() }
    }

    companion object {
        const val MAX_ITEMS = 5

        /** The destination of each tab, by tab (item) index; the first tab is home. */
        @JvmStatic
        val tabIdToDestination: Map<Int, Int> = mapOf(
            0 to R.id.fragment_home,
            1 to R.id.bottom_nav_tab_1,
            2 to R.id.bottom_nav_tab_2,
            3 to R.id.bottom_nav_tab_3,
            4 to R.id.bottom_nav_tab_4
        )

        /** The kind of screen each tab destination shows, once a nav doc was presented in it. */
        @JvmStatic
        val tabIdToNavDirectionsType: MutableMap<Int, Any> = HashMap()

        @JvmStatic
        var currentTabStartDestination: Int = R.id.fragment_home

        @JvmStatic
        fun setCurrentDestination(destinationId: Int) {
            currentTabStartDestination = destinationId
        }

        @JvmStatic
        fun setCurrentDestinationId(destinationId: Int) = setCurrentDestination(destinationId)

        /** The menu item id of each item, by its index: the id of its tab's destination. */
        @JvmStatic
        fun itemIdsByNavIndex(): Map<Int, Int> = tabIdToDestination

        /** Routes by key: 2 hands out the badge events of the view model in args[0]. */
        @JvmStatic
        fun dispatch(args: Array<out Any?>, code: Int, offset: Int, seed: Int): Any? = when (code + offset) {
            2 -> (args[0] as BottomNavigationViewModel).badgeEvents()
            else -> throw IllegalArgumentException("No call for key ${code + offset}")
        }
    }
}
