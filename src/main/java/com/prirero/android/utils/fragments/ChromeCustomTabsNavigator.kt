/*
 * Each call to navigate opens a Custom Tab instead of switching screens inside the app. First it
 * works out the toolbar colours from the theme, contrast mode and metadata. Then it builds the tab
 * intent with those colours, with sharing turned off and with slide animations. It launches only
 * when the args hold a URI. It never adds a back-stack entry, and popping always reports success.
 */
package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import common.AppDependencies.metadataSource
import common.ErrorReporter.logException
import common.ServiceLocator.getContrastModeHelper
/**
 * Launches URIs inside Google Chrome Custom Tabs
 *
 * Expects the `ChromeCustomTabsNavigator.URI_KEY` key within `args` of `navigate`
 * to have an `android.net.Uri` value intended for launching within a Custom Tab.
 */
@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(private val context: Context) : Navigator<ChromeCustomTabsNavigator.Destination>() {

    /**
     * Holds no launch data of its own; the URI always comes through the navigate args.
     */
    class Destination(navigator: Navigator<out NavDestination>) : NavDestination(navigator)

    override fun createDestination(): Destination {
        return Destination(this)
    }

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?):
        NavDestination? {

        val theme = ThemeHelper.getInstance()
        // Jackson path never returns null for a missing key, so the reads below fall back to the
        // parseColorOrDefault defaults.
        val navigationBarNode = theme.getThemeConfig().default.path("navigation_bar")

        // Order of choice: with an override colour set, use the theme config's navigation bar
        // background; otherwise, in a non-default contrast appearance, use Background3; otherwise,
        // use the current theme's navigation bar background. White is the fallback at each step.
        val toolbarColor = if (metadataSource().overrideColor != null) {
            theme.parseColorOrDefault(navigationBarNode.path("background_color").asText(), Color.WHITE)
        } else {
            if (getContrastModeHelper().appearance != ContrastModeHelper.Appearance.Default) {
                getContrastModeHelper().colorOrDefault(ContrastModeColor.Background3, Color.WHITE)
            } else {
                theme.parseColorOrDefault(theme.currentTheme.default.path("navigation_bar").path("background_color").asText(), Color.WHITE)
            }
        }
        val toolbarTextColor =
            theme.parseColorOrDefault(navigationBarNode.path("title").path("font_color").asText(), Color.WHITE)

        val builder = CustomTabsIntent.Builder().apply {
            val params = CustomTabColorSchemeParams.Builder().apply {
                // Setting the top alpha byte makes the colour fully opaque, for example 0x00336699
                // becomes 0xFF336699.
                setToolbarColor(toolbarColor or 0xFF000000.toInt())
                // The title font colour is used without forcing alpha.
                setSecondaryToolbarColor(toolbarTextColor)
                setNavigationBarColor(toolbarColor or 0xFF000000.toInt())
                setNavigationBarDividerColor(toolbarTextColor)
            }.build()

            setDefaultColorSchemeParams(params)

            //Hide share menu
            setShareState(CustomTabsIntent.SHARE_STATE_OFF)

            setStartAnimations(
                context,
                R.anim.slide_in_left,
                R.anim.slide_out_left
            )

            // These animations are stored in the intent and play when the tab closes.
            setExitAnimations(
                context,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }

        val customTabsIntent = builder.build()

        // With null args or no URI, nothing opens, but the method still returns null.
        args?.getParcelable<Uri?>(URI_KEY)?.also { uri ->
            try {
                customTabsIntent.intent.data = uri
                // Passing startAnimationBundle is what makes the start animations play.
                ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
            } catch (e: ActivityNotFoundException) {
                // When no activity can handle the intent, the error is logged and not thrown
                // again.
                logException(e)
            }
        }

        // Returning null tells Navigation that nothing was added to its back stack.
        return null
    }

    override fun popBackStack(): Boolean {
        return true
    }

    companion object {
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }
}
