/*
 * Keeps a feed block in step with reload triggers and block notifications, and provides helpers
 * for laying out its action toolbars. The receiver from getBlockReloadReceiver sends notifications
 * to onNotificationData, which edits the inline block list in blockContent, or merges JSON updates
 * into blockContent and actions, before inner blocks are rebuilt. The footer helpers choose which
 * action list to show and set container visibility. The companion object holds one ObjectMapper
 * shared by all instances, and helpers that build a map key at runtime through cached reflective
 * calls.
 */
package com.prirero.android.modules.feed

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.feed.data.BaseFeedContent
import com.prirero.android.modules.feed.data.FeedToolbarActions
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers

import java.io.IOException
import java.lang.reflect.Method
import java.util.HashMap

import shared.AppLog
import shared.BlockReloadReceiverBase
import shared.DecodeState
import shared.ReflectionCache

/**
 * Subclasses supply createInnerBlocks. This class calls it after notifications change the inline
 * block list or the content.
 */
abstract class BaseFeedBlockCreator<C : BaseFeedContent, H : BlockCreator.BlockViewHolder> : NewBlockCreator<C, H>() {

    override fun getReloadTriggers(): ReloadTriggers {
        // Uses the block's own reloadOn when it is set. Otherwise it falls back to the parent
        // triggers, and the !! throws if the parent returns null.
        return if (!(blockInfo!!.reloadOn == null)) {
            ReloadTriggers(blockInfo!!.reloadOn)
        } else super.getReloadTriggers()!!
    }

    override fun getBlockReloadReceiver(): BaseAppReloadReceiver {
        // Document changes and plain notifies both go to onReloadTriggered. Notification data is
        // handled here in place.
        return object : BlockReloadReceiverBase() {
            override fun onReceive(context: Context?, intent: Intent?) {
                super.onReceive(context, intent)
            }

            override fun onNotify() {
                onReloadTriggered()
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@BaseFeedBlockCreator.onNotificationData(notificationType, notificationData)
                // This post runs after every notification, even when onNotificationData returned
                // early. The rebuild is queued on the view's message queue, so it runs after the
                // data changes.
                viewHolder.blockView.post({ createInnerBlocks() })
            }

            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                // The changed document itself is not looked at. Any change causes a full reload.
                onReloadTriggered()
            }
        }
    }

    /**
     * Returns early when the notification is not for this block or changes nothing. Only insert
     * and a successful remove reach the rebuild at the end. Update does its own setupBlockView.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        val target: String?

        var shouldRecreateBlockView = true

        when (notificationType) {
            "blocks:insert" -> {

                // compare the id of the tracked block with the id that is contained in notification
                if (!id.equals(notificationData["target"] as String?, ignoreCase = true)) return

                // Jackson converts the raw notification map into an InlineBlockInfo. The contains
                // check relies on that class's equals, so an equal block that is already listed is
                // not added twice.
                val inlineBlockInfo = objectMapper.convertValue<InlineBlockInfo>(notificationData["block"], InlineBlockInfo::class.java)
                if (!blockContent!!.inlineBlocks.contains(inlineBlockInfo)) {
                    blockContent!!.inlineBlocks.add(inlineBlockInfo)
                }
            }

            "blocks:remove" -> {
                // The target here is matched against inline block ids, not this block's id, so any
                // block holding the inline block can drop it.
                target = notificationData["target"] as String?
                // find and remove the first inline block with the target id; nothing to rebuild if none matches
                val i = blockContent!!.inlineBlocks.iterator()
                while (true) {
                    if (!i.hasNext()) return
                    if (i.next().id.equals(target, ignoreCase = true)) break
                }
                // Removes the element last returned by next(), which is the first match.
                i.remove()
            }

            "blocks:update" -> {
                // check if block was updated with received notification
                if (!id.equals(notificationData["target"] as String?, ignoreCase = true)) return

                // The cast throws if "updates" is missing or is not a map. The content and actions
                // parts may each be absent.
                val updatesMap = notificationData["updates"] as Map<String, Any>
                val contentUpdate = updatesMap["content"] as Map<String, Any?>?
                val actionsKey = arrayOfNulls<Any>(1)
                // Builds the key for the actions part at runtime and stores it in actionsKey[0].
                decodeString(53231 - KeyEvent.keyCodeFromString(""), charArrayOf(), actionsKey)
                val actionsUpdate = updatesMap[(actionsKey[0] as String).intern()] as Map<String, Any?>?

                if (contentUpdate != null) {
                    try {
                        // readerForUpdating merges only the fields present in the update into the
                        // existing blockContent object. The map is written to bytes first so
                        // Jackson can read it back as a partial update.
                        objectMapper.readerForUpdating(blockContent).readValue<Any>(objectMapper.writeValueAsBytes(contentUpdate))
                    } catch (e: IOException) {
                        AppLog.log(javaClass.toString(), "Parsing failed onUpdate")
                        // A failed content merge still lets the actions merge run. It only
                        // prevents setupBlockView.
                        shouldRecreateBlockView = false
                    }

                }

                if (actionsUpdate != null) {
                    try {
                        objectMapper.readerForUpdating(actions).readValue<Any>(objectMapper.writeValueAsBytes(actionsUpdate))
                    } catch (e: IOException) {
                        AppLog.log(javaClass.toString(), "Parsing failed onUpdate")
                        // A failed actions merge skips setupBlockView, even if the content merged.
                        return
                    }

                }

                // Runs when content merged without error or no content update was sent.
                if (shouldRecreateBlockView) {
                    setupBlockView()
                }
                // Skips the createInnerBlocks call below, but the receiver still posts one.
                return
            }

            else -> return
        }

        createInnerBlocks()
    }

    protected abstract fun createInnerBlocks()

    /**
     * Picks one list by precedence: footerActions if not empty, then footerBlock, then
     * leftActions. For example, with no footerActions and two footerBlock entries, the two
     * footerBlock entries are returned.
     */
    internal fun getFooterActionList(multipleBlockDataActions: MultipleActionBlockData<*>.Actions): List<AppScriptButton> {
        val feedToolbarActions = multipleBlockDataActions.feedToolbarActions

        return if (hasFooterActions(feedToolbarActions)) {
            feedToolbarActions.footerActions

        } else if (hasBlockActions(feedToolbarActions)) {
            feedToolbarActions.footerBlock

        } else {
            multipleBlockDataActions.leftActions
        }
    }

    internal fun hasFooterActions(feedToolbarActions: FeedToolbarActions): Boolean {
        return !feedToolbarActions.footerActions.isEmpty()
    }

    internal fun hasBlockActions(feedToolbarActions: FeedToolbarActions): Boolean {
        return !feedToolbarActions.footerBlock.isEmpty()
    }

    internal fun hasLeftActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean {
        val leftActions = feedActions.leftActions

        return !leftActions.isEmpty()
    }

    internal fun hasRightActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean {
        val rightActions = feedActions.rightActions

        return !rightActions.isEmpty()
    }

    internal fun cleanActionsContainer(actionsContainer: ViewGroup) {
        actionsContainer.removeAllViews()
    }

    /**
     * GONE removes the container from layout, so an empty action list takes up no space.
     */
    internal fun showOrHideActionContainer(actions: List<Any>, actionsContainer: ViewGroup) {
        if (isActionListEmpty(actions)) {
            actionsContainer.visibility = ViewGroup.GONE
        } else {
            actionsContainer.visibility = ViewGroup.VISIBLE
        }
    }

    internal fun isActionListEmpty(actions: List<*>): Boolean {
        return actions.isEmpty()
    }

    internal fun getFooterToolbarTextSize(context: Context): Float {
        // getDimension returns the resource in pixels for the current display, possibly
        // fractional.
        return context.resources.getDimension(R.dimen.textSize_14)
    }

    internal fun getFooterBlockTextSize(context: Context): Float {
        return context.resources.getDimension(R.dimen.textSize_12)
    }

    companion object {
        /**
         * Only read by unpackString after its first byte. With count 0, that read never happens.
         */
        private val encodedBytes = byteArrayOf()

        private var keyMask: Long = 0

        /**
         * Companion initializers run in textual order, so keyMask is set before objectMapper is
         * created.
         */
        init {
            initKeyMask()
        }

        /**
         * One mapper is shared by every instance and used for both conversion and in-place
         * merging.
         */
        private val objectMapper: ObjectMapper = ObjectMapperFactory.createObjectMapper()

        private fun initKeyMask() {
            keyMask = 5842226327208824417L
        }

        // Decodes an obfuscated string; the per-character steps are resolved reflectively and cached
        private fun decodeString(seed: Int, chars: CharArray, out: Array<Any?>) {
            val state = DecodeState()
            state.seed = seed
            val length = chars.size
            val result = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val idx = state.index
                val c = chars[state.index]
                val value = try {
                    // Resolved methods are cached in ReflectionCache.methodCache under a fixed
                    // key, so the class load and name lookup happen once per key.
                    var method = ReflectionCache.methodCache[-1960345324]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val uptimeMillis1 = SystemClock.uptimeMillis()
                        val cls = ReflectionCache.loadClass(
                            (10091 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                            (if (uptimeMillis1 < 0L) -1 else if (uptimeMillis1 == 0L) 0 else 1) + 3,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1528
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        unpackString(0, 0, 1, name)
                        // The method name comes from unpackString. The method takes a primitive
                        // int and two Objects.
                        method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[-1960345324] = method
                    }
                    (method as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown inside the target. Rethrowing the
                    // cause surfaces the original exception instead.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Each raw value is XORed with keyMask mixed with a fixed constant before it is
                // stored.
                result[idx] = value xor (keyMask xor 0xf45052b8d9f3942buL.toLong())
                try {
                    var method = ReflectionCache.methodCache[388488877]
                    if (method == null) {
                        val classChar = (KeyEvent.keyCodeFromString("") + 37136).toChar()
                        val classIndex = View.MeasureSpec.getMode(0) + 29
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val cls = ReflectionCache.loadClass(
                            classChar,
                            classIndex,
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 1463
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        unpackString(0, 0, 0, name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[388488877] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            val decoded = CharArray(length)
            // Resets the shared index so the second pass walks the results from the start.
            state.index = 0
            while (state.index < chars.size) {
                // Only the low 16 bits of each long survive toInt().toChar().
                decoded[state.index] = result[state.index].toInt().toChar()
                try {
                    var method = ReflectionCache.methodCache[388488877]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            (37135 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 29,
                            TextUtils.getOffsetAfter("", 0) + 1464
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        unpackString(0, 0, 0, name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[388488877] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // The result is returned through out[0], not as a return value.
            out[0] = String(decoded)
        }

        private fun unpackString(count: Int, base: Int, key: Byte, out: Array<Any?>) {
            // Produces count*4+1 bytes. The first byte is 111 minus key, and each later byte adds
            // the next encodedBytes entry, starting at index 4 - base*2.
            val length = count * 4 + 1
            var value = 111 - key
            var valueKey = 4 - base * 2
            val result = ByteArray(length)
            var position = 0
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // the byte count.
                    out[0] = String(result, charset("ISO-8859-1"))
                    return
                }
                val step = encodedBytes[valueKey]
                valueKey++
                position = next
                value += step
            }
        }
    }
}
