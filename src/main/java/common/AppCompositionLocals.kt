package common

import androidx.compose.runtime.staticCompositionLocalOf
import com.prirero.android.helpers.ContrastModeHelper

/** The texts of the open event, for composables. */
val LocalTranslations = staticCompositionLocalOf { TrHelper() }

/** The contrast mode the composables draw in. */
val LocalContrastModeHelper = staticCompositionLocalOf { ContrastModeHelper() }
