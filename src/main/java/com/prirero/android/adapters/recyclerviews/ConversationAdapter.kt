/*
 * Shows conversation rows as chat bubbles in a RecyclerView and marks unread messages as read when
 * they are bound. onBindViewHolder passes each row and its two neighbours to setupViews, which
 * picks the body text and the time label. themeView then spaces, aligns and colours the bubble,
 * and buildConversationMessage styles ordinary and call-event bubbles by sender. Marking a row
 * read sets its readState to in progress before the navigation document's mark-as-read app script
 * runs, so a later bind does not send it again. setMessages replaces the whole list, while
 * addMessage keeps rows ordered by sortKey and replaces any row whose id is already present.
 */
package com.prirero.android.adapters.recyclerviews

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.MessageViewModel
import common.Logger
import common.ServiceLocator
import shared.makeGone
import shared.setVisibleOrGone
import java.io.IOException
import java.util.HashMap

/**
 * participantsPidAndNames maps a sender pid to the name shown above that sender's messages. A
 * sender missing from it gets plain text with no name header.
 */
class ConversationAdapter(
    navDocument: MessageNavDoc,
    private val viewModel: MessageViewModel,
    private val participantsPidAndNames: Map<String, String>,
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()
) :
    RecyclerModelAdapter<ConversationRowInfo, ConversationAdapter.ConversationViewHolder>(navDocument) {

    companion object {
        protected val TAG = "ConversationAdapter"
        private const val UNREAD = "unread"
        const val READ_VALUE = "read"
        const val UNREAD_VALUE = UNREAD
        /**
         * Any readState other than UNREAD stops setupViews from marking the row again, so this
         * value blocks repeat requests.
         */
        private const val IN_PROGRESS = "in_progress"
    }

    private val SENDING_KEY = "newmessage_nav.sending"
    /**
     * Read fresh on every call. It becomes an empty string when the event is not initialized or
     * has no pid, and then only rows with an empty senderPid count as mine.
     */
    private val myPid: String
        get() = ServiceLocator.eventRepository()
            .takeIf { it.isEventInitialized }
            ?.prireRoEvent?.pid ?: ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ConversationViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_conversation,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val data = list[position]
        // At either end of the list, an empty ConversationRowInfo takes the neighbour's place, so
        // comparisons use its default fields.
        val previousData = if (position != 0) list[position - 1] else ConversationRowInfo()
        val nextData =
            if (position != lastPosition) list[position + 1] else ConversationRowInfo()

        setupViews(holder, data, previousData, nextData)
        // distinctSpacing is true when the sender changes or when either row is a notification.
        // Only call-event rows use it, to pick a 16dp or 8dp top margin.
        themeView(
            holder,
            data,
            previousData.senderPid != data.senderPid || isNotification(data) || isNotification(
                previousData
            )
        )
    }

    fun setupViews(
        holder: ConversationViewHolder,
        data: ConversationRowInfo,
        previousData: ConversationRowInfo,
        nextData: ConversationRowInfo
    ) {
        // Marking read is a side effect of binding, so a row is marked as soon as it is bound for
        // display.
        if (data.readState == UNREAD) {
            try {
                markAsRead(data)
            } catch (e: IOException) {
                Logger.log(e)
            }
        }
        // The join button starts hidden on every bind because holders are recycled. themeView
        // shows it again only for active call-start rows.
        makeGone(holder.button)

        val mine = isMessageMine(data)
        val isFromDifferentSender = previousData.senderPid != data.senderPid
        val notification = isNotification(data)
        // The name shows only on the first message in a run from one sender, or after a
        // notification. For senders A, A, B, the second A gets no name.
        val showAuthorName = (isFromDifferentSender || isNotification(previousData))
        val name = participantsPidAndNames[data.senderPid]
        val bodyText: CharSequence?

        if (!notification && !mine && name != null) {
            val finalText = SpannableStringBuilder()

            if (showAuthorName) {
                finalText.apply {
                    append(name)
                    // The span covers exactly the name. Because it is inclusive-exclusive, the
                    // newline and message text appended after it stay unbolded.
                    setSpan(StyleSpan(Typeface.BOLD), 0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append("\n")
                }
            }
            finalText.append(data.text)
            bodyText = finalText
            holder.body.text = bodyText
        } else if (isDateNotification(data)) {
            bodyText = data.dateText
            holder.body.text = bodyText
        } else if (isSystemNotification(data)) {
            bodyText = data.systemText
            holder.body.text = bodyText
        } else {
            bodyText = data.text
            holder.body.text = bodyText
        }

        // Notification rows keep whatever time text the recycled view had, but showTimeMessage
        // below hides the label for them.
        if (!notification) {
            if (!data.sending) {
                holder.time.text = data.time
            } else {
                // A translation equal to its key is looked up once more
                val sending = ServiceLocator.translations().translate(SENDING_KEY).let {
                    if (it == SENDING_KEY) {
                        ServiceLocator.translations().translate(SENDING_KEY)
                    } else {
                        it
                    }
                }
                holder.time.text = sending
            }
        }
        // The time shows only on the last message of a run with the same time text, or while
        // sending. For times 10:01, 10:01, 10:02, the first is hidden and the other two are shown.
        val timeIsNew = data.time != nextData.time
        val showTimeMessage = !notification && (timeIsNew || data.sending)
        setVisibleOrGone(holder.time, showTimeMessage)
    }

    /**
     * This resets the properties a recycled holder may carry over, such as drawables, the time
     * bias, the top margin and the text size, before choosing a style.
     */
    fun themeView(holder: ConversationViewHolder, data: ConversationRowInfo, distinctSpacing: Boolean) {
        super.themeView(holder, data as RowInfo)
        val rowDirectives = rowDirectives

        val bodyParams = holder.body.layoutParams as ConstraintLayout.LayoutParams
        val rowParams = holder.chatRow.layoutParams as ConstraintLayout.LayoutParams
        // This converts dp to px with the system density. At density 2.75, 16dp becomes 44px and
        // 8dp becomes 22px.
        val sixteenDP = (16 * Resources.getSystem().displayMetrics.density).toInt()
        // 8dp is the default top margin for every branch, and the value is reused below as
        // eightDP.
        rowParams.topMargin = (8 * Resources.getSystem().displayMetrics.density).toInt()
        val eightDP = rowParams.topMargin

        holder.body.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        holder.body.compoundDrawablePadding = (8 * Resources.getSystem().displayMetrics.density).toInt()

        (holder.time.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = 0.0F

        // Notifications are centred with 12sp text. For call events, buildConversationMessage then
        // overrides the bias to 1 or 0 by sender.
        when {
            isNotification(data) -> {
                rowParams.horizontalBias = 0.5f
                holder.body.textSize = 12F
                when {
                    isChatNotification(data) -> {
                        rowParams.topMargin = if (!distinctSpacing) eightDP else sixteenDP
                        buildConversationMessage(holder, data, rowParams)
                        if (isMessageMine(data)) {
                            holder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_white, 0, 0, 0)
                        } else {
                            holder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_black, 0, 0, 0)
                        }
                        // The button is visible only for callstart rows, when video calls are
                        // enabled and the row's call is active.
                        setVisibleOrGone(holder.button, isChatStart(data) && viewModel.videoCallsEnabled && data.callActive)
                        holder.button.setOnClickListener {
                            viewModel.joinVideoCallEvent.value = null
                        }
                    }
                    isDateNotification(data) -> {
                        // Date rows drop the bubble background and always get the larger 16dp gap
                        // above them.
                        holder.chatRow.background = null
                        rowParams.topMargin = sixteenDP
                        (holder.time.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = 0.5F
                    }
                    isSystemNotification(data) -> {
                        holder.body.setTextColor(Color.WHITE)
                        holder.chatRow.background = ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.shape_chat_bubble_notification
                        )
                        Themer.applyTextStyle("chat_notifications", holder.body, rowDirectives)
                    }
                }
            }
            else -> {
                // This restores the px size captured when the holder was created, undoing the 12sp
                // a notification may have left on this recycled view.
                holder.body.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultBodyTextSize)
                buildConversationMessage(holder, data, rowParams)
            }
        }

        holder.body.layoutParams = bodyParams
        holder.chatRow.layoutParams = rowParams

        // Applied on every bind, for every row type, from the message_text_width dimension.
        holder.body.maxWidth = getResources(holder).getDimension(R.dimen.message_text_width).toInt()
    }

    /**
     * Mine bubbles align right (bias 1) and others left (bias 0). When the contrast appearance is
     * not Default, the tint, text and link colours come from contrastModeHelper. Otherwise they
     * come from fixed resources, with white links for mine and black for others.
     */
    private fun buildConversationMessage(
        holder: ConversationViewHolder,
        data: ConversationRowInfo,
        rowParams: ConstraintLayout.LayoutParams
    ) {
        // Linkify.ALL makes URLs, emails, phone numbers and addresses in the body clickable.
        holder.body.setAutoLinkMask(Linkify.ALL)
        val isAppearanceApplied = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

        if (isMessageMine(data)) {
            holder.chatRow.background =
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.shape_chat_bubble_mine
                )?.apply {
                    // The drawable is tinted only in contrast mode. In the default appearance, the
                    // bubble keeps the drawable's own colours.
                    if (isAppearanceApplied) {
                        setTint(contrastModeHelper.getColor(ContrastModeColor.Background2))
                    }
                }

            holder.body.setTextColor(
                if (isAppearanceApplied) {
                    contrastModeHelper.getColor(ContrastModeColor.Foreground1)
                } else {
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.conversation_light_grey
                    )
                }
            )
            rowParams.horizontalBias = 1f
            holder.body.setLinkTextColor(
                if (isAppearanceApplied) {
                    contrastModeHelper.getColor(ContrastModeColor.Primary)
                } else {
                    Color.WHITE
                }
            )
        } else {
            holder.chatRow.background =
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.shape_chat_bubble_others
                )?.apply {
                    if (isAppearanceApplied) {
                        setTint(contrastModeHelper.getColor(ContrastModeColor.Background2))
                    }
                }

            holder.body.setTextColor(
                if (isAppearanceApplied) {
                    contrastModeHelper.getColor(ContrastModeColor.Foreground1)
                } else {
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.conversation_dark_grey
                    )
                }
            )
            rowParams.horizontalBias = 0.0f
            holder.body.setLinkTextColor(
                if (isAppearanceApplied) {
                    contrastModeHelper.getColor(ContrastModeColor.Primary)
                } else {
                    Color.BLACK
                }
            )
        }
    }

    fun getResources(holder: ConversationViewHolder): Resources =
        holder.itemView.context.resources

    private fun isMessageMine(data: ConversationRowInfo) = myPid == data.senderPid

    /**
     * A row counts as a notification only if it has date or system text. So call-type rows get
     * call styling only when one of those texts is also set.
     */
    private fun isNotification(data: ConversationRowInfo) =
        !TextUtils.isEmpty(data.dateText) || !TextUtils.isEmpty(data.systemText)

    private fun isDateNotification(data: ConversationRowInfo) =
        !TextUtils.isEmpty(data.dateText)

    private fun isSystemNotification(data: ConversationRowInfo) =
        !TextUtils.isEmpty(data.systemText)

    private fun isChatNotification(data: ConversationRowInfo) =
        (data.type == "callstart") || (data.type == "callstop") || (data.type == "calljoin") || (data.type == "callpart")

    private fun isChatStart(data: ConversationRowInfo) = data.type == "callstart"

    @Throws(IOException::class)
    private fun markAsRead(conversationData: ConversationRowInfo) {
        // Set before the script runs, so rebinding the row does not send a second request while
        // the script is pending or after it fails.
        conversationData.readState = IN_PROGRESS
        val messageId = conversationData.id
        val conversationId = conversationData.conversationId
        markAsRead(messageId, conversationId)
    }

    @Throws(IOException::class)
    private fun markAsRead(messageId: String, conversationId: String) {
        val messageReadInfo = HashMap<String, Any>()
        messageReadInfo["parent_mail"] = messageId
        messageReadInfo["conversation_id"] = conversationId
        runMarkMessageReadAppScript(messageReadInfo)
    }

    private fun runMarkMessageReadAppScript(messageReadInfo: Map<String, Any>) {
        // The params are cloned and extended with the read info and version 4, then assigned back
        // to the document's script info. Script failures are logged, not thrown, so binding
        // continues.
        val scriptInfo = (navDoc as MessageNavDoc).actions.markMessageAsRead
        val params = scriptInfo.cloneParams()
        params["messageReadInfo"] = messageReadInfo
        params["version"] = 4

        scriptInfo.params = params
        try {
            val appScriptExecutor = ServiceLocator.appScriptsExecutor()
            appScriptExecutor.executeAppScript(scriptInfo)
        } catch (e: Exception) {
            Logger.log(e)
        }
    }

    /** Shows the given rows in place of the current ones. */
    fun setMessages(rows: List<ConversationRowInfo>) {
        // notifyDataSetChanged redraws every row, and each unread row is marked as read again as
        // it binds.
        list.clear()
        list.addAll(rows)
        notifyDataSetChanged()
    }

    fun getLastItem(): ConversationRowInfo? {
        // Returns null when the list is empty, so callers need not check the size first.
        return if (isEmpty()) null else getItem(lastPosition)
    }

    fun addMessage(newRowInfo: ConversationRowInfo) {
        // Rows without an id are skipped
        if (TextUtils.isEmpty(newRowInfo.id)) {
            return
        }

        // This is a linear search by id. Only the first match is replaced, so the list does not
        // grow on duplicate ids.
        val replaceIndex = (0 until list.size)
            .indexOfFirst { index -> list[index].id == newRowInfo.id }

        // If item exists, replace it
        if (replaceIndex != -1) {
            replaceItem(newRowInfo, replaceIndex)
        } else {
            // Otherwise insert it before the first item with a greater sort key
            val insertIndex = (0 until list.size)
                .firstOrNull { index -> list[index].sortKey > newRowInfo.sortKey }
                .let { foundIndex -> return@let foundIndex ?: list.size }
            addItem(insertIndex, newRowInfo)
        }
    }

    /**
     * Each view lookup uses !!, so binding fails at creation if row_conversation lacks any of
     * these ids.
     */
    class ConversationViewHolder(view: View) : RecyclerModelAdapter.ViewHolder(view) {

        val chatRow: ConstraintLayout =
            view.findViewById<ConstraintLayout>(R.id.chat_row)!!

        val body: TextView =
            view.findViewById<TextView>(R.id.body)!!

        // Layout text size in px, kept so plain messages can restore it after a notification.
        val defaultBodyTextSize: Float = body.textSize

        val time: TextView =
            view.findViewById<TextView>(R.id.time)!!

        val button: MaterialButton =
            view.findViewById<MaterialButton>(R.id.join_video_chat)!!

        init {
            // The label is translated once per holder and reused for every row that holder binds.
            button.text = ServiceLocator.translations().translate("video_calls.labels.join")
        }
    }

}
