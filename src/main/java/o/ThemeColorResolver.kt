/*
 * Turns the current theme's JSON and the contrast-mode appearance into packed ColorValue and
 * TextSize values, each color being an ARGB int placed in the high 32 bits. Whenever the
 * appearance is not Default, contrast-mode colors replace the theme's navigation-bar colors. Both
 * helpers are fetched once, at construction.
 */
package o

import android.graphics.Color
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer

class ThemeColorResolver : ThemeColorSource {

    private val themeHelper = ThemeHelper.instance()
    private val contrastModeHelper = ContrastModeProvider.instance()

    override fun navigationBarColor(): ColorValue =
        titleNavigationColor()

    override fun navigationBarColorLong(): ColorValue =
        titleNavigationColor()

    /**
     * Both navigation-bar overrides share this: contrast mode yields Primary with a black
     * fallback, otherwise the theme's navigation_bar.title.font_color with a white fallback.
     */
    private fun titleNavigationColor(): ColorValue {
        val navBar = themeHelper.currentTheme().default.path("navigation_bar")
        val argb = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.colorFor(ContrastModeColor.Primary, Color.BLACK)
        } else {
            themeHelper.colorOf(navBar.path("title").path("font_color").asText(), Color.WHITE)
        }
        // ARGB int goes into the upper 32 bits of the packed color
        return ColorValue(argb.toULong() shl 32)
    }

    override fun buildState(key: String, node: JsonNode, color: ContrastModeColor): RequestState {
        // Size and color both come from the node resolveNode returns, not from node itself.
        val fallbackNode = Themer.resolveNode(key, node)
        // Size packed as the sp unit flag plus the float's bits
        val fontSizeValue = Themer.numberOf(fallbackNode)?.let {
            // The mask stops a negative float's sign bit from spilling into the flag bits; for
            // example, 16 gives 0x1_4180_0000.
            TextSize(0x100000000L or (it.toFloat().toBits().toLong() and 0xffffffffL))
        } ?: TextSize.Unspecified
        return RequestState(
            ColorValue(Themer.colorIntOf(fallbackNode, color).toULong() shl 32),
            fontSizeValue,
        )
    }

    override fun resolveColor(node: JsonNode, key: String, color: ContrastModeColor): ColorValue =
        ColorValue(Themer.colorIntOf(key, node, color).toULong() shl 32)

    override fun resolveColorFromKey(key: String, node: JsonNode): ColorValue =
        ColorValue(Themer.colorIntOf(key, node).toULong() shl 32)

    /**
     * Unlike the other color methods, this returns null when no number is found.
     */
    override fun colorValueOf(node: JsonNode, key: String): ColorValue? =
        Themer.numberOf(key, node)?.let { ColorValue(it.toInt().toULong() shl 32) }

    override fun applyContrast(packed: ColorValue, color: ContrastModeColor, dark: Boolean): ColorValue {
        // With && binding tighter than ||, light requests use contrast colors for any non-Default
        // appearance, dark requests only for Dark.
        val applyMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && !dark ||
            contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark && dark
        return if (applyMode) {
            ColorValue(contrastModeHelper.colorFor(color).toULong() shl 32)
        } else {
            packed
        }
    }

    override fun isContrastModeActive(): Boolean =
        contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

    override fun navigationBackgroundColor(): ColorValue {
        val navBar = themeHelper.currentTheme().default.path("navigation_bar")
        val argb = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.colorFor(ContrastModeColor.Background3, Color.WHITE)
        } else {
            themeHelper.colorOf(navBar.path("background_color").asText(), Color.WHITE)
        }
        // toULong sign-extends, but the shift drops those bits, so 0xFF000000 becomes
        // 0xFF000000_00000000.
        return ColorValue(argb.toULong() shl 32)
    }
}
