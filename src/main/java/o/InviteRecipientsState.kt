/*
 * Immutable state holding two flags and optional recipient and attendee lists; the defaults
 * describe a disabled, hidden state with no lists.
 */
package o

import com.prirero.android.modules.meeting.data.MeetingInviteRecipient

data class InviteRecipientsState(
        val isEnabled: Boolean = false,
        val isVisible: Boolean = false,
        val recipients: List<MeetingInviteRecipient>? = null,
        val attendees: List<MeetingInviteRecipient>? = null,
) {
    /**
     * Prints all four fields, but under labels other than their property names.
     */
    override fun toString(): String =
        "Multipart(native_onBookmarkMouseUpEvent=$isEnabled, effectTypeIsVoIP=$isVisible, " +
                "ProtoBufTypeBuilder=$recipients, BuiltInFictitiousFunctionClassFactory=$attendees)"
}
