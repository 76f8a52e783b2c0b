/*
 * Holds a slice of a byte array, from start up to end, linked with other segments through prev and
 * next in a circular list. The no-argument constructor gives a segment its own fresh 8192-byte
 * array. writeTo moves bytes from this segment into a sink it owns, and compacts the sink first
 * when its tail lacks room.
 */
package o

class BufferSegment {
    @JvmField val data: ByteArray
    @JvmField var owner: Boolean = false
    @JvmField var shared: Boolean = false
    @JvmField var start: Int = 0
    @JvmField var end: Int = 0
    @JvmField var prev: BufferSegment? = null
    @JvmField var next: BufferSegment? = null

    constructor() {
        this.data = ByteArray(8192)
        this.owner = true
        this.shared = false
    }

    constructor(data: ByteArray, start: Int, end: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.start = start
        this.end = end
        this.shared = shared
        this.owner = owner
    }

    fun unsharedCopy(): BufferSegment {
        return BufferSegment(data.copyOf(), start, end, false, true)
    }

    fun remove(): BufferSegment? {
        // A lone segment links to itself, so removing it leaves no neighbour to return.
        val result = if (prev == this) null else prev
        next!!.prev = prev
        prev!!.next = next
        prev = null
        next = null
        return result
    }

    fun push(segment: BufferSegment): BufferSegment {
        segment.prev = prev
        segment.next = this
        prev!!.next = segment
        prev = segment
        return segment
    }

    fun writeTo(sink: BufferSegment, byteCount: Int) {
        if (!sink.owner) throw IllegalStateException("only owner can write")
        if (sink.end + byteCount > 8192) {
            if (sink.shared) throw IllegalArgumentException()
            // Compaction helps only if the unread and new bytes fit together; e.g. start 100, end
            // 8000 and count 300 give 8200 > 8192, so it throws.
            if (sink.end + byteCount - sink.start > 8192) throw IllegalArgumentException()
            // Compact the sink's bytes to the front to make room
            sink.data.copyInto(sink.data, 0, sink.start, sink.end)
            sink.end -= sink.start
            sink.start = 0
        }
        data.copyInto(sink.data, sink.end, start, start + byteCount)
        sink.end += byteCount
        start += byteCount
    }

    companion object
}
