/*
 * Shows a popup menu of actions for one call participant, anchored to a view. show first queries
 * the participant's business-card state through the executor and suspends until that flow
 * finishes. It then builds the menu and routes each item to the matching BusinessCardActions
 * method.
 */
package o

import android.view.View
import android.widget.PopupMenu
import com.prirero.android.R
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.flow.catch

internal class BusinessCardStateObserver(private val peerId: String, private val mapper: BusinessCardActions, private val firstName: String, private val anchor: View) {

    suspend fun show() {
        // Stays true if the flow emits nothing usable. It becomes false on a flow error, or when
        // the last state for this peer is anything other than "none".
        var canSend = true
        val currentPeerId = peerId
        val params = mapOf("peerIds" to arrayOf(currentPeerId))
        val scriptInfo = AppScriptInfo(scriptName = "business-cards/request-states", deferredParams = params)
        val peerStates = mapper.appScriptsExecutor
            .executeAppScriptFlow<Map<String, Any>>(scriptInfo)
            .catch {
                canSend = false
            }
        // Suspends until the flow completes, so the menu is never shown before the state is
        // settled.
        peerStates.collect {
            // Emissions without a states map are ignored and leave canSend unchanged.
            val states = it["states"] as? Map<String, Any?> ?: return@collect
            canSend = "none" == (states[currentPeerId] as? String)
        }
        // Holds the open-profile label, with firstName substituted for fname.
        val addToContactsText = TemplateFormatter.format(
            template = mapper.trHelper.getString("video_calls.labels.open_profile"),
            params = mapOf("fname" to firstName)
        )
        PopupMenu(ThemedContextWrapper(anchor.context, R.style.videoCallPaxPopupMenuStyle), anchor).apply {
            inflate(R.menu.menu_video_call_pax_list)
            setForceShowIcon(true)
            menu.findItem(R.id.show_profile)?.title = addToContactsText
            menu.findItem(R.id.business_cards)?.title = mapper.trHelper.getString("video_calls.labels.add_to_contacts")
            menu.findItem(R.id.send_message)?.title = mapper.trHelper.getString("video_calls.labels.send_message")
            // The add-to-contacts item is hidden unless a request can be sent.
            menu.findItem(R.id.business_cards)?.setVisible(canSend)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.show_profile -> mapper.openDocument(currentPeerId)
                    R.id.send_message -> mapper.openNewMessage(currentPeerId)
                    R.id.business_cards -> mapper.sendRequest(currentPeerId)
                }
                // Returning true marks every click as handled, including ids not listed above.
                true
            }
            // Clearing both listeners on dismiss drops the menu's references to the mapper
            // captured in them.
            setOnDismissListener { popupMenu ->
                popupMenu.setOnMenuItemClickListener(null)
                popupMenu.setOnDismissListener(null)
            }
            // Calls PopupMenu.show, not this method.
            show()
        }
    }

}
