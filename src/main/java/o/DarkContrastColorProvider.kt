/*
 * Supplies a fixed dark contrast palette. Primary and accent both return one constant color, and
 * adjustForContrast maps each contrast mode to its own constant only when enabled. The lookup,
 * resolve and default methods yield Unspecified, the default style or null, so callers get no
 * per-node colors from this provider.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

class DarkContrastColorProvider(private val enabled: Boolean = false) : ThemeColorProvider {

    override fun isEnabled(): Boolean = enabled

    override fun primaryColor(): ColorValue {
        // The ARGB value is kept in the upper 32 bits of the color
        return ColorValue((0xFFFB4F15.toULong() and 0xffffffffUL) shl 32)
    }

    override fun accentColor(): ColorValue {
        return ColorValue((0xFFFB4F15.toULong() and 0xffffffffUL) shl 32)
    }

    override fun defaultColor(): ColorValue = ColorValue.Unspecified

    override fun resolveColor(node: JsonNode, key: String, contrastMode: ContrastModeColor): ColorValue =
        ColorValue.Unspecified

    override fun lookupColor(key: String, node: JsonNode): ColorValue = ColorValue.Unspecified

    override fun adjustForContrast(color: ColorValue, contrastMode: ContrastModeColor, isNegative: Boolean): ColorValue {
        // When disabled, the incoming color is returned unchanged for every mode.
        if (!enabled) return color

        return when (contrastMode) {
            // Each ARGB constant is masked to 32 bits and shifted into the upper half, matching
            // the packing in primaryColor.
            ContrastModeColor.Primary -> ColorValue((0xFFFB4F15.toULong() and 0xffffffffUL) shl 32)
            ContrastModeColor.Foreground1 -> ColorValue((0xFFE4E6EB.toULong() and 0xffffffffUL) shl 32)
            ContrastModeColor.Foreground2 -> ColorValue((0xFFB1B3B8.toULong() and 0xffffffffUL) shl 32)
            ContrastModeColor.Background1 -> ColorValue((0xFF3F4041.toULong() and 0xffffffffUL) shl 32)
            ContrastModeColor.Background2 -> ColorValue((0xFF303336.toULong() and 0xffffffffUL) shl 32)
            ContrastModeColor.Background3 -> ColorValue((0xFF252627.toULong() and 0xffffffffUL) shl 32)
            ContrastModeColor.Background4 -> ColorValue((0xFF18191A.toULong() and 0xffffffffUL) shl 32)
            // This literal already fits in 31 bits, so it is shifted without the mask the other
            // entries use.
            ContrastModeColor.Background5 -> ColorValue(0x0DFFFFFF.toULong() shl 32)
        }
    }

    override fun resolveStyle(key: String, node: JsonNode, contrastMode: ContrastModeColor): StyleValue =
        StyleValue.Default

    override fun findColor(node: JsonNode, key: String): ColorValue? = null
}
