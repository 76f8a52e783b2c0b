/*
 * Wraps composable content in ProvideTheme, choosing one of two file-level color schemes and also
 * supplying a translator and icon dimensions. A Boolean flag picks the scheme.
 */
@file:JvmName("ThemeWrapper")

package app

import androidx.compose.runtime.Composable
import com.prirero.android.helpers.ContrastModeHelper

/**
 * Created once when the file loads and then shared by every wrap call.
 */
private val lightTheme = ColorSchemes.create(Colors.primary(), Colors.secondary(), Colors.background())

private val darkTheme = ColorSchemes.createWithTokens(Colors.surface(), Colors.secondary(), Colors.background())

// The first scheme is used whenever the contrast appearance is not the default one.
@Composable
fun wrap(isPayWall: Boolean = AppearanceSettings.current().appearance != ContrastModeHelper.Appearance.Default, content: @Composable () -> Unit) =
    ProvideTheme(
        providedColorScheme = if (isPayWall) lightTheme else darkTheme,
        copyTranslator = Translators.translator(),
        iconSetDimens = NavThemeDirectives.dimens(),
        content = content
    )
