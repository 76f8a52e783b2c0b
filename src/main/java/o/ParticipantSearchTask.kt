/*
 * Runs a participant search as an app script and adds the results to the picker's recipient
 * adapter. Each emission first goes through AdapterResetAction. The search uses only a single
 * emitted list. Each raw map becomes a Recipient, and the adapter is then refreshed and filtered.
 * The companion helper opens the search view's drop-down.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

class ParticipantSearchTask(private val searchTerm: String?,
                            private val data: RecipientPicker): suspend CoroutineScope.() -> Unit {

    companion object {
        @JvmStatic
        fun showDropDown(data: RecipientPicker) {
            RecipientPicker.getSearchView(data).searchView.dropDownView.showDropDown()
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {

        // A null search term is sent as an empty string.
        val request = AppScriptInfo("chats/participants_search",
                mapOf("searchTerm" to (searchTerm ?: "")))

        AppScriptsProvider
            .appScriptsExecutor()
            .run {
                // singleOrNull gives null when the flow emits nothing or more than one list, and
                // in that case nothing is added.
                executeAppScriptFlow<List<Map<String, Any?>>>(request)
                    .onEach(AdapterResetAction(data, searchTerm))
                    .singleOrNull()
            }?.let { participants ->
                participants.forEach { rawRecipient ->
                    val recipientMustacheTemplates = (data.navDoc!! as MessageNavDoc)
                            .participantList.mustacheTemplates
                    val recipient = Recipient(rawRecipient, recipientMustacheTemplates)
                    // A participant is skipped if its id is already a key of the recipient map.
                    // This prevents duplicates.
                    if (!RecipientPicker.getRecipientMap(data).containsKey(recipient.id)) {
                        RecipientPicker.getRecipientAdapter(data)?.add(recipient)
                    }
                }
                RecipientPicker.getRecipientAdapter(data)?.notifyDataSetChanged()
                // A null constraint runs the adapter's filter, and the result goes to
                // RecipientFilterListener.
                RecipientPicker.getRecipientAdapter(data)?.filter?.filter(null, RecipientFilterListener(data))
            }
    }
}
