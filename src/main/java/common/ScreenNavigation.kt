package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper

/** The theme style that a compose screen draws with: the theme's default section unless provided. */
val LocalScreenStyle = staticCompositionLocalOf<JsonNode> { ThemeHelper.helper.defaultStyle() }

/** Leaves a compose screen the way the app's navigation does. */
class ComposeScreenNavigator {
    fun navigateBack(fragment: Fragment) {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}

@Composable
fun rememberScreenNavigator(): ComposeScreenNavigator = remember { ComposeScreenNavigator() }
