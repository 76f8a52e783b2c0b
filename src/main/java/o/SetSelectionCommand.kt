/*
 * An edit command that sets the buffer's selection, clamping both ends to the content length and
 * putting the smaller index first. Equality and hashing use both raw endpoints.
 */
package o

internal class SetSelectionCommand(private val start: Int, private val end: Int) : Item {
    override fun applyTo(buffer: EditBuffer) {
        val leftIndex = start.coerceIn(0, buffer.content.length())
        val rightIndex = end.coerceIn(0, buffer.content.length())

        // With start 8 and end 2 on content of length 5, the ends clamp to 5 and 2, and 2..5 is
        // selected; equal ends give a collapsed selection.
        if (leftIndex < rightIndex) {
            buffer.setSelection(leftIndex, rightIndex)
        } else {
            buffer.setSelection(rightIndex, leftIndex)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetSelectionCommand) return false

        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start
        result = 31 * result + end
        return result
    }

    override fun toString(): String {
        return "SetSelectionCommand(start=$start, end=$end)"
    }
}
