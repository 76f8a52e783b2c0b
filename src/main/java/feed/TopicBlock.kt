/*
 * Holds a feed topic block's elements as a Sequence and rebuilds that list whenever the block
 * changes. Each update method finds the affected elements, builds a new list, and returns a copy
 * made by withData, or this same instance when nothing applies. New elements come from
 * BlockElementFactory.dispatch, called with fixed key arguments. The companion's decode and
 * methodName build strings at run time by calling helper methods that are loaded through
 * DynamicClassLoader and kept in its methodCache.
 */
package feed

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.TopicContent
import java.lang.reflect.Method

/**
 * Stores elements as a Sequence, so every indexOfFirst, elementAt or toMutableList walks it again
 * from the start.
 */
data class TopicBlock(
    private val id: String,
    private val data: Sequence<BlockElement>,
    private val theme: JsonNode,
    private val blockAction: AppScriptInfo?,
    private val shouldShowUserInitials: Boolean
) : FeedBlock(id, data, theme, null) {
    override fun blockId(): String = id
    override fun elements(): Sequence<BlockElement> = data
    override fun theme(): JsonNode = theme
    fun blockAction() = blockAction

    /**
     * When id is this block's id, new elements are built from the payload and replace existing
     * ones of the same runtime class. Any other id returns a copy that holds the same elements.
     */
    override fun applyUpdate(
        id: String,
        parentType: Any?,
        options: Any?,
        context: ObjectMapper
    ): FeedBlock {
        if (this.id == id) {
            // A null parentType or a failed conversion makes the !! or Jackson throw inside
            // runCatching, so block becomes null and is passed on to the factory as null.
            val block: TopicContent? = runCatching {
                context.convertValue(parentType!!, object : TypeReference<TopicContent>() {})
            }.getOrNull()
            val outputViaActionField: Any? = options
            // The options payload is wrapped in a one-entry map under a key produced by decode, so
            // Jackson can bind it as MultipleActionBlockData. If that conversion fails, the block
            // is returned unchanged.
            val action = runCatching {
                context.convertValue(
                    mapOf(decode(Gravity.getAbsoluteGravity(0, 0) + 65497, charArrayOf()).intern() to outputViaActionField),
                    object : TypeReference<MultipleActionBlockData<TopicContent>>() {}
                )
            }.getOrNull() ?: return this

            val blocks = BlockElementFactory.dispatch(
                arrayOf<Any?>(block, action.actions, shouldShowUserInitials),
                -575187363, 575187364, System.currentTimeMillis().toInt()
            ) as Sequence<BlockElement>

            // Replacement is by class, not by id. For example, data [Header, Actions, Author] and
            // new blocks [Actions2] give [Header, Author, Actions2]. The new blocks always go at
            // the end, whatever position the removed ones had.
            return withData(
                this,
                blocks
                    .map { it::class.java }
                    .let { blockTypes ->
                        data.toMutableList().apply {
                            removeAll { it::class.java in blockTypes }
                            addAll(blocks)
                        }
                    }
                    .asSequence()
            )
        }

        return withData(
            this,
            elements().map { block ->
                block.elementId() == id
                block
            }
        )
    }

    override fun attachInlineInfo(
        id: String,
        context: Any
    ): FeedBlock {
        // If an element already matches id, the block is returned as is, so calling this again
        // never adds a second author element.
        if (data.any { it.matches(id) }) {
            return this
        }

        val info = context as? InlineBlockInfo

        // A context that is not InlineBlockInfo, or a null result from the factory, also leaves
        // the block unchanged. Otherwise the author element is appended last.
        if (info != null) {
            val authorPicture =
                BlockElementFactory.dispatch(
                    arrayOf<Any?>(info, shouldShowUserInitials, info.authorId),
                    1505742498, -1505742498, System.currentTimeMillis().toInt()
                ) as AuthorElement?

            authorPicture?.let { picture ->
                return withData(this, data.toMutableList().apply { add(picture) }.asSequence())
            }
        }

        return this
    }

    override fun updateElement(
        type: String,
        id: Any
    ): FeedBlock {
        // Only the first element that matches type is replaced, with the result of its updated(id,
        // type). If nothing matches, this instance is returned.
        val actionIndex = data.indexOfFirst { it.matches(type) }.takeIf { it >= 0 }
        if (actionIndex != null) {
            return withData(this, data.toMutableList().apply {
                this[actionIndex] = data.elementAt(actionIndex).updated(id, type)
            }.asSequence())
        }

        return this
    }

    override fun refreshElement(type: String) : FeedBlock {
        val actionIndex = data.indexOfFirst { it.matches(type) }.takeIf { it >= 0 }
        if (actionIndex != null) {
            return withData(this, data.toMutableList().apply {
                // A null from refreshed removes the element, so a refresh can shrink the list. Any
                // other result takes the element's place at the same index.
                data.elementAt(actionIndex).refreshed(type).let { newBlock ->
                    if (newBlock == null) removeAt(actionIndex)
                    else this[actionIndex] = newBlock
                }
            }.asSequence())
        }

        return this
    }

    companion object {
        /**
         * Combined by xor with a second constant to form the mask that decode applies to each
         * value returned by the transform helper.
         */
        private const val CIPHER_KEY = -3128739997634353817L
        private val METHOD_NAME_TABLE = byteArrayOf()

        // Returns either the id or the block action of the block in args[0], selected by the key arguments.
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            // These are bitwise forms: firstOnly is first and not second, and secondOnly is second
            // and not first. The sum below selects the result. For first = second = third = 0,
            // every term is 0 and the sum is 0, which is not 1, so id is returned.
            val firstOnly = (first.inv() or second).inv()
            val notSecond = second.inv()
            val secondOnly = (notSecond or first).inv()
            val block = args[0] as TopicBlock
            return if (first * 399 + second * 399 + (firstOnly or secondOnly or (notSecond or third).inv()) * 398 +
                (first or second) * -1194 + ((third.inv() or notSecond).inv() or firstOnly or secondOnly) * 398 != 1
            ) block.id else block.blockAction
        }

        /**
         * The data class copy keeps the id, theme, action and flag, and replaces only the element
         * sequence.
         */
        private fun withData(block: TopicBlock, data: Sequence<BlockElement>): TopicBlock = block.copy(data = data)

        // Decodes an encoded string through reflectively loaded helper methods.
        private fun decode(key: Int, chars: CharArray): String {
            // The state object is passed twice to each helper, and the loops rely on the step
            // helper to move state.index forward; the loops end only when it does.
            val state = CipherState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            try {
                while (state.index < chars.size) {
                    val index = state.index
                    val code = chars[state.index].code
                    // The helper Method is looked up once and stored in
                    // DynamicClassLoader.methodCache under a fixed key; later characters and later
                    // calls reuse it.
                    var transform = DynamicClassLoader.methodCache[-1960345324]
                    if (transform == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val type = DynamicClassLoader.loadClass(
                            (10090 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                            (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1) + 4,
                            1529 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                        ) as Class<*>
                        transform = type.getMethod(methodName(0, -1, 1), Int::class.java, Any::class.java, Any::class.java)
                        DynamicClassLoader.methodCache[-1960345324] = transform
                    }
                    val value = (transform as Method).invoke(null, code, state, state) as Long
                    // Each transformed character code is masked before it is stored, and the
                    // second loop keeps only its low bits as a char.
                    values[index] = value xor (CIPHER_KEY xor 0xf45052b8d9f3942buL.toLong())

                    var step = DynamicClassLoader.methodCache[388488877]
                    if (step == null) {
                        val cpuTime = Process.getElapsedCpuTime()
                        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val type = DynamicClassLoader.loadClass(
                            ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 37135).toChar(),
                            Color.argb(0, 0, 0, 0) + 29,
                            (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1) + 1465
                        ) as Class<*>
                        step = type.getMethod(methodName(0, -1, 0), Any::class.java, Any::class.java)
                        DynamicClassLoader.methodCache[388488877] = step
                    }
                    (step as Method).invoke(null, state, state)
                }

                val result = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    result[state.index] = values[state.index].toInt().toChar()
                    // This uses the same cache key as the step lookup in the first loop, so it is
                    // usually already filled when that loop has run at least once.
                    var step = DynamicClassLoader.methodCache[388488877]
                    if (step == null) {
                        val type = DynamicClassLoader.loadClass(
                            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 37136).toChar(),
                            29 - (ViewConfiguration.getTouchSlop() shr 8),
                            1463 - TextUtils.lastIndexOf("", '0')
                        ) as Class<*>
                        step = type.getMethod(methodName(0, -1, 0), Any::class.java, Any::class.java)
                        DynamicClassLoader.methodCache[388488877] = step
                    }
                    (step as Method).invoke(null, state, state)
                }
                return String(result)
            } catch (e: Throwable) {
                // Reflective calls wrap a helper's exception in InvocationTargetException.
                // Rethrowing the cause exposes the helper's own error to the caller.
                throw e.cause ?: e
            }
        }

        // Builds the name of a reflectively called helper method.
        private fun methodName(first: Int, second: Int, third: Int): String {
            var current = 111 - third
            val table = METHOD_NAME_TABLE
            // When first is 0, length is 1, so the loop stores 111 - third and exits before it
            // reads the table. The two calls in decode therefore get different one-character
            // names, because they pass different third values.
            val length = 1 - first * 3
            var position = second + 4
            val bytes = ByteArray(length)
            if (table == null) {
                current = position + length
            }
            var written = 0
            while (true) {
                val next = written + 1
                bytes[written] = current.toByte()
                if (next == length) {
                    break
                }
                position++
                val delta = table[position]
                written = next
                current += delta
            }
            // Each byte is masked to 0 to 255 before it becomes a char, so negative bytes map to
            // high Latin-1 characters instead of negative codes.
            return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
        }
    }
}
