/*
 * Drives a conversation's details screen: a rename field, an add-participant autocomplete, a leave
 * button and one row per member. Construction calls bind right away with an empty participant map.
 * loadParticipants then collects conversation details from the nav doc's source loader, refills
 * the map and calls bind again, which rebuilds every view. Each user action goes through
 * sendAction and runAppScript, which run the nav doc's participant-interactions app script with
 * the action name as a parameter key. release detaches the listeners that bind attached.
 */
package o

import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.prirero.android.R
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import android.widget.Button
import androidx.appcompat.app.AlertDialog.Builder
import common.Logger
import o.ImageLoader
import shared.setVisibleOrGone
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ConversationDetailsHolder(
    fragment: ConversationDetailsNavFragment,
    navDoc: MessageNavDoc,
    view: View
) : NavDocHolder<MessageNavDoc, ConversationDetailsNavFragment>(fragment, navDoc, view) {

    /**
     * Receives true when the rename text is modified and false when it is reset to its original
     * value.
     */
    interface ToggleListener {
        fun onToggle(editing: Boolean)
    }

    inner class DetailsViews(view: View) : NavDocHolder.Holder(view) {
        val renameField: PrireRoEditText = view.findViewById<PrireRoEditText>(R.id.rename)!!
        val addParticipantField: PrireRoEditText = view.findViewById<PrireRoEditText>(R.id.addParticipant)!!
        val leaveButton: Button = view.findViewById<Button>(R.id.leave)!!
        val membersLabel: TextView = view.findViewById<TextView>(R.id.membersLabel)!!
        val membersCount: TextView = view.findViewById<TextView>(R.id.membersCount)!!
        val participantsContainer: LinearLayout = view.findViewById<LinearLayout>(R.id.participantsContainer)!!
    }

    private val contrastHelper = AppContainer.contrastModeHelper()
    /**
     * Keyed by each participant's pid as a string and filled only from loaded conversation
     * details; mutableMapOf keeps insertion order, so member rows appear in the order the data
     * lists them.
     */
    private val participants = mutableMapOf<String, MessageNavDoc.ParticipantDetails>()
    private var conversationDetails: MessageNavDoc.ConversationDetails? = null
    var toggleListener: ToggleListener? = null
    private var recipientAdapter: ArrayAdapter<Recipient>? = null
    private var lastSearch: String? = null
    private var searchJob: Job? = null
    private lateinit var searchWatcher: TextWatcher
    /**
     * Read once at construction and used to decide admin rights and which pid the leave action
     * sends.
     */
    var myPid: String = AppContainer.metadataSource().currentEvent.pid
    val views = DetailsViews(view)

    override val holder: NavDocHolder.Holder
        get() = views

    /**
     * Participants are still empty here, so the first pass shows a member count of "0" and no
     * rows.
     */
    init {
        bind()
    }

    override fun bind() {
        views.renameField.apply {
            setHint(localizer.localize("conversation_nav.details.rename_hint"))
            contentDescription = hostFragment()
                .getString(R.string.rename_conversation_description)
            setText(navDoc.chatName)
            setTextStateListener(object : PrireRoEditText.TextStateListener {
                override fun onTextModified() {
                    AppContainer.trackCall()
                    toggleListener?.onToggle(true)
                    AppContainer.trackCall()
                }

                override fun onTextReset() {
                    toggleListener?.onToggle(false)
                }
            })
        }

        // Rebuilt on every bind; the row layout follows the current contrast appearance.
        recipientAdapter = ArrayAdapter(
            navFragment.requireContext(),
            if (contrastHelper.appearance == ContrastModeHelper.Appearance.Dark)
                R.layout.autocomplete_row_dark
            else
                R.layout.autocomplete_row,
            R.id.text
        )
        // Falls back to 20 when the nav doc gives no limit, so with 20 loaded participants and no
        // limit the add field is hidden.
        val maxUsers = navDoc.maxUsers ?: 20
        views.addParticipantField.setVisibleOrGone(participants.size < maxUsers)
        views.addParticipantField.setThreshold(1)
        views.addParticipantField.setAdapter(recipientAdapter)
        views.addParticipantField.setHint(localizer.localize("conversation_nav.details.add_participants"))
        views.addParticipantField.setDropDownAnchor(views.addParticipantField.id)
        views.addParticipantField.setOnItemClickListener { adapterView, _, i, _ ->
            val item = adapterView.getItemAtPosition(i) as Recipient
            // Sends the chosen recipient's id as a one-element list, then empties the field for
            // the next search.
            sendAction("add_participant", ArrayList(setOf(item.id)))
            views.addParticipantField.setText("")
        }

        // Debounced search for participants to add
        if (::searchWatcher.isInitialized) {
            // bind runs again after every data load, so the previous watcher is detached first;
            // otherwise each bind would stack another watcher and repeat every search.
            views.addParticipantField.editText.removeTextChangedListener(searchWatcher)
        }
        // Fires 1000 ms after typing stops; empty text is ignored and any search still running is
        // cancelled.
        searchWatcher = views.addParticipantField.editText.addDebouncedTextWatcher(1000L) { charSequence ->
            if (charSequence.isEmpty()) return@addDebouncedTextWatcher
            searchJob?.cancel()

            if (lastSearch == null || !charSequence.contains(lastSearch!!)) {
                lastSearch = null
                searchJob = navFragment.viewLifecycleOwner.lifecycleScope.launch {
                    val extras = HashMap<String, String>()
                    // Characters up to the space are trimmed; a single remaining character, e.g.
                    // "a", adds no search extra, so the loader runs with an empty extras map.
                    val freeFormText = charSequence.toString().trim { it <= ' ' }
                    if (!freeFormText.isEmpty() && freeFormText.length > 1) {
                        extras["search"] = freeFormText
                    }
                    val loadedObject = navDoc?.details?.sourceLoader ?: return@launch
                    // This is the same loader object that loadParticipants collects from, and the
                    // search text reaches it only through this override.
                    loadedObject.eidParamOverride = extras
                    val dataSourceData = loadedObject.loadAsDataSourceData()
                    // Rows whose recipient id is blank are dropped before they reach the
                    // suggestions.
                    val recipients = dataSourceData.rows.mapNotNull { row ->
                        Recipient(row, loadedObject.keys).takeIf { it.id.isNotBlank() }
                    }
                    // Clearing first makes each search result replace the earlier suggestions
                    // rather than add to them.
                    recipientAdapter?.clear()
                    recipientAdapter?.addAll(recipients)
                }
            }
        }

        // Leaving needs confirmation: the dismiss button has no listener, and only the positive
        // button sends leave_conversation with myPid.
        views.leaveButton.apply {
            text = localizer.localize("conversation_nav.details.leave_group")
            setOnClickListener {
                AppContainer.trackCall()
                Builder(hostFragment().requireContext())
                    .setTitle(localizer.localize("conversation_nav.leaving_alert.title"))
                    .setMessage(localizer.localize("conversation_nav.leaving_alert.message"))
                    .setNegativeButton(localizer.localize("general.dismiss"), null)
                    .setPositiveButton(
                        localizer.localize("conversation_nav.details.leave")
                    ) { _, _ -> sendAction("leave_conversation", myPid) }
                    .create()
                    .show()
                AppContainer.trackCall()
            }
        }

        views.membersLabel.text = localizer.localize("conversation_nav.details.members")
        // Existing rows are removed so that a repeated bind rebuilds the list instead of appending
        // duplicates.
        views.participantsContainer.removeAllViews()
        views.membersCount.text = participants.size.toString()
        for ((pid, details) in participants) {
            CustomRow(views.root.context).apply {
                applyContrast(contrastHelper)
                setName(details.fullName)
                details.description.takeIf { !it.isNullOrEmpty() }?.let {
                    setDescription(it)
                }
                setOnClickListener { sendAction("view_profile", pid) }
                loadAvatar(avatarView, pid)
                setDividerVisibility(true)

                // The kick menu appears only when the current user is in the admin list and the
                // row is not their own pid, compared case-insensitively.
                if (navDoc.adminPidList.contains(myPid) && !pid.equals(myPid, ignoreCase = true)) {
                    val popupMenu = PopupMenu(views.root.context, overflowAnchor)
                    // Item id 1 is the value the click handler below matches on.
                    popupMenu.menu.add(0, 1, 0, localizer.localize("conversation_nav.details.kick_participant"))
                    popupMenu.setOnMenuItemClickListener { menuItem ->
                        when (menuItem.itemId) {
                            1 -> {
                                val message = localizer
                                    .localize("conversation_nav.kick_participant_alert.message")
                                    .replace("{0}", details.fullName)
                                Builder(hostFragment().requireContext())
                                    .setMessage(message)
                                    .setNegativeButton(localizer.localize("general.dismiss"), null)
                                    .setPositiveButton(
                                        localizer.localize("conversation_nav.details.remove")
                                    ) { _, _ -> sendAction("kick_participant", ArrayList(setOf(pid))) }
                                    .create()
                                    .show()
                                // Returning true marks the click as handled; any other item id
                                // returns false.
                                true
                            }
                            else -> false
                        }
                    }
                    setOverflowMenu(popupMenu)
                }
            }.also {
                views.participantsContainer.addView(it)
            }
        }
        applyTextColors()
    }

    /**
     * Only a non-Default appearance overrides colors: the rename text uses Foreground1 and every
     * other overridden color, including the rename hint, uses Foreground2.
     */
    private fun applyTextColors() {
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            views.renameField.setTextColor(
                contrastHelper.getColor(
                    ContrastModeColor.Foreground1
                )
            )
            views.renameField.setHintColor(
                contrastHelper.getColor(
                    ContrastModeColor.Foreground2
                )
            )
            views.membersLabel.setTextColor(
                contrastHelper.getColor(
                    ContrastModeColor.Foreground2
                )
            )
            views.membersCount.setTextColor(
                contrastHelper.getColor(
                    ContrastModeColor.Foreground2
                )
            )
            views.addParticipantField.setTextColor(
                contrastHelper.getColor(
                    ContrastModeColor.Foreground2
                )
            )
        }
    }

    /**
     * The map is cleared at once, but the views are not rebuilt until the loader emits; each
     * emission replaces the stored details and participants and then calls bind.
     */
    fun loadParticipants() {
        participants.clear()
        navFragment.viewLifecycleOwner.lifecycleScope.launch {
            val loader = navDoc?.details?.sourceLoader ?: return@launch
            // Errors in the flow are printed and end collection, leaving the last bound state on
            // screen.
            loader.load<MessageNavDoc.ConversationDetails>(isHome = false)
                ?.catch { throwable -> throwable.printStackTrace() }
                ?.collect { data ->
                    conversationDetails = data
                    participants.clear()
                    data.participants?.forEach { participantDetails ->
                        participants[participantDetails.pid!!.toString()] = participantDetails
                    }
                    bind()
                }
        }
    }

    private fun sendAction(action: String, value: Any?) {
        val actionDoc = navDoc.actions.participantInteractions
        runAppScript(actionDoc, action, value)
    }

    /**
     * Always adds conversation_id plus one key/value pair, e.g. key "view_profile" with a pid as
     * its value.
     */
    fun runAppScript(appScriptInfo: com.prirero.android.models.AppScriptInfo, key: String, value: Any?) {
        AppContainer.trackCall()

        val params = HashMap<String, Any?>()
        params["conversation_id"] = navFragment.conversationId
        params[key] = value

        try {
            // The script's own params go in first and the call params after, so conversation_id
            // and the action key override any script param with the same name.
            val deparamsMap = HashMap<String, Any?>()
            appScriptInfo.params?.let {
                deparamsMap.putAll(it)
            }
            deparamsMap.putAll(params)
            AppContainer.appScriptsExecutor().executeAppScript(
                appScriptInfo.path,
                deparamsMap
            )
        } catch (e: java.io.IOException) {
            // Only IOException is caught and logged; the trailing trackCall in finally runs
            // whether or not execution succeeds.
            Logger.logException(e)
        } finally {
            AppContainer.trackCall()
        }
    }

    /**
     * Shows a placeholder made from the first character of the participant's full name, colored by
     * the pid's hash code, and then loads the participant's image URL into the same view.
     */
    private fun loadAvatar(imageView: ImageView, partId: String) {
        // Initial-letter placeholder until the avatar image is loaded
        val color = AvatarColors.colorFor(partId.hashCode())
        // A pid missing from the map gets no placeholder drawable.
        val placeholder = if (participants[partId] == null) {
            null
        } else {
            AvatarColors.create(participants[partId]!!.fullName.take(1), color)
        }
        imageView.setImageDrawable(placeholder)
        ImageLoader.loadImageWithCallback(
            participants[partId]!!.imageUrl,
            imageView
        )
    }

    override fun release() {
        views.leaveButton.setOnClickListener(null)
        views.addParticipantField.setOnClickListener(null)
        // searchWatcher is initialized by then, because the constructor's bind call assigns it.
        views.addParticipantField.editText.removeTextChangedListener(searchWatcher)
        super.release()
    }

    companion object
}
