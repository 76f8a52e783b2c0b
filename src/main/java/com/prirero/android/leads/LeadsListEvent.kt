package com.prirero.android.leads

import java.util.UUID

/**
 * A one-shot request from the view model to the leads screen, kept in the UI state until the
 * screen reports it consumed by its id.
 */
sealed class LeadsListEvent(val id: String = UUID.randomUUID().toString()) {
    /** Reload both paged lists. */
    class RefreshLeads : LeadsListEvent()

    /** Close the search bar. */
    class DismissSearch : LeadsListEvent()
}
