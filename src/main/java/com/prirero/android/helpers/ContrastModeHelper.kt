/*
 * Holds contrast-mode colours read from a JSON node and returns them by ContrastModeColor key.
 * parseColors must run first: it sets the appearance and each nullable colour slot. Every lookup
 * method passes through to colorOrDefault, which returns the stored colour or a caller default.
 * isCustomized and isHighContrast report only whether appearance left Default, not whether any
 * colour is set.
 */
package com.prirero.android.helpers

import android.graphics.Color
import com.fasterxml.jackson.databind.JsonNode

class ContrastModeHelper(
    private val themeHelper: ThemeHelper = ThemeHelper.getInstance()
) {
    enum class Appearance {
        Dark,
        Light,
        Default
    }

    var appearance: Appearance = Appearance.Default

    private var primaryColor: Int? = null

    private var foregroundColor1: Int? = null
    private var foregroundColor2: Int? = null

    private var backgroundColor1: Int? = null
    private var backgroundColor2: Int? = null
    private var backgroundColor3: Int? = null
    private var backgroundColor4: Int? = null
    private var backgroundColor5: Int? = null

    /**
     * Each call overwrites every slot, so a colour absent from a later node is reset to null
     * rather than kept from an earlier call.
     */
    fun parseColors(node: JsonNode) {
        // Only the exact lowercase strings "dark" and "light" select Dark or Light; any other
        // value, or no field, gives Default.
        appearance = when (node.path("appearance").asText()) {
            "dark" -> Appearance.Dark
            "light" -> Appearance.Light
            else -> Appearance.Default
        }

        // A missing field reads as an empty string and is skipped, leaving the slot null; this key
        // is snake_case, unlike the camelCase colour keys below.
        primaryColor = node.path("primary_color").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)

        foregroundColor1 = node.path("foregroundColor1").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)

        foregroundColor2 = node.path("foregroundColor2").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)

        backgroundColor1 = node.path("backgroundColor1").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)

        backgroundColor2 = node.path("backgroundColor2").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)

        backgroundColor3 = node.path("backgroundColor3").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)

        backgroundColor4 = node.path("backgroundColor4").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)

        backgroundColor5 = node.path("backgroundColor5").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)
    }

    val isCustomized: Boolean
        get() = appearance != Appearance.Default

    val isDark: Boolean
        get() = appearance == Appearance.Dark


    /** The filter screens' names for [colorOrDefault]. */
    fun resolveColor(color: ContrastModeColor, default: Int = Color.WHITE): Int = colorOrDefault(color, default)

    fun getColor(color: ContrastModeColor): Int = colorOrDefault(color)

    fun getColor(color: ContrastModeColor, default: Int): Int = colorOrDefault(color, default)

    fun colorFor(color: ContrastModeColor, default: Int): Int = colorOrDefault(color, default)

    /** Whether the open event's contrast mode replaces the theme's colours. */
    fun isHighContrast(): Boolean = isCustomized

    /**
     * With no stored colour the default wins: Background3 unset with the default Color.WHITE
     * returns white. A parsed colour is returned even when appearance is Default.
     */
    fun colorOrDefault(color: ContrastModeColor, default: Int = Color.WHITE): Int {
        return when (color) {
            ContrastModeColor.Primary -> primaryColor
            ContrastModeColor.Foreground1 -> foregroundColor1
            ContrastModeColor.Foreground2 -> foregroundColor2
            ContrastModeColor.Background1 -> backgroundColor1
            ContrastModeColor.Background2 -> backgroundColor2
            ContrastModeColor.Background3 -> backgroundColor3
            ContrastModeColor.Background4 -> backgroundColor4
            ContrastModeColor.Background5 -> backgroundColor5
        } ?: default
    }

    companion object {

    }
}
