/*
 * Callback that sets the given flag through MeetingContentHost.setFlag each time it runs.
 */
package com.prirero.android.modules.meeting

import androidx.compose.runtime.MutableState

internal class SetFlagTrue(
    private val flag: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() = MeetingContentHost.setFlag(flag, true)

}
