/*
 * Shows one conversation's messages and sends new ones. onCreateView keeps one ConversationAdapter
 * across view rebuilds, clears the conversation's notifications and binds a ConversationNavView.
 * When the adapter is empty it loads raw message maps from navDoc's source loader, turns them into
 * rows on a background dispatcher and hands them to the adapter. LiveData from MessageViewModel
 * drives errors, rows added while a message is being sent, reloads and video calls. Notifications,
 * document changes and sent messages all end in a reload of the same source loader, which feeds
 * new lists back through displayPosts.
 */
package com.prirero.android.fragments.conversation

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.RenderValues
import common.AppContextHolder
import core.BaseConversationNavView
import core.ConversationNavView
import app.MessageViewModel
import core.DateHelper
import common.ErrorReporter
import common.ServiceLocator
import o.KeyboardUtils
import common.Logger
import common.DocumentReloadReceiver
import o.RowPreCalculator
import o.VideoCallActivity
import o.MainNavDirections.navArguments
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversationNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationNavView>() {

    /**
     * Created only once per fragment instance, so its rows survive a destroyed and rebuilt view,
     * and no new load starts while it still holds items.
     */
    private lateinit var adapter: ConversationAdapter

    // Kotlin 2.2's inliner fails on viewModels {} here, so the provider is asked directly.
    private val viewModel: MessageViewModel by lazy {
        // The factory unwraps navDoc and conversationId with !!, so the first access, in
        // onCreateView, throws if either is null.
        ViewModelProvider(this, MessageViewModel.Factory(
            navDoc!!,
            conversationId!!
        ))[MessageViewModel::class.java]
    }

    /**
     * Resolved again on every access from navDoc's row render type string. Every call goes through
     * preCalculateRow, whose try turns a missing calculator into an empty row.
     */
    private val rowInfoCalculator: RowPreCalculator<ConversationRowInfo>
        get() = RowRenderType.fromString(navDoc!!.renderInfo.rowNavRenderType).getRowInfoCalculator(navDoc)!!

    /**
     * Id of the adapter's last row, read at send time, with an empty string when the adapter has
     * no rows or that row has no id.
     */
    private val previousMessageId: String
        get() = adapter.getLastItem()?.messageId ?: ""

    /**
     * TextUtils.isEmpty treats null and "" alike, so either falls back to the base title.
     */
    override fun setTitle() {
        if (!TextUtils.isEmpty(navDoc!!.chatName)) {
            setTitle(navDoc!!.chatName)
        } else {
            super.setTitle()
        }
    }

    /**
     * Hides the keyboard while the view is still attached, before the base class stops.
     */
    override fun onStop() {
        KeyboardUtils.hideKeyboard(activity, view)
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_conversation_nav)

        if (!::adapter.isInitialized) {
            adapter = ConversationAdapter(navDoc, viewModel, allParticipants)
        }

        viewModel.onScreenOpened()

        NotificationHelper.cancelMessageNotifications()

        // The notification of a conversation is keyed by the hash of its id
        val notifID = if (!TextUtils.isEmpty(conversationId)) conversationId.hashCode() else null
        if (notifID != null) {
            (AppContextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notifID)
        }

        // Constructing the view binds it to this fragment as navView
        val navView = ConversationNavView(this, navDoc, view)

        navView.setAdapter(adapter)

        // With no conversation id no send listener is attached, so tapping send does nothing. The
        // problem is only logged and reported under code 1283.
        if (conversationId.isEmpty()) {
            Logger.warn("No conversation_id found: ${navDoc!!.dsContext}")
            ErrorReporter.report(1283, "conversation_nav.send_message_failed")
        } else {
            navView.setOnSendClickListener(object : BaseConversationNavView.OnSendClickListener {
                override fun onSendClicked() {
                    // Text, participants and previous id are all read when the click happens, not
                    // when the listener is set.
                    viewModel.sendMessage(navView.getMessageText(), allParticipants, previousMessageId)
                }
            })
        }

        // Loading starts only for an empty adapter. When a view is rebuilt over existing rows
        // there is no spinner and no new load, though subscribe still runs.
        if (adapter.itemCount == 0) {
            navView.showLoading()
            // The block suspends while the fragment is below RESUMED, and the job is kept in
            // sourceLoaderJob.
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                val sourceLoader = navDoc.sourceLoader ?: return@launchWhenResumed
                // The extra wait applies only on the home screen with preload delay switched on.
                if (isHome && sourceLoader.delayedPreloadManager.isPreloadDelayEnabled()) {
                    delay(sourceLoader.configurationManager.preloadDelayMillis())
                }
                sourceLoader.load<List<MutableMap<String, Any>>>(isHome = false) // the home delay ran above
                    ?.onEach {
                        // Runs on each emitted list before display and changes the maps in place.
                        tagLatestCallStartForUI(it)
                    }?.catch { Logger.error(it) }
                    ?.asLiveData()
                    ?.observe(this@ConversationNavFragment.viewLifecycleOwner) {
                        displayPosts(it)
                    }
            }
        }

        subscribe()

        return navView.getContentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe call, since navView may not be bound.
        navView?.setUpViews()
        toolbar?.let {
            Themer.themeToolbar(it)
        }
    }

    override fun providesOptionsMenu(): Boolean = true

    /**
     * Marks the most recent "callstart" message with last = true.
     */
    internal fun tagLatestCallStartForUI(list: List<MutableMap<String, Any>>) {
        // Only the last match is tagged. With types [text, callstart, callstart], only the third
        // map gets last = true. A list with no callstart is left unchanged.
        val callStartMessage: MutableMap<String, Any>? = list.lastOrNull { "callstart" == it["type"] }
        callStartMessage?.put("last", true)
    }

    protected fun onNotify() {
        reloadPostsList()
    }

    /**
     * Every row is built on Dispatchers.Default. The adapter gets the whole list only after
     * mapping finishes, back on lifecycleScope's main dispatcher.
     */
    protected fun displayPosts(postSources: List<Map<String, Any>>) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> logError(throwable) }
        val rows = ArrayList<ConversationRowInfo>()
        lifecycleScope.launch {
            withContext(Dispatchers.Default + exceptionHandler) {
                postSources.mapTo(rows) { preCalculateRow(it) }
            }
            adapter.setMessages(rows)
        }
    }

    /**
     * Called on each onCreateView, so the observers are bound to the current view lifecycle owner
     * and drop off with it.
     */
    private fun subscribe() {
        viewModel.errors.observe(viewLifecycleOwner) {
            navView?.showError(it)
        }

        viewModel.dispatchingMessage.observe(viewLifecycleOwner) {
            // Null values are ignored.
            it?.let(::onMessageDispatching)
        }

        viewModel.messageSent.observe(viewLifecycleOwner) {
            // A confirmed send reloads the whole list from the source rather than patching the
            // sending row.
            displayIncomingMessageDoc()
        }

        viewModel.startVideoCall.observe(viewLifecycleOwner) {
            openOnBoardingDialog()
        }
    }

    private fun logError(e: Throwable) {
        Logger.error(e, "Unable to display message")
    }

    /**
     * Adds a row at once, before the server confirms, built from the raw message data and marked
     * as sending, then scrolls toward the end.
     */
    private fun onMessageDispatching(messageData: Map<String, Any>) {
        navView?.apply {
            val rowInfo = preCalculateRow(messageData)
            messageAdapter.addMessage(markAsSending(rowInfo))
            scrollToPosition(messageAdapter.itemCount)
        }
    }

    /**
     * Changes and returns the same object: sending flag, sender pid from the repository event and
     * the current time as sentAt.
     */
    private fun markAsSending(rowInfo: ConversationRowInfo): ConversationRowInfo {
        rowInfo.run {
            isSending = true
            senderPid = viewModel.repository.event.pid
            sentAt = DateHelper.now()
        }
        return rowInfo
    }

    override fun setNavMenu() {
        val menu = toolbar!!.menu

        // A contrast mode other than Default uses its primary color. Otherwise the theme's
        // navigation_bar.title.font_color is parsed, and white is used if it cannot be parsed.
        val colorStateList = ColorStateList.valueOf(
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                contrastModeHelper.colorOrDefault(ContrastModeColor.Primary)
            } else {
                val color = ThemeHelper.getInstance().parseColorOrDefault(
                    this.navThemeDirectives.path("navigation_bar")
                        .path("title").path("font_color").asText(), Color.WHITE
                )
                color
            }
        )

        // Details appears only when both the participantInteractions and renameChatRoom actions
        // are present.
        if (hasDetailsScreen()) {
            menu.add(0, 0, 1, "Details").apply {
                iconTintList = colorStateList
                setIcon(R.drawable.ic_info)
                // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the item stays in the toolbar and not in
                // the overflow.
                setShowAsAction(2)
                setOnMenuItemClickListener {
                    openConversationDetails()
                    true
                }
            }
        }

        val videoCallEnabled = navDoc?.enableVideoCalls
        // A null navDoc or flag counts as disabled. The video item's order 0 puts it before
        // Details, which has order 1.
        if (videoCallEnabled == true) {
            menu.add(0, 0, 0, "Video call").apply {
                iconTintList = colorStateList
                setIcon(R.drawable.ic_webcam_white)
                setShowAsAction(2)
                setOnMenuItemClickListener {
                    openOnBoardingDialog()
                    true
                }
            }

        }
    }

    private fun openConversationDetails() {
        findNavController().navigate(R.id.to_fragment_conversation_detail,
            navArguments(navDoc!!, false, true), null)
    }

    private fun hasDetailsScreen() =
        navDoc!!.actions.participantInteractions != null && (navDoc!!).actions.renameChatRoom != null

    /**
     * Reloads arrive through the receiver's onNotify instead.
     */
    override fun onReloadTriggered() {
    }

    fun reloadPostsList() {
        // Same reload as displayIncomingMessageDoc, but navDoc is unwrapped with !! here.
        navDoc!!.sourceLoader?.reload()
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        // Forwards each callback to the fragment's matching method. onReceive only defers to the
        // base receiver.
        return object : DocumentReloadReceiver() {
            override fun onNotify() {
                this@ConversationNavFragment.onNotify()
            }

            override fun onDocumentChanged(doc: HashMap<String, Any>) {
                this@ConversationNavFragment.onDocumentChanged(doc)
            }

            override fun onNotificationData(type: String, messageData: HashMap<String, Any>) {
                this@ConversationNavFragment.onNotificationData(type, messageData)
            }

            override fun onReceive(context: Context, intent: Intent) {
                super.onReceive(context, intent)
            }
        }
    }

    private fun openOnBoardingDialog() {
        // Closes any picture-in-picture video call activity first, then starts a new call with the
        // participant pid and conversation id.
        ServiceLocator.pictureInPicture()
            .closeActivities(PictureInPictureActivities.VideoCall)

        startActivity(VideoCallActivity.createIntent(requireContext(),
            viewModel.participantPid, conversationId))
    }

    fun onDocumentChanged(changedDoc: HashMap<String, Any>?) {
        // Only a changed document whose fp_type is "mail" reloads. A null document or any other
        // type is ignored.
        if (changedDoc != null && "mail" == changedDoc["fp_type"]) {
            displayIncomingMessageDoc()
        }
    }

    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>?) {
        // Only "conversation_update" notifications that carry data reload. Other types are
        // ignored.
        if ("conversation_update" == notificationType && notificationData != null) {
            displayIncomingMessageDoc()
        }
    }

    /**
     * Call start and stop events are handed to the view model before reloading; any other message reloads at once.
     */
    fun updateConversation(messageData: DisplayMessageContent.MessageData) {
        (messageData.notificationJsInfo?.params?.get("notificationData") as? Map<*, *>)
            ?.let { notificationData ->
                when (notificationData["event_type"] as? String) {
                    "callstart",
                    "callstop" -> viewModel.doAfterCallEvent { displayIncomingMessageDoc() }
                    else -> displayIncomingMessageDoc()
                }
            } ?: displayIncomingMessageDoc()
    }

    fun displayIncomingMessageDoc() {
        navDoc.sourceLoader?.reload()
    }

    fun preCalculateRow(doc: Map<String, Any?>): ConversationRowInfo {
        return try {
            // Each map is wrapped in RenderValues for the calculator.
            rowInfoCalculator.preCalculateRow(RenderValues(doc)) as ConversationRowInfo
        } catch (e: Exception) {
            Logger.error(e)
            // Any Exception, including a failed cast or a missing calculator, is logged and
            // replaced by a default row, so one bad message does not stop the rest of the list.
            ConversationRowInfo()
        }
    }
}
