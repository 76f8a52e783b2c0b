package com.prirero.android.appscripts.custom.navigationaction

/**
 * The app scripts that the app answers on the device instead of the event's node, by path.
 */
enum class NavigationActionType(val path: String) {
    MorselVisibility("actions/morsel-visibility"),
    OpenNewMeeting("actions/open-new-meeting"),
    ComposePost("actions/compose-post"),
    OpenAgenda("actions/open-agenda"),
    EditProfile("actions/edit-profile"),
    OpenDocument("actions/open-document"),
    OpenOnlineDocument("actions/open-online-document"),
    HomeLauncher("actions/home-launcher"),
    Scanner("actions/scan-bcx"),
    OpenContacts("actions/open-contacts"),
    OpenLegalDocs("actions/show-legal-docs");

    companion object {
        /** The type for an app script's path, or null when the node answers it. */
        @JvmStatic
        fun from(path: String?): NavigationActionType? = entries.firstOrNull { it.path == path }
    }
}

/** The answer of an app script that only asks the app to run [events]. */
fun wrapAsMapOfEvents(events: List<Map<String, Any?>>): Map<String, Any?> = mapOf("events" to events)

@JvmName("wrapListAsMapOfEvents")
fun List<Map<String, Any?>>.wrapAsMapOfEvents(): Map<String, Any?> = wrapAsMapOfEvents(this)
