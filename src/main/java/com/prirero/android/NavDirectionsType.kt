/*
 * Maps each navigation string to a navigation action id, a fragment class and a route name, and
 * resolves incoming strings to one of these directions. Each constant built with three arguments
 * gets the fragment class's fully qualified name as its route name through the secondary
 * constructor. fromNavString compares the string against the constants in declaration order and
 * returns the first match. On a miss it reports the string (except navigation_bar_nav) and falls
 * back to UNKNOWN, whose action leads to BlankFragment. Callback is a separate action that hands
 * an activity's payload and media item to a receiver.
 */
package com.prirero.android

import com.prirero.android.fragments.BlankFragment
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.CarouselNavFragment
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.leads.LeadsListFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.ui.livestream.LiveStreamComposeFragment
import com.prirero.eventspace.R
import kotlin.jvm.JvmStatic
import shared.AActivity
import shared.Actions
import common.ErrorReporter
import shared.Receivers

/**
 * Lookup matches navString exactly and returns the first constant that has it, so each nav string
 * must stay unique or a later constant with the same string is never returned.
 */
enum class NavDirectionsType(val navString: String, val fragmentDestination: Int, val fragmentClass: Class<*>, val fragmentName: String) {

    EnumNav("enum_nav", R.id.to_fragment_enum, EnumNavFragment::class.java),
    BlocksNav("blocks_nav", R.id.to_fragment_blocks, BlocksNavFragment::class.java),
    BetterBlocksNav("blocks_list_nav", R.id.to_fragment_blocks_list, BlocksListNavFragment::class.java),
    ConversationNav("conversation_nav", R.id.to_fragment_conversation, ConversationNavFragment::class.java),
    CarouselNav("carousel_nav", R.id.to_fragment_carousel, CarouselNavFragment::class.java),
    ListNav("list_nav", R.id.to_fragment_list_nav, ListNavFragment::class.java),
    NoteNav("note_nav", R.id.to_fragment_note, NoteNavUi::class.java),
    NewMessageNav("newmessage_nav", R.id.to_fragment_new_message, NewMessageNavFragment::class.java),
    NewMeetingNav("newmeeting_nav", R.id.to_fragment_new_meeting, NewMeetingNavUi::class.java),
    ScanNav("scan_nav", R.id.to_fragment_scan, ScanNavFragment::class.java),
    ScannerNav("scanner_nav", R.id.to_fragment_scanner, ScannerNavFragment::class.java),
    SessionsNav("sessionslist_nav", R.id.to_fragment_sessions, SessionsNavFragment::class.java),
    AgendaNav("agenda_nav", R.id.to_fragment_agenda, AgendaNavFragment::class.java),
    WebViewNav("webview_nav", R.id.to_fragment_webView, WebViewNavFragment::class.java),
    DocumentNav("document_nav", R.id.to_fragment_document, DocumentNavFragment::class.java),
    MediaNav("media_nav", R.id.to_fragment_media, MediaNavFragment::class.java),
    LoadingNav("downloading_nav", R.id.to_fragment_loading, LoadingFragment::class.java),
    PaginatedListNav("paginated_list_nav", R.id.to_fragment_paginated_list, PaginatedListNavFrg::class.java),
    // A web view doc that carries a live stream id (see MainNavDirections.registerHome).
    LiveStreamNav("live_stream_nav", R.id.to_fragment_live_stream, LiveStreamComposeFragment::class.java),
    // The booth's leads (LeadsListFragment, a NavFrg<NavDoc> on the nav doc's arguments).
    LeadsNav("leads_nav", R.id.to_fragment_leads, LeadsListFragment::class.java),

    // Fallback when no direction matches the requested nav string
    UNKNOWN("", R.id.to_fragment_blank, BlankFragment::class.java);

    /**
     * Derives fragmentName from Class.name, so EnumNav gets
     * com.prirero.android.fragments.EnumNavFragment.
     */
    constructor(navString: String, fragmentDestination: Int, fragmentClass: Class<*>) :
            this(navString, fragmentDestination, fragmentClass, fragmentClass.name)

    /** The nav string, the action id and the destination's route, under the names the callers use. */
    val value: String get() = navString
    val typeId: Int get() = fragmentDestination
    val routeName: String get() = fragmentName

    companion object {
        @JvmField val LIST_NAV = ListNav
        @JvmField val WEB_VIEW = WebViewNav
        @JvmField val LIVE_STREAM_FRAGMENT_BY_HLS_ID = LiveStreamNav

        /** The direction of the nav string [typeName], for the nav doc [id]. */
        @JvmStatic
        fun fromTypeName(id: String?, typeName: String?): NavDirectionsType = fromNavString(typeName)

        /**
         * A null string matches no constant and is reported as "Trying to get direction from:
         * null", while the empty string matches UNKNOWN inside the loop and so returns it without
         * a report.
         */
        @JvmStatic
        fun fromNavString(navString: String?): NavDirectionsType {
            // values() returns a fresh array on every call, and the scan is linear over all
            // declared constants.
            values().forEach {
                if (it.navString == navString) {
                    return it
                }
            }
            // navigation_bar_nav has no direction of its own and is not reported
            when (navString) {
                "navigation_bar_nav" -> {
                }
                else -> ErrorReporter.get().recordException(IllegalStateException("Trying to get direction from: $navString"))
            }
            return UNKNOWN
        }
    }

    /**
     * Holds the activity itself rather than its values, so perform reads payload and mediaItem as
     * they are when it runs, not when the callback is built.
     */
    class Callback(private val target: AActivity) : Actions.Action<Receivers.Receiver> {
        override fun perform(receiver: Receivers.Receiver) {
            receiver.receive(target.payload, target.mediaItem)
        }
    }
}
