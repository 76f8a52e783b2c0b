package com.prirero.android.eventlist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDao
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import core.EventRepository
import internal.EventListAdapter
import kotlinx.coroutines.launch
import o.EventListAction
import o.EventListError
import o.EventsWithCategories
/**
 * The event list's state: the installed events (the app's database), the open event, the
 * accounts signed in, and the actions and errors its screen carries out.
 */
class EventListViewModel(
    private val arguments: Bundle?,
    private val dao: PrireRoDao = EventRepository.database.dao()
) : ViewModel() {

    /** The list's sections, in the order they show. */
    enum class EventTimeStatus {
        SELECTED, TESTING, CURRENT, UPCOMING, PAST, UNKNOWN;

        companion object {
            /** A header row's identity is its category id, the lowercased status name. */
            @JvmStatic
            fun fromHeader(id: String): EventTimeStatus = values().firstOrNull { it.name.equals(id, true) } ?: UNKNOWN
        }
    }

    val metadataSource: EventRepository = EventRepository

    val accounts: LiveData<List<DBAccount>> = dao.getAccounts().asLiveData()

    val events: LiveData<List<PrireRoEvent>> = dao.getEventsFlow().asLiveData()

    /** Rows of the installed events; the list has no extra categories beyond the default ones. */
    val eventsData: LiveData<EventsWithCategories?> = events.map { list ->
        EventsWithCategories(list.mapNotNull { EventListAdapter.fromEvent(it) }, ArrayList())
    }

    val currentEvent: MutableLiveData<PrireRoEvent?> = MutableLiveData(EventRepository.event)

    val actions: MutableLiveData<EventListAction?> = MutableLiveData()

    val errors: MutableLiveData<EventListError?> = MutableLiveData()

    /**
     * The open event is shown again by going back to it; another event is switched to through a
     * new sync.
     */
    @JvmOverloads
    fun openEvent(event: PrireRoEvent?, alreadyPopped: Boolean = false) {
        event ?: return
        val open = EventRepository.event
        if (!alreadyPopped && open != null && open.appEIDPID == event.appEIDPID) {
            actions.value = EventListAction(EventListActionType.POP_FRAGMENT, event)
        } else {
            actions.value = EventListAction(EventListActionType.SWITCH_EVENT, event)
        }
    }

    /** Uninstalls the event; the list follows the database. */
    fun removeEvent(event: PrireRoEvent) {
        viewModelScope.launch {
            dao.deleteEventByEIDPID(event.appEIDPID)
            if (EventRepository.event?.appEIDPID == event.appEIDPID) {
                EventRepository.event = null
                currentEvent.value = null
            }
        }
    }

    fun removeAccountClicked(account: DBAccount) {
        viewModelScope.launch { dao.deleteAccount(account.id) }
    }

    /** Back goes to the open event when there is one, else it leaves the app's list. */
    fun onBackPressed(fragment: Fragment) {
        val open = EventRepository.event
        if (open != null) {
            openEvent(open)
        } else if (!NavHostFragment.findNavController(fragment).popBackStack()) {
            fragment.activity?.finish()
        }
    }

    class Factory(private val fragment: Fragment, private val arguments: Bundle?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EventListViewModel(arguments) as T
    }

    companion object {
        /** The event whose watermark the list restores when it is left. */
        @JvmStatic
        fun watermarkSettings(): PrireRoEvent = EventRepository.currentEvent
    }
}
