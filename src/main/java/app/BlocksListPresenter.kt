/*
 * Keeps the state of a paged, searchable list of blocks described by a navigation document, and
 * applies app messages that insert, remove, replace, update or append blocks. Loading always goes
 * through load, which launches a coroutine asking the event repository to fetch blocks for this
 * presenter. Paging and search work by writing "page" and "search" into the data source params
 * before a load. Every state change assigns a copy of the current BlocksListState, which is stored
 * in a holder. The message bus and content-update subscriptions start in init and run in the
 * presenter's scope, and a nested factory builds instances from the service locator.
 */
package app

import android.os.Bundle
import android.text.AndroidCharacter
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import java.lang.reflect.Method
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.MaterialCalendarCalendarSelector
import o.ProxyReceiver
import o.d8
import o.onMediaRecorderError
import o.performPanelIdentifierAction
import o.releaseOutputBuffer

/**
 * Most collaborators default to the service locator, but the analytics tracker has no default and
 * must be passed in. The message bus and content update manager are only subscribed to in init and
 * are not kept as fields.
 */
class BlocksListPresenter(time: EventRepository = ServiceLocator.eventRepository(),
                          executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
                          source: AnalyticsTracker,
                          suffix: AppMessageBus = ServiceLocator.messageBus(),
                          manager: ContentUpdateManager = ServiceLocator.contentUpdateManager(),
                          action: performPanelIdentifierAction) : NavDocViewModel<BlocksListNavDoc>(action) {

    /**
     * Each load replaces this reference without cancelling the earlier job, so cancelLoading stops
     * only the most recently launched load.
     */
    private var loadJob: Job? = null
    /**
     * Set from outside through updateNextPage, and loadMore does nothing while it is null.
     */
    private var nextPage: Any? = null

    private val eventRepository = time
    private val appScriptsExecutor = executor
    private val analytics = source

    /**
     * Kotlin runs initializers in declaration order, so the fields declared below this block are
     * assigned only after it finishes.
     */
    init {
        suffix.messages
            .onEach { onAppMessage(it) }
            .launchIn(ProxyReceiver.effectTypeIsVoIP(this))

        // Any content update resets paging and search, then loads the list again.
        manager.contentUpdatesFlow
            .map { it.toString() }
            .onEach {
                // Going back to the page captured at construction, rather than removing the key,
                // makes the next load start from the first page again.
                navDoc.dataSource.params["page"] = initialPage
                navDoc.dataSource.params.remove("search")
                // Clearing blocks and setting isLoading shows a full loading state instead of a
                // pull-to-refresh indicator.
                state = state.copy(blocks = null, error = null, isLoading = true, isRefreshing = false, errorMessage = null)
                load(false)
            }
            .launchIn(ProxyReceiver.effectTypeIsVoIP(this))
    }

    private val objectMapper = ObjectMapperFactory.getObjectMapper()
    /**
     * Captured once, before any paging writes into the params, and null when the data source has
     * no page entry.
     */
    private val initialPage: Any? = navDoc.dataSource?.params?.get("page")
    /**
     * Passed both to the repository on each load and to toBlockItem when incoming blocks are
     * converted.
     */
    private var blockIds: List<String> = listOf<String>()

    /**
     * The initial state only carries the inline-blocks setting from the repository; the other
     * fields come from BlocksListState defaults.
     */
    private val stateHolder = d8.effectTypeIsVoIP(BlocksListState(inlineBlocks = eventRepository.isInlineBlocksEnabled()))

    /**
     * Reads and writes go through the holder, so each update here is a read of the current value
     * followed by a write of a modified copy.
     */
    var state: BlocksListState
        get() = stateHolder.effectTypeIsVoIP()
        set(value) {
            stateHolder.findIgnoreUnknownProperties(value)
        }

    fun updateNextPage(page: Any?) {
        nextPage = page
    }

    /**
     * loadMore passes true and every other caller passes false. What the flag changes is decided
     * inside the repository's loadBlocks.
     */
    fun load(reset: Boolean) {
        loadJob = ProxyReceiver.effectTypeIsVoIP(this).launch {
            eventRepository.loadBlocks(this@BlocksListPresenter, blockIds, reset)
        }
    }

    /**
     * Clearing the reference after cancelling lets a later call run without touching a finished
     * job.
     */
    fun cancelLoading() {
        loadJob?.cancel()
        loadJob = null
    }

    fun loadInitial() {
        // Runs only when the repository has an event and the shared flag says initial loading has
        // not completed. This method does not set that flag itself.
        if (eventRepository.hasEvent() && !initialLoadingComplete.get()) {
            val value = state
            val pullToRefreshEnabled = navDoc.isPullToRefreshEnabled
            val imageUrl = navDoc.parallaxHeader?.imageUrl
            val eventImageUrl = resolveImageUrl(eventRepository.event.representationImgUrl)
            val eventName = formatEventName(eventRepository.event.representationName)
            // Picks the first navigation bar action whose path is the compose-post action, or null
            // when there is none.
            val composePostAction = navDoc.navigationBarActions.firstOrNull { it.path == "actions/compose-post" }
            state = value.copy(isLoading = true, isPullToRefreshEnabled = pullToRefreshEnabled,
                    headerImageUrl = imageUrl, eventImageUrl = eventImageUrl, eventName = eventName,
                    composePostAction = composePostAction)

            // Rewrites the event's image URL from the parallax header image, passing an empty
            // string when the document has no header.
            ProxyReceiver.effectTypeIsVoIP(this).launch {
                val repository = eventRepository
                val event = eventRepository.event
                val headerImageUrl = navDoc.parallaxHeader?.imageUrl
                repository.updateEvent(event.copy(
                        representationImgUrl = resolveImageUrl(headerImageUrl ?: "", eventRepository)))
            }
            // Each event update for this event id triggers a fresh non-append load for as long as
            // the presenter's scope is active.
            ProxyReceiver.effectTypeIsVoIP(this).launch {
                val repository = eventRepository
                repository.eventUpdates(eventRepository.event.appEIDPID).collectLatest {
                    load(false)
                }
            }

            // Blocks are cleared only after the header fields were set above, so the first load
            // starts from an empty list.
            state = state.copy(blocks = null, error = null, isLoading = true, isRefreshing = false, errorMessage = null)
            load(false)
        }
    }

    fun loadMore(from: String) {
        // Paging runs only when the caller reports the last block currently shown and a next page
        // is known. For example, with blocks a, b, c and nextPage 2, loadMore("c") sets page to 2
        // and loads, while loadMore("b") is ignored.
        if (state.blocks?.lastOrNull()?.id == from && nextPage != null) {
            // Existing blocks stay in place, so the next page is added after them rather than
            // replacing them.
            state = state.copy(error = null, isLoading = true, isRefreshing = false, errorMessage = null)
            navDoc.dataSource?.params?.put("page", nextPage)
            load(true)
        }
    }

    fun clearSearch() {
        val search = navDoc.dataSource?.params?.get("search") as? String
        // A missing, non-string or empty search value makes this a no-op, so no reload happens
        // when nothing is being searched.
        if (!search.isNullOrEmpty()) {
            navDoc.dataSource.params["page"] = initialPage
            navDoc.dataSource.params.remove("search")
            state = state.copy(blocks = null, error = null, isLoading = true, isRefreshing = false, errorMessage = null)
            load(false)
        }
    }

    fun refresh() {
        navDoc.dataSource.params["page"] = initialPage
        navDoc.dataSource.params.remove("search")
        // Unlike a search reset, the current blocks stay visible and only the refresh indicator is
        // shown while the list reloads.
        state = state.copy(error = null, isLoading = false, isRefreshing = true, errorMessage = null)
        load(false)
    }

    fun search(searchValue: String, useBlocks: Boolean = false) {
        navDoc.dataSource.params["search"] = searchValue
        navDoc.dataSource.params["page"] = initialPage

        // Without useBlocks the list is cleared and a full loading state is shown. With it, the
        // current blocks stay visible under a refresh indicator.
        val state = if (!useBlocks) {
            this.state.copy(blocks = null, error = null, isLoading = true, isRefreshing = false, errorMessage = null)
        } else {
            this.state.copy(error = null, isLoading = false, isRefreshing = true, errorMessage = null)
        }
        this.state = state
        load(false)
    }

    fun trackLiveStreamEvent(data: LiveStreamEvent) {
        val tracker = analytics
        // The static shouldTrack check decides whether the event is sent at all, so rejected
        // events never reach the tracker.
        if (AnalyticsTracker.shouldTrack(data)) {
            tracker.track(data)
        }
    }

    fun runBlockScript(blockId: String, key: String, info: AppScriptInfo?) {
        if (info == null) {
            return
        }
        // Errors from the script flow are swallowed by catch, and firstOrNull yields null when the
        // flow ends empty or fails.
        ProxyReceiver.effectTypeIsVoIP(this).launch {
            val result = appScriptsExecutor.executeAppScriptFlow<Any>(info)
                .catch { }
                .firstOrNull()
            // A null result leaves the state unchanged.
            if (result != null) {
                val map = result as? Map<*, *>
                if (map == null || map[""] != true) {
                    // Only the block whose id matches blockId gets the script result under the
                    // given key; every other block is kept as it is.
                    state = state.copy(blocks = state.blocks?.map { item ->
                        if (item.id == blockId) item.withScriptResult(key, result) else item
                    })
                }
            }
        }
    }

    /**
     * The target is read once and passed to each handler. Message names not listed here are
     * checked against the data source reload triggers instead.
     */
    fun onAppMessage(message: AppMessage) {
        val target = message.data["target"] as? String
        when (message.name) {
            "set-loading" -> onSetLoading(target, message)
            "blocks:new-content" -> onNewContent(target, message)
            "blocks:insert" -> onInsertBlocks(target, message)
            "blocks:remove" -> onRemoveBlock(target, message)
            "reload-with" -> onReloadWith(target, message)
            "blocks:update" -> onUpdateBlock(target, message)
            else -> checkReloadTriggers(message)
        }
    }

    private fun checkReloadTriggers(message: AppMessage) {
        val reloadTriggers = navDoc.dataSource.reloadTriggers
        val name = message.name
        // Matching is by message name alone across three trigger lists, and a match starts a
        // reload without clearing the shown blocks.
        if (reloadTriggers.fpTypes.contains(name) || reloadTriggers.docIds.contains(name)
                || reloadTriggers.timersAndInAppNotices.contains(name)) {
            reload()
        }
    }

    private fun onInsertBlocks(target: String?, message: AppMessage) {
        if (target == null) {
            return
        }
        // When the target is this list itself, new blocks are inserted. Any other target names an
        // existing block or inline block to replace.
        if (navDoc.id.equals(target, ignoreCase = true)) {
            val addTo = message.data["add_to"] as? String
            var index = 0
            // Blocks go to the top, at index 0, unless add_to says "bottom" in any letter case.
            val atBottom = if (addTo != null) addTo.equals("bottom", ignoreCase = true) else false
            val rawBlocks = message.data["blocks"]
            // A parsed "blocks" list takes priority and returns early; the single "block" key is
            // tried only when there is no list or it fails to convert.
            if (rawBlocks != null) {
                val blocks = runCatching { objectMapper.convertValue<List<BlockInfo>>(rawBlocks) }.getOrNull()
                if (blocks != null) {
                    val value = state
                    // When no blocks are loaded yet, items stays null and nothing is inserted. For
                    // example, with blocks a, b and bottom insertion of x, y, the index becomes 2
                    // and the result is a, b, x, y; without add_to it is x, y, a, b.
                    val items = state.blocks?.toMutableList()?.also { list ->
                        if (atBottom) {
                            state.blocks?.let { index = it.size }
                        }
                        list.addAll(index, blocks.map { toBlockItem(it, eventRepository.isInlineBlocksEnabled(), blockIds) })
                    }
                    state = value.copy(blocks = items)
                    return
                }
            }
            val rawBlock = message.data["block"]
            if (rawBlock != null) {
                val block = runCatching { objectMapper.convertValue<BlockInfo>(rawBlock) }.getOrNull()
                if (block != null) {
                    val value = state
                    val items = state.blocks?.toMutableList()?.also { list ->
                        if (atBottom) {
                            state.blocks?.let { index = it.size }
                        }
                        list.add(index, toBlockItem(block, eventRepository.isInlineBlocksEnabled(), blockIds))
                    }
                    state = value.copy(blocks = items)
                }
            }
            // Returns even when neither key converts, so a message aimed at this list never falls
            // through to the replacement path.
            return
        }

        // The target is not this list, so it names a block or an inline block to replace.
        val info: BlockInfo = runCatching {
            objectMapper.convertValue(message.data["block"], InlineBlockInfo::class.java)
        }.getOrNull() ?: return

        // A top-level block with the target id is replaced first, and inline children are searched
        // only when no top-level block matches.
        if ((state.blocks ?: emptyList()).any { it.id == target }) {
            val blocks = state.blocks ?: return
            val block = blocks.firstOrNull { it.id == target }
            if (block != null) {
                val value = state
                val items = state.blocks?.toMutableList()?.also { list ->
                    val position = list.indexOf(block)
                    val id = info.id
                    // The replacement is built from the incoming block's own id, not from the
                    // target.
                    list[position] = block.replacedWith(id, info)
                }
                state = value.copy(blocks = items)
            }
            return
        }

        // The parent that holds the matching inline block is swapped at its own index for a copy
        // with that child updated.
        if ((state.blocks ?: emptyList()).any { item -> item.children.any { it.matches(target) } }) {
            val blocks = state.blocks ?: return
            val parent = blocks.firstOrNull { item -> item.children.any { it.matches(target) } } ?: return
            val child = parent.children.firstOrNull { it.matches(target) } ?: return
            val value = state
            val items = state.blocks?.toMutableList()?.also { list ->
                list[list.indexOf(parent)] = parent.withUpdatedChild(child.id, info)
            }
            state = value.copy(blocks = items)
        }
    }

    private fun onRemoveBlock(target: String?, message: AppMessage) {
        if (target == null) {
            return
        }
        val index = state.blocks?.indexOfFirst { it.id == target }
        // An index of -1 means no top-level block matched. A null index means no blocks are
        // loaded, and then the state is written back unchanged.
        if (index != null && index == -1) {
            // Not a top-level block: remove the matching inline block from its parent.
            val blocks = state.blocks ?: return
            val parent = blocks.firstOrNull { item -> item.children.any { it.matches(target) } } ?: return
            val value = state
            val items = blocks.toMutableList()
            // Only the first parent containing a matching child is changed.
            items[blocks.indexOf(parent)] = parent.withoutChild(target)
            state = value.copy(blocks = items)
            return
        }
        val value = state
        val items = state.blocks?.toMutableList()?.also { list ->
            if (index != null) {
                // For example, removing b from a, b, c leaves a, c.
                list.removeAt(index)
            }
        }
        state = value.copy(blocks = items)
    }

    private fun onNewContent(target: String?, message: AppMessage) {
        // Only messages aimed at this list are handled. The blocks must arrive as an ArrayList,
        // and if any element fails to convert the whole batch is dropped.
        if (target != null && navDoc.id.equals(target, ignoreCase = true)) {
            val rawBlocks = message.data["blocks"] as? ArrayList<*> ?: return
            val blocks = runCatching {
                rawBlocks.map { objectMapper.convertValue(it, BlockInfo::class.java) }
            }.getOrNull()
            if (blocks != null) {
                val items = blocks.map { info -> toBlockItem(info, eventRepository.isInlineBlocksEnabled(), blockIds) }
                val value = state
                // New content is always appended at the end, and an empty list is started when no
                // blocks were loaded yet.
                val updated = state.blocks?.toMutableList() ?: ArrayList()
                updated.addAll(items)
                val notices = state.newContentNotices
                val actionLabel = message.data["action_label"] as? String
                // Each message adds one notice carrying the optional action label, and earlier
                // notices are kept.
                state = value.copy(blocks = updated, newContentNotices = notices + NewContentNotice(actionLabel ?: ""))
            }
        }
    }

    private fun onReloadWith(target: String?, message: AppMessage) {
        if (target != null) {
            // Only compares the target; no reload is started here.
            navDoc.id.equals(target, ignoreCase = true)
        }
    }

    private fun onSetLoading(target: String?, message: AppMessage) {
        if (target != null && navDoc.id.equals(target, ignoreCase = true)) {
            // Only a value that converts to a boolean is applied, and it drives the refresh
            // indicator rather than the full loading state.
            val loading = runCatching {
                objectMapper.convertValue(message.data["value"], Boolean::class.java) as Boolean
            }.getOrNull()
            if (loading != null) {
                state = state.copy(isRefreshing = loading)
            }
        }
    }

    private fun onUpdateBlock(target: String?, message: AppMessage) {
        if (target == null) {
            return
        }
        // The target may be a top-level block id or the id of an inline child. Updates are dropped
        // when no blocks are loaded, nothing matches, or "updates" is not a map.
        val blocks = state.blocks ?: return
        val block = blocks.firstOrNull { item ->
            item.id == target || item.children.any { it.matches(target) }
        } ?: return
        val updates = message.data["updates"] as? Map<*, *> ?: return
        @Suppress("UNCHECKED_CAST")
        val content = updates["content"] as? Map<String, Any?>
        // A one-element out array that decodeString fills with the key used to read the second
        // update map.
        val key = arrayOfNulls<Any>(1)
        decodeString(ExpandableListView.getPackedPositionForGroup(0).compareTo(0L), charArrayOf(), key)
        @Suppress("UNCHECKED_CAST")
        val other = updates[(key[0] as String).intern()] as? Map<String, Any?>
        val value = state
        val items = state.blocks?.toMutableList()?.also { list ->
            val position = list.indexOf(block)
            // The target is passed on so the block can apply the updates to itself or to the
            // matching inline child.
            list[position] = block.withUpdates(target, content, other, objectMapper)
        }
        state = value.copy(blocks = items)
    }

    private fun reload() {
        // Unlike refresh, the search value and the visible state are left as they are; only paging
        // restarts.
        navDoc.dataSource.params["page"] = initialPage
        load(false)
    }

    /**
     * Builds the presenter from service-locator dependencies and the handle given by the
     * framework. The content update manager comes from its constructor default.
     */
    class Factory(owner: onMediaRecorderError, defaultArgs: Bundle?) : releaseOutputBuffer(owner, defaultArgs) {
        override fun <T : MaterialCalendarCalendarSelector> create(key: String, modelClass: Class<T>,
                                                                handle: performPanelIdentifierAction): T {
            val time = ServiceLocator.eventRepository()
            val executor = ServiceLocator.appScriptsExecutor()
            val source = AnalyticsTracker.getInstance()
            val suffix = ServiceLocator.messageBus()
            @Suppress("UNCHECKED_CAST")
            return BlocksListPresenter(time, executor, source, suffix, action = handle) as T
        }
    }

    companion object {
        private const val CIPHER_KEY = 1317421158694021074L
        private val encodedNames = byteArrayOf()

        // Decodes a string hidden in [chars] and stores it in out[0].
        private fun decodeString(offset: Int, chars: CharArray, out: Array<Any?>) {
            val cursor = CipherCursor()
            val decoded = CipherCursor.prepare(CIPHER_KEY xor 0x15752a429649fb8eL, chars, offset)
            cursor.position = 4
            // Nothing in this loop changes cursor.position except the reflective call that
            // receives the cursor, so the loop only ends if that call moves it forward.
            while (cursor.position < decoded.size) {
                cursor.offset = cursor.position - 4
                val index = cursor.position
                val mixed = (decoded[cursor.position].code xor decoded[cursor.position % 4].code).toLong()
                val step = cursor.offset.toLong()
                val key = CIPHER_KEY
                try {
                    // Reflected methods are cached under fixed keys, so the class lookup and
                    // getMethod run only on the first use of each key.
                    var decodeMethod = MethodCache.methods[1467331912]
                    if (decodeMethod == null) {
                        val decoderClass = MethodCache.loadClass((MotionEvent.axisFromString("") + 55390).toChar(),
                                4 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                (ViewConfiguration.getTapTimeout() shr 16) + 1711) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(1, 0, 0, name)
                        decodeMethod = decoderClass.getMethod(name[0] as String, Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType)
                        MethodCache.methods[1467331912] = decodeMethod
                    }
                    decoded[index] = (decodeMethod as Method).invoke(null, mixed, step, key) as Char

                    var advanceMethod = MethodCache.methods[-298861808]
                    if (advanceMethod == null) {
                        val advanceClass = MethodCache.loadClass(AndroidCharacter.getMirror('0') + 60423,
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 26,
                                1431 - ViewConfiguration.getScrollFriction().compareTo(0.0f)) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, name)
                        advanceMethod = advanceClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        MethodCache.methods[-298861808] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so the cause is rethrown to surface the original
                    // exception.
                    throw e.cause ?: e
                }
            }
            // The first four key chars are dropped from the returned string.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Builds a reflective method name from [encodedNames] and stores it in out[0].
        private fun decodeName(seed: Int, lengthSeed: Short, offsetSeed: Byte, out: Array<Any?>) {
            var position = 3 - offsetSeed * 3
            val length = 1 - lengthSeed * 3
            val encoded = encodedNames
            var value = 73 - seed * 5
            val bytes = ByteArray(length)
            var index = 0
            while (true) {
                position++
                bytes[index] = value.toByte()
                index++
                if (index == length) {
                    // Masking with 0xff maps each signed byte to a char in 0..255 instead of
                    // sign-extending negative values.
                    out[0] = String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                value = -encoded[position] + value
            }
        }
    }
}
