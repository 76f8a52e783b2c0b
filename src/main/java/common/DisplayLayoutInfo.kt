/*
 * Wraps a list of display features as a value type whose equality, hash and string form all come
 * from that list.
 */
package common

import androidx.window.layout.DisplayFeature
/**
 * Holds the display features reported for a window layout.
 */
public class DisplayLayoutInfo(
    @JvmField public val displayFeatures: List<DisplayFeature>
) {
    override fun toString(): String {
        // Each feature is shown through its own toString, comma-separated between fixed brackets.
        return displayFeatures.joinToString(prefix = "WindowLayoutInfo{ DisplayFeatures[",
            separator = ", ", postfix = "] }")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is DisplayLayoutInfo) return false
        return displayFeatures == other.displayFeatures
    }

    override fun hashCode(): Int {
        return displayFeatures.hashCode()
    }
}
