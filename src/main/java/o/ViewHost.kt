package o

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import coil.size.Dimension
import coil.size.SizeResolver
interface ViewHost<T : View> : SizeResolver {
    val view: T
    val includesPadding: Boolean

    object ViewSizing {
        fun <T : View> widthConstraint(
            host: ViewHost<T>
        ): Dimension? =
            host.run { constraint(view.layoutParams?.width ?: -1, view.width, if (includesPadding) view.paddingLeft + view.paddingRight else 0) }

        fun <T : View> heightConstraint(
            host: ViewHost<T>
        ): Dimension? =
            host.run { constraint(view.layoutParams?.height ?: -1, view.height, if (includesPadding) view.paddingTop + view.paddingBottom else 0) }

        /**
         * WRAP_CONTENT gives no bound. Otherwise the layout size minus padding is used, then the
         * laid-out size minus padding, and null if neither is positive. For example, MATCH_PARENT
         * (-1), or missing params, with width 500 and padding 40 gives Pixels(460).
         */
        private fun constraint(
            size: Int,
            parentSize: Int,
            padding: Int
        ): Dimension? = when {
            size == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
            size - padding > 0 -> Dimension.Pixels(size - padding)
            parentSize - padding > 0 -> Dimension.Pixels(parentSize - padding)
            else -> null
        }

        fun removePreDrawListener(
            host: ViewHost<*>,
            observer: ViewTreeObserver,
            listener: ViewTreeObserver.OnPreDrawListener
        ) {
            // A dead observer throws on removal, so the view's current observer is used instead.
            if (observer.isAlive) observer.removeOnPreDrawListener(listener) else host.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
