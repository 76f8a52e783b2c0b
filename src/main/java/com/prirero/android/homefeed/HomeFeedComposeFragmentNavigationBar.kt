/*
 * Composable slot lambda that shows the write-a-post floating button only when a navigation bar
 * action is present. The button gets a click handler bound to that action and a background color
 * read from the theme settings.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.actions.NavigationBarAction
import kotlin.Unit
import kotlin.jvm.functions.Function2
import o.HomeFeedComposableSingletons
import o.native_getReferences

internal class HomeFeedComposeFragmentNavigationBar(
    private val action: NavigationBarAction?,
    private val fragment: HomeFeedComposeFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || composer.skipping.not()) {
            val navBarAction = action
            // A null action emits nothing, so no button appears.
            if (navBarAction != null) {
                val onClick = HomeFeedComposeFragmentWriteAPostFab(fragment, navBarAction)
                val themeHelper: ThemeHelper = fragment.themeHelper
                // Reads the navigation_bar.background_color setting as text and passes it to
                // colorFor with -1; the int result is wrapped as a Compose Color.
                val backgroundColor = Color(
                    themeHelper.colorFor(
                        themeHelper.settings.default
                            .path("navigation_bar")
                            .path("background_color")
                            .asText(),
                        -1,
                    ),
                )
                // The click handler, the background color and the shared fabContent are passed to
                // native_getReferences.effectTypeIsVoIP.
                native_getReferences.effectTypeIsVoIP(
                    onClick,
                    null,
                    null,
                    null,
                    backgroundColor,
                    0L,
                    null,
                    HomeFeedComposableSingletons.fabContent,
                    composer,
                    12582912,
                    110
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
