/*
 * Runs a participant-search app script with the search term and turns its first result into invite
 * recipients. It drops those whose id is in excludedIds() or that isExcluded rejects, then
 * replaces searchResults with what remains.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.meeting.data.MeetingInviteRecipient
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal suspend fun MeetingInviteModel.loadParticipants(searchTerm: String) {
    // The data source may override the app script path
    val path = config.participants.dataSource.source
        ?.let { it as? Map<*, *> }
        ?.get("path") as? String
        ?: "meetings/participants_list"

    val info = AppScriptInfo(path, mapOf("searchTerm" to searchTerm))
    // Only the first emission is read. If the flow ends without emitting, or emits null, the
    // result is an empty list, and that empty list still replaces searchResults.
    val recipients = AppScriptsExecutorProvider.get()
        .executeAppScriptFlow<List<Map<String, Any>>>(info)
        .firstOrNull()
        ?.map { MeetingInviteRecipient(it.toParticipant()) }
        ?.filterNot { it.value.id in excludedIds() || this.isExcluded(it) }
        .orEmpty()

    searchResults.update { recipients }
}
