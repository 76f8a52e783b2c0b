/*
 * Builds a twelve-color ThemeColorPalette in two variants for a composable caller. Both companion
 * methods take the navigation bar color from the theme's "navigation_bar"/"background_color"
 * entry, the theme color from ThemeHelper and both accent colors from LocalAccentColors.
 * contrastModeColors reads most of the remaining colors from LocalContrastModeHelper, while
 * defaultColors uses fixed literals. Each color is built by shifting a 32-bit value into the upper
 * half of a 64-bit value before wrapping it in hc.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper

/**
 * borderColor is the only var property, so it alone can be reassigned after construction; copy()
 * still works for the others.
 */
data class ThemeColorPalette(
  val navigationBarBackground: hc,
  val themeColor: hc,
  val background: hc,
  val accentColor: hc,
  val accentVariantColor: hc,
  val surfaceColor: hc,
  val cardBackground: hc,
  val textColor: hc,
  val secondaryTextColor: hc,
  val dividerColor: hc,
  var borderColor: hc,
  val iconColor: hc,
) {
  companion object {
    /**
     * Colors built from the contrast mode palette, with the navigation bar and theme colors taken
     * from [ThemeHelper].
     */
    fun contrastModeColors(composer: collectInitialPrefetchPositions): ThemeColorPalette {
      // Both methods open with a composer call using a fixed integer and close with
      // composer.onScreenBlur() just before returning, so any new composition reads belong between
      // the two.
      composer.BuiltInFictitiousFunctionClassFactory(-2050845210)
      val themeHelper = ThemeHelper.getInstance()
      // The theme entry's text is passed to parseColor with -1. toULong() sign-extends, but shl 32
      // drops the upper half, so a result of -1 becomes 0xFFFFFFFF00000000 and the low 32 bits are
      // always zero.
      val navigationBarBackground = hc(themeHelper.parseColor(themeHelper.getTheme().default.path("navigation_bar").path("background_color").asText(), -1).toULong() shl 32)
      val themeColor = hc(ThemeHelper.getInstance().getThemeColor().toULong() shl 32)
      // The accent colors are taken as they are, with no shift, because LocalAccentColors already
      // holds hc values.
      val accentColor = composer.native_onBookmarkMouseUpEvent(LocalAccentColors).primary
      val accentVariantColor = composer.native_onBookmarkMouseUpEvent(LocalAccentColors).secondary
      // Each contrast color comes from getColor with its own ContrastModeColor key, then gets the
      // same shl 32 treatment.
      val surfaceColor = hc(composer.native_onBookmarkMouseUpEvent(LocalContrastModeHelper).getColor(ContrastModeColor.Background3).toULong() shl 32)
      val cardBackground = hc(composer.native_onBookmarkMouseUpEvent(LocalContrastModeHelper).getColor(ContrastModeColor.Background4).toULong() shl 32)
      val textColor = hc(composer.native_onBookmarkMouseUpEvent(LocalContrastModeHelper).getColor(ContrastModeColor.Foreground1).toULong() shl 32)
      val secondaryTextColor = hc(composer.native_onBookmarkMouseUpEvent(LocalContrastModeHelper).getColor(ContrastModeColor.Foreground2).toULong() shl 32)
      // The divider is the only fixed value in the contrast variant. The mask keeps the low 32
      // bits, which leaves this literal unchanged, so it becomes 0xFF30333600000000.
      val dividerColor = hc((0xFF303336.toULong() and 0xFFFFFFFFUL) shl 32)
      val background = hc(composer.native_onBookmarkMouseUpEvent(LocalContrastModeHelper).getColor(ContrastModeColor.Background1).toULong() shl 32)
      val borderColor = hc(composer.native_onBookmarkMouseUpEvent(LocalContrastModeHelper).getColor(ContrastModeColor.Background2).toULong() shl 32)
      // The icon color uses the same Foreground1 key as textColor, so the two always match.
      val iconColor = hc(composer.native_onBookmarkMouseUpEvent(LocalContrastModeHelper).getColor(ContrastModeColor.Foreground1).toULong() shl 32)

      val result = o.ThemeColorPalette(
        navigationBarBackground = navigationBarBackground,
        themeColor = themeColor,
        background = background,
        accentColor = accentColor,
        accentVariantColor = accentVariantColor,
        surfaceColor = surfaceColor,
        cardBackground = cardBackground,
        textColor = textColor,
        secondaryTextColor = secondaryTextColor,
        dividerColor = dividerColor,
        borderColor = borderColor,
        iconColor = iconColor,
      )

      composer.onScreenBlur()
      return result
    }

    /**
     * Colors built from a fixed grey palette, with the navigation bar and theme colors taken from
     * [ThemeHelper].
     */
    fun defaultColors(composer: collectInitialPrefetchPositions): ThemeColorPalette {
      composer.BuiltInFictitiousFunctionClassFactory(409399330)
      val accentColor = composer.native_onBookmarkMouseUpEvent(LocalAccentColors).primary
      val accentVariantColor = composer.native_onBookmarkMouseUpEvent(LocalAccentColors).secondary
      val themeHelper = ThemeHelper.getInstance()
      val navigationBarBackground = hc(themeHelper.parseColor(themeHelper.getTheme().default.path("navigation_bar").path("background_color").asText(), -1).toULong() shl 32)
      val themeColor = hc(ThemeHelper.getInstance().getThemeColor().toULong() shl 32)
      // surfaceColor is the only one of the remaining colors here that is read from hc rather than
      // built from a literal.
      val surfaceColor = hc.native_onBookmarkMouseUpEvent.setIconSize()
      // Example: 0xFFF7F7F7 masked stays 0xFFF7F7F7, and after shl 32 it becomes
      // 0xFFF7F7F700000000.
      val cardBackground = hc((0xFFF7F7F7.toULong() and 0xFFFFFFFFUL) shl 32)
      val textColor = hc((0xFF18191A.toULong() and 0xFFFFFFFFUL) shl 32)
      val secondaryTextColor = hc((0xFF7D8082.toULong() and 0xFFFFFFFFUL) shl 32)
      val dividerColor = hc((0xFFDDDDDD.toULong() and 0xFFFFFFFFUL) shl 32)
      val background = hc((0xFFF3F3F3.toULong() and 0xFFFFFFFFUL) shl 32)
      val borderColor = hc((0xFFDDDDDD.toULong() and 0xFFFFFFFFUL) shl 32)
      // The icon color uses the same literal as textColor.
      val iconColor = hc((0xFF18191A.toULong() and 0xFFFFFFFFUL) shl 32)

      val result = o.ThemeColorPalette(
        navigationBarBackground = navigationBarBackground,
        themeColor = themeColor,
        background = background,
        accentColor = accentColor,
        accentVariantColor = accentVariantColor,
        surfaceColor = surfaceColor,
        cardBackground = cardBackground,
        textColor = textColor,
        secondaryTextColor = secondaryTextColor,
        dividerColor = dividerColor,
        borderColor = borderColor,
        iconColor = iconColor,
      )

      composer.onScreenBlur()
      return result
    }
  }
}
