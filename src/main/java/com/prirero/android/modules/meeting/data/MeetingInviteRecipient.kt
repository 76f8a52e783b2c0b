/*
 * Wraps a Recipient and computes its external-email and prospect checks once at construction,
 * while toString returns the wrapped value's text.
 */
package com.prirero.android.modules.meeting.data

import com.prirero.android.models.Recipient

data class MeetingInviteRecipient(val value : Recipient){
    val isExternalEmail: Boolean = value.isExternalEmail()
    val isProspect: Boolean = value.isProspect()

    override fun toString(): String {
        return value.toString()
    }
}
