package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import common.TrHelper

/** The contrast mode colours, or the screen's own colour while no contrast mode is set. */
class ContrastColorProvider(private val helper: ContrastModeHelper) {
    fun getColor(default: Color, color: ContrastModeColor): Color =
        if (helper.isCustomized) Color(helper.colorOrDefault(color, default.toArgb())) else default
}

/** The app's texts by key. */
class TranslatedResources(private val trHelper: TrHelper = TrHelper()) {
    fun getString(key: String): String = trHelper.translate(key)

    fun format(key: String, vararg args: Any): String = trHelper.format(key, *args)
}

/** The contrast mode the Compose screens draw in. */
val LocalThemeProvider = staticCompositionLocalOf { ContrastModeHelper() }

val LocalColorProvider = staticCompositionLocalOf { ContrastColorProvider(ContrastModeHelper()) }

val LocalResourceProvider = staticCompositionLocalOf { TranslatedResources() }
