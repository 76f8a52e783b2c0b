/*
 * Holds nullable length and count values with a participant list.
 */
package o

import com.prirero.android.ui.livestream.model.Participant

data class InteractionUiState(
    val length: Int?,
    val count: Int?,
    val participants: List<Participant>
)
