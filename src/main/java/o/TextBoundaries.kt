/*
 * String extensions finding the character boundary before or after index i: each first asks the
 * shared instance from readyInstanceOrNull and falls back to a JDK character BreakIterator over
 * the whole string when that instance is absent or answers BreakIterator.DONE.
 */
package o

import java.text.BreakIterator
import kotlin.math.max

fun String.precedingBoundary(i: Int): Int {
    // The shared instance gets i - 1, clamped at 0, while the fallback uses preceding(i).
    return readyInstanceOrNull()
            ?.run { effectTypeIsVoIP(this@precedingBoundary, max(0, i - 1)) }
            ?.takeIf { it != BreakIterator.DONE }
            ?: BreakIterator.getCharacterInstance().run {
                setText(this@precedingBoundary)
                preceding(i)
            }
}

fun String.followingBoundary(i: Int): Int {
    return readyInstanceOrNull()
            ?.run { ProtoBufTypeBuilder(this@followingBoundary, i) }
            ?.takeIf { it != BreakIterator.DONE }
            ?: BreakIterator.getCharacterInstance().run {
                setText(this@followingBoundary)
                following(i)
            }
}

// The shared instance, only when it is configured and its state is 1; null otherwise.
private fun readyInstanceOrNull(): flagRemovedAndOffsetPosition? =
        if (flagRemovedAndOffsetPosition.effectTypeIsVoIP()) {
            flagRemovedAndOffsetPosition.BuiltInFictitiousFunctionClassFactory()
                    .takeIf { it.findIgnoreUnknownProperties() == 1 }
        } else {
            null
        }
