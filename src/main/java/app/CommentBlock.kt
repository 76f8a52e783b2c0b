/*
 * Holds one comment's feed items and rebuilds them in response to feed updates. Every update
 * method either returns this unchanged or makes a new block through copyWithData, which swaps only
 * the item list. updateVideo appends an item built from InlineBlockInfo. updateContent converts
 * the content and actions with Jackson and replaces items by runtime class. removeVideo and
 * replaceVideo find the first item for which matches(itemId) is true and rewrite it in place. The
 * companion decodes char pairs over 16 rounds using static helpers found by reflection and cached
 * in ClassResolver.methodCache; this yields the map key for the actions value.
 */
package app

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import java.lang.reflect.Method

/**
 * Feed block holding a comment and the items built for its actions.
 */
data class CommentBlock(
        override val id: String,
        override val data: Sequence<FeedVideoItem>,
        override val theme: JsonNode,
        val blockAction: AppScriptInfo?,
        private val shouldShowUserInitials: Boolean,
        val authorId: String?
) : Block(id, data, theme) {

  /**
   * All copies go through this named-argument call, so a change to the constructor needs updating
   * only here.
   */
  private fun create(id: String, data: Sequence<FeedVideoItem>, theme: JsonNode, blockAction: AppScriptInfo?, shouldShowUserInitials: Boolean, authorId: String?) =
          CommentBlock(id = id, data = data, theme = theme, blockAction = blockAction, shouldShowUserInitials = shouldShowUserInitials, authorId = authorId)

  /**
   * Keeps id, theme, blockAction, the initials flag and authorId, so no update path can change
   * them.
   */
  private fun copyWithData(data: Sequence<FeedVideoItem>) = create(id, data, theme, blockAction, shouldShowUserInitials, authorId)

  /**
   * Calling again with the same itemId returns this. So does any payload that is not
   * InlineBlockInfo, or one for which ModifierBuilder.create gives null.
   */
  override fun updateVideo(itemId: String, payload: Any): Block {
    //A matching item already exists, do not add it again
    if (data.any { it.matches(itemId) }) return this
    return when (payload) {
      is InlineBlockInfo -> ModifierBuilder.create(payload, shouldShowUserInitials, authorId = payload.authorId)?.let {
        // The items are copied to a list so the new item goes at the end without touching this
        // block's data.
        val mutableList = data.toMutableList()
        mutableList += it
        copyWithData(mutableList.asSequence())
      } ?: this
      else -> this
    }
  }

  override fun updateContent(key: String, contentValue: Any?, actionsValue: Any?, mapper: ObjectMapper): Block =
          when (key) {
            id -> {
              //content update
              val content: CommentContent? = contentValue?.let {
                // Content that fails to convert becomes null instead of ending the update, so the
                // actions can still apply without content.
                runCatching { mapper.convertValue(it, object : TypeReference<CommentContent>() {}) } .getOrDefault(null)
              }
              // A failed actions conversion ends the update and returns this unchanged. The value
              // is wrapped in a one-entry map under the decoded key before Jackson reads it.
              val blockData = runCatching {
                // The sign of the packed position is mapped to -1, 0 or 1 and then 7 is added, so
                // keyLength is 6, 7 or 8. decodeString cuts its output to that many chars.
                val keyLength = ExpandableListView.getPackedPositionForGroup(0).let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 7
                mapper.convertValue(mapOf(decodeString(keyLength, charArrayOf()).intern() to actionsValue),
                        object : TypeReference<MultipleActionBlockData<CommentContent>>() {})
              }.getOrNull() ?: return this
              val newButtons = ModifierBuilder.actionsFor(content, blockData.actions, shouldShowUserInitials)
              //replace the items whose types the new actions bring
              val typeSet = newButtons.map { it::class.java }
              val mutableList = data.toMutableList()
              mutableList.removeAll { it::class.java in typeSet }
              mutableList.addAll(newButtons)
              copyWithData(data = mutableList.asSequence())
            }
            else ->
              //every item is kept as it is
              copyWithData(data = data.map { item -> if (item.id == key) item else item })
          }

  override fun removeVideo(itemId: String): Block {
    val index = data.indexOfFirst { it.matches(itemId) }
    if (index < 0) return this //item is not added
    val mutableList = data.toMutableList()
    // Only the first match is touched. If update returns null the item is removed; otherwise the
    // result takes the same position.
    val updatedVideo = data.elementAt(index).update(itemId)
    if (updatedVideo == null)
      mutableList.removeAt(index)
    else
      mutableList[index] = updatedVideo
    return copyWithData(data = mutableList.asSequence())
  }

  override fun replaceVideo(itemId: String, payload: Any): Block {
    val index = data.indexOfFirst { it.matches(itemId) }
    if (index < 0) return this
    val mutableList = data.toMutableList()
    // Unlike in removeVideo, the result of update always replaces the item; only a missing match
    // returns this.
    mutableList[index] = data.elementAt(index).update(payload, itemId)
    return copyWithData(data = mutableList.asSequence())
  }

  companion object {
    private val nameBytes = byteArrayOf()
    private const val firstCallKey = '\u0cb7'
    private const val secondShiftKey = '\u5002'
    private const val firstShiftKey = '\ue56a'
    private const val secondCallKey = '\uad2c'

    /** Decodes an obfuscated string: 16 rounds over each pair of chars, done through reflected helpers. */
    private fun decodeString(length: Int, encoded: CharArray): String {
      // Reads encoded two chars at a time, so it needs an even size. The length argument must not
      // exceed encoded.size, because of the final String(decoded, 0, length).
      val cursor = DecodeCursor()
      val decoded = CharArray(encoded.size)
      cursor.position = 0
      val pair = CharArray(2)
      while (cursor.position < encoded.size) {
        pair[0] = encoded[cursor.position]
        pair[1] = encoded[cursor.position + 1]
        // sum falls by a fixed step after each round. Each round first sets pair[1] from pair[0],
        // then sets pair[0] from the new pair[1].
        var sum = 58224
        for (round in 0 until 16) {
          val right = pair[1]
          val left = pair[0]
          val firstMix = (left.code + sum) xor ((left.code shl 4) + (firstShiftKey.code.toLong() xor 0x8be117b43ab2dcb2uL.toLong()).toInt().toChar().code)
          val firstShift = left.code ushr 5
          val firstResult = try {
            // The found Method is cached under a fixed key, so lookup happens once. Both halves of
            // the round use the same key, so whichever runs first fills the cache for the other.
            var method = ClassResolver.methodCache.get(-1352126195)
            if (method == null) {
              val pointLength = PointF.length(0.0f, 0.0f)
              val owner = ClassResolver.resolveClass(View.combineMeasuredStates(0, 0).toChar(),
                      16 - View.resolveSizeAndState(0, 0, 0),
                      1414 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)) as Class<*>
              method = owner.getMethod(decodeMethodName(0, 0, 0), Int::class.java, Int::class.java, Int::class.java, Int::class.java)
              ClassResolver.methodCache.put(-1352126195, method)
            }
            (method as Method).invoke(null, right.code, firstMix, firstShift, firstCallKey.code) as Char
          } catch (e: Throwable) {
            // Method.invoke wraps the helper's exception in InvocationTargetException; rethrowing
            // the cause brings up the helper's own error.
            throw e.cause ?: e
          }
          pair[1] = firstResult
          val nextLeft = pair[0]
          val secondMix = (firstResult.code + sum) xor ((firstResult.code shl 4) + (secondShiftKey.code.toLong() xor 0x8be117b43ab2dcb2uL.toLong()).toInt().toChar().code)
          val secondShift = firstResult.code ushr 5
          val secondResult = try {
            var method = ClassResolver.methodCache.get(-1352126195)
            if (method == null) {
              val elapsedRealtime = SystemClock.elapsedRealtime()
              val owner = ClassResolver.resolveClass(Gravity.getAbsoluteGravity(0, 0).toChar(),
                      16 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                      1415 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)) as Class<*>
              method = owner.getMethod(decodeMethodName(0, 0, 0), Int::class.java, Int::class.java, Int::class.java, Int::class.java)
              ClassResolver.methodCache.put(-1352126195, method)
            }
            (method as Method).invoke(null, nextLeft.code, secondMix, secondShift, secondCallKey.code) as Char
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          pair[0] = secondResult
          sum -= 40503
        }
        decoded[cursor.position] = pair[0]
        decoded[cursor.position + 1] = pair[1]
        // Moves the cursor on to the next pair
        try {
          // The loop depends on this reflective call to advance cursor.position; nothing else in
          // the loop changes it.
          var method = ClassResolver.methodCache.get(1377839202)
          if (method == null) {
            method = (ClassResolver.resolveClass(((ViewConfiguration.getJumpTapTimeout() shr 16) + 27755).toChar(),
                    29 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    -16777106 - Color.rgb(0, 0, 0)) as Class<*>).getMethod("", Any::class.java, Any::class.java)
            ClassResolver.methodCache.put(1377839202, method)
          }
          (method as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      return String(decoded, 0, length)
    }

    /** Builds the reflected method name from [nameBytes]. */
    private fun decodeMethodName(base: Short, count: Short, start: Byte): String {
      // With the all-zero arguments used here, last is 0, so out holds one byte. That byte is
      // written from value, and the block returns before reading source.
      val value = base * 3 + 122
      val source: ByteArray? = nameBytes
      var running = start * 3 + 4
      val last = count * 3
      val out = ByteArray(last + 1)
      run decode@{
        var step: Int
        var readIndex: Int
        var writeIndex: Int
        if (source == null) {
          step = last
          readIndex = running
          writeIndex = 0
        } else {
          out[0] = value.toByte()
          writeIndex = 1
          if (last == 0) return@decode
          step = source[running].toInt()
          readIndex = running
          running = value
        }
        // Each step subtracts the next source byte from running and stores the low byte, then
        // stops once index last is written.
        while (true) {
          readIndex++
          val current = writeIndex
          running -= step
          out[current] = running.toByte()
          writeIndex = current + 1
          if (current == last) break
          step = source!![readIndex].toInt()
        }
      }
      // Each byte becomes one char, as with the String(byte[], hibyte = 0) constructor
      return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
    }
  }

  /**
   * Compares the same six properties that hashCode combines, so equal blocks always have equal
   * hashes.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is CommentBlock) return false

    if (id != other.id) return false
    if (data != other.data) return false
    if (theme != other.theme) return false
    if (blockAction != other.blockAction) return false
    if (shouldShowUserInitials != other.shouldShowUserInitials) return false
    if (authorId != other.authorId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + data.hashCode()
    result = 31 * result + theme.hashCode()
    result = 31 * result + (blockAction?.hashCode() ?: 0)
    // The Boolean adds 1 or 0 and null properties add 0, matching the usual factor-31 data class
    // scheme.
    result = 31 * result + (if (shouldShowUserInitials) 1 else 0)
    result = 31 * result + (authorId?.hashCode() ?: 0)
    return result
  }
}
