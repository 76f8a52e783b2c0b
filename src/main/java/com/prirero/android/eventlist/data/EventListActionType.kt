package com.prirero.android.eventlist.data

/** What the event list's view model asks its screen to do (with the action's payload). */
enum class EventListActionType {
    POP_FRAGMENT,
    SWITCH_EVENT,
    CLEAR_TOOLBAR_NAVIGATION,
    UPDATE_LAYOUT,
    HIDE_WATERMARK,
    SHOW_WATERMARK,
    INSTALL_INVITATION
}
