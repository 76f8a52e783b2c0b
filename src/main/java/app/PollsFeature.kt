package app

import core.ConfigurationManager

/**
 * The open event's polls as push messages meet them: whether the event turns them on (its
 * "app_configuration" "polls", off unless set), and the poll document on screen, if any.
 */
object PollsFeature {

    @JvmStatic
    fun isEnabled(): Boolean = ConfigurationManager.setting("polls") as? Boolean ?: false

    /** The poll document a screen shows now: none, as no screen of the app records the poll it shows. */
    @JvmStatic
    fun currentDocId(): String? = null
}
