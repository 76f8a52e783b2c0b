package common

import java.io.EOFException
import kotlin.text.Charsets

internal val hexDigits = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * True when bytes[bytesOffset until bytesLimit] equal the buffered bytes starting at segmentPos,
 * following next across segments. The caller must ensure that many bytes remain, or next!! throws.
 */
internal fun rangeEquals(
  segment: BufferSegment,
  segmentPos: Int,
  bytes: ByteArray,
  bytesOffset: Int,
  bytesLimit: Int
): Boolean {
  var segment = segment
  var segmentPos = segmentPos
  var segmentLimit = segment.limit
  var data = segment.data

  var i = bytesOffset
  while (i < bytesLimit) {
    // Move to the next segment before reading, so a segment ending exactly at a boundary is never
    // indexed at its limit.
    if (segmentPos == segmentLimit) {
      segment = segment.next!!
      data = segment.data
      segmentPos = segment.pos
      segmentLimit = segment.limit
    }

    if (data[segmentPos] != bytes[i]) return false
    segmentPos++
    i++
  }

  return true
}

@Throws(EOFException::class)
internal fun SegmentedBuffer.readUtf8Line(newline: Long): String {
  // newline is the index of '\n'. The > 0 check avoids reading index -1. For "ab\r\n", newline is
  // 3, so 2 bytes are read and 2 skipped.
  return if (newline > 0 && getByte(newline - 1) == '\r'.toByte()) {
    // Read everything until '\r\n', then skip the '\r\n'.
    val result = readString(newline - 1, Charsets.UTF_8)
    skip(2L) // Skip "\r\n".
    result
  } else {
    // Read everything until '\n', then skip the '\n'.
    val result = readString(newline, Charsets.UTF_8)
    skip(1L) // Skip "\n".
    result
  }
}

/**
 * Returns the index of the option that matches the start of this buffer, or -1 if none matches.
 *
 * @param options the byte strings to search for
 */
internal fun SegmentedBuffer.select(options: SelectOptions): Int = select(options, false)

internal fun SegmentedBuffer.select(options: SelectOptions, selectTruncated: Boolean): Int {
  // An empty buffer matches nothing, or counts as truncated when asked.
  val head = this.head ?: return if (selectTruncated) -2 else -1

  var s: BufferSegment? = head
  var data = s.data
  var pos = s.pos
  var limit = s.limit

  // Each trie node starts with its kind (negative: a run of -node bytes that must all match;
  // otherwise: the number of choices for the next byte) and a possible result index.
  val trie = options.trie
  var result = -1
  var triePos = 0

  scanTrie@ while (true) {
    val node = trie[triePos++]
    val prefix = trie[triePos++]
    if (prefix != -1) {
      result = prefix
    }
    if (s == null) break

    val nextStep: Int
    if (node < 0) {
      // Every byte of the run must match; bytes are compared unsigned.
      val scanLimit = triePos - node
      while (true) {
        val scanByte = data[pos++].toInt() and 0xff
        if (scanByte != trie[triePos++]) return result
        val scanComplete = triePos == scanLimit

        if (pos == limit) {
          s = s!!.next!!
          pos = s.pos
          data = s.data
          limit = s.limit
          // Segments form a ring, so reaching head again means the buffer is used up. A partial
          // run counts as truncated.
          if (s === head) {
            if (!scanComplete) break@scanTrie
            s = null // No more segments! The next trie node will be our last.
          }
        }

        if (scanComplete) {
          nextStep = trie[triePos]
          break
        }
      }
    } else {
      // Pick the choice matching the next byte, or give up if there is none.
      val selectChoiceCount = node
      val scanByte = data[pos++].toInt() and 0xff
      var i = triePos
      while (true) {
        // No choice matched, so the longest option already matched wins.
        if (i == triePos + selectChoiceCount) return result
        if (scanByte == trie[i]) {
          // The choice bytes are followed by as many steps, in the same order.
          nextStep = trie[i + selectChoiceCount]

          if (pos == limit) {
            s = s!!.next!!
            pos = s.pos
            data = s.data
            limit = s.limit
            if (s === head) {
              s = null // No more segments! The next trie node will be our last.
            }
          }
          break
        }
        i++
      }
    }

    // A non-negative step is a matched option; a negative one points to the next trie node.
    if (nextStep >= 0) return nextStep
    triePos = -nextStep
  }

  // Input ran out inside the trie. -2 reports this; otherwise the best prefix match is returned.
  return if (selectTruncated) -2 else result
}

/**
 * Throws if the cursor is already attached. The cursor gets read-write access.
 */
internal fun SegmentedBuffer.attachBuffer(buffer: SegmentedBuffer.Cursor): SegmentedBuffer.Cursor {
  val cursor = CursorDefaults.resolve(buffer)
  check(cursor.buffer == null) { "already attached to a buffer" }
  cursor.buffer = this
  cursor.readWrite = true
  return cursor
}
