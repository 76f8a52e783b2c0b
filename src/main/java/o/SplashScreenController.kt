/*
 * Installs splash-screen handling for an activity: create builds a controller and immediately
 * calls install, which runs on an implementation picked by API level. Below API 31 the base
 * implementation reads the splash background, animated icon and icon-size attributes from the
 * activity theme, then switches the activity to the post-splash theme. On API 31 and up only the
 * post-splash theme is applied, and a hierarchy listener on the decor view waits for the system
 * SplashScreenView, records whether it has system insets, and then removes itself.
 */
package o

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import androidx.core.splashscreen.R

@SuppressLint("RestrictedApi")
internal class SplashScreenController private constructor(activity: Activity) {

    /**
     * Chosen once at construction; Api31Impl is built only when SDK_INT is at least S, matching
     * its RequiresApi.
     */
    private val impl: SplashScreenImpl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Api31Impl(activity)
    } else {
        SplashScreenImpl(activity)
    }

    private fun install() {
        impl.install()
    }

    interface Hook

    internal open class SplashScreenImpl(
        private val activity: Activity
    ) {
        /**
         * Stays zero unless a post-splash theme resolves, and zero means no theme is applied.
         */
        @StyleRes
        private var themeResId: Int = 0

        @ColorInt
        private var backgroundColor: Int? = null

        @DrawableRes
        private var backgroundResId: Int? = null

        private var iconDrawable: Drawable? = null
        /**
         * True only when the icon size attribute resolves to the with-background dimension.
         */
        private var iconSizeWithBackground: Boolean = false

        private var hook: Hook = DefaultHook()

        fun getActivity(): Activity = activity

        @CallSuper
        open fun install() {
            val typedValue = TypedValue()
            val theme = activity.theme

            // The same typedValue is reused across lookups, so each field reads only what its own
            // successful resolveAttribute call filled in.
            if (theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)) {
                backgroundResId = typedValue.resourceId
                backgroundColor = typedValue.data
            }

            if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
                iconDrawable = theme.getDrawable(typedValue.resourceId)
            }

            if (theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)) {
                iconSizeWithBackground = typedValue.resourceId ==
                    R.dimen.splashscreen_icon_size_with_background
            }

            applyPostTheme(theme, typedValue)
        }

        /**
         * Shared by both implementations; a resolved attribute whose resource id is 0 leaves the
         * activity theme unchanged.
         */
        protected fun applyPostTheme(theme: Resources.Theme, typedValue: TypedValue) {
            if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
                themeResId = typedValue.resourceId
                if (themeResId != 0) {
                    activity.setTheme(themeResId)
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    internal class Api31Impl(
        activity: Activity
    ) : SplashScreenImpl(activity) {

        private var keepOnScreen: Boolean = true

        @RequiresApi(Build.VERSION_CODES.S)
        val hierarchyListener: ViewGroup.OnHierarchyChangeListener = object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child is SplashScreenView) {
                    // Unregistering after the first SplashScreenView means later added children
                    // are ignored.
                    setKeepOnScreen(hasSystemInsets(child))
                    (getActivity().window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {}
        }

        fun setKeepOnScreen(keepOnScreen: Boolean) {
            this.keepOnScreen = keepOnScreen
        }

        fun hasSystemInsets(view: SplashScreenView): Boolean {
            // Starting from the widest possible rect, an insets object returned unchanged together
            // with an empty rect means no system insets.
            val insets = WindowInsets.Builder().build()
            val rect = Rect(
                Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE
            )
            return insets !== view.rootView.computeSystemWindowInsets(insets, rect) ||
                !rect.isEmpty
        }

        @RequiresApi(Build.VERSION_CODES.S)
        override fun install() {
            val theme = getActivity().theme
            val typedValue = TypedValue()
            // Unlike the base install, this skips reading the background, icon and icon-size
            // attributes.
            applyPostTheme(theme, typedValue)
            (getActivity().window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
        }
    }

    companion object {
        /**
         * Construction and install happen together, and the constructor is private, so callers
         * never get an uninstalled controller.
         */
        @JvmStatic
        fun create(activity: Activity): SplashScreenController {
            val controller = SplashScreenController(activity)
            controller.install()
            return controller
        }
    }
}
