/*
 * Applies a style, a button action and timing to an in-app notification shown in a bottom sheet,
 * finding each child view by its tag inside the sheet layout. The builder methods return this same
 * binder, so calls can be chained before show() ends the chain. The style method handles the
 * image, text colors, card background and button look. withAction connects the button to an action
 * listener. withDelay and show schedule runnables on the container, and each runnable receives the
 * binder.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.notification.inapp.InAppAction
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView

/**
 * Binder for the In-App Notification. Used to configure the design of the view.
 */
class InAppNotificationBinder(view: InAppNotificationView) : InAppNotifications.Builder {

    /**
     * Every tag lookup below searches this layout and its descendants, so each tagged view must
     * sit inside it.
     */
    @JvmField
    val container: ViewGroup = view.bottomSheetLayout
    @JvmField
    internal val behaviour: BottomSheetBehavior<View> = view.bottomSheetBehavior

    // Apply image and other style to the modal
    override fun withBitmapAndStyle(bitmap: Bitmap?, style: InAppNotificationStyle): InAppNotifications.Builder {

        val imageView = container.findViewWithTag<ImageView>("inAppNotificationImageTag")
        // A null bitmap hides the image with GONE so it takes no space, and the bitmap is still
        // set to null.
        imageView.visibility = if (bitmap == null) View.GONE else View.VISIBLE
        imageView.setImageBitmap(bitmap)

        // The tint is applied only for a non-empty iconColor. SRC_IN paints the tint wherever the
        // image is opaque, so its alpha shape stays and its colors are replaced.
        style.iconColor.takeIf { string -> string.isNotEmpty() }?.let { colorString ->
            val tint = ThemeHelper.Companion.getInstance().parseColor(
                colorString,
                Color.WHITE
            )
            container.findViewWithTag<ImageView>("inAppNotificationImageTag")
                .setColorFilter(tint, PorterDuff.Mode.SRC_IN)
        }

        // This color is parsed whether or not it is empty, with white as the fallback, and the
        // title and subtitle both use it.
        val textColor = ThemeHelper.Companion.getInstance().parseColor(
            style.textColor,
            Color.WHITE
        )

        container.findViewWithTag<TextView>("inAppNotificationTitleTag").setTextColor(textColor)
        container.findViewWithTag<TextView>("inAppNotificationSubtitleTag").setTextColor(textColor)

        container.findViewWithTag<CardView>("inAppNotificationContainerTag").setCardBackgroundColor(
            ThemeHelper.Companion.getInstance().parseColor(
                style.backgroundColor,
                Color.WHITE
            )
        )

        // Apply button styles
        style.buttonBackgroundColor?.takeIf { string -> string.isNotEmpty() }?.let { colorString ->
            val buttonColor = ThemeHelper.Companion.getInstance().parseColor(
                colorString,
                Color.WHITE
            )

            // cornerRadii takes an x and y radius for each of the four corners, so these eight
            // values round every corner by 8 pixels.
            val buttonShape = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f)
                setColor(buttonColor)
            }

            container.findViewWithTag<Button>("inAppNotificationButtonTag").apply {
                background = buttonShape
                // The tint list is set to the same color, so any tint already on the button cannot
                // recolor the new shape.
                backgroundTintList = ColorStateList.valueOf(buttonColor)
            }
        }

        // The button text color changes only when the value is non-null and non-empty, so the
        // layout's default stays otherwise.
        style.buttonTextColor?.takeIf { it.isNotEmpty() }?.let { textString ->
            val buttonTextColor = ThemeHelper.Companion.getInstance().parseColor(
                textString,
                Color.WHITE
            )
            container.findViewWithTag<Button>("inAppNotificationButtonTag").setTextColor(buttonTextColor)
        }

        return this
    }

    override fun withAction(inAppAction: InAppAction): InAppNotifications.Builder {
        container.findViewWithTag<Button>("inAppNotificationButtonTag")
            .setOnClickListener(ActionClickListener(inAppAction, this))

        return this
    }

    // Post the delayed runnable, unless the delay is zero
    override fun withDelay(delay: Long): InAppNotifications.Builder {
        // A zero delay schedules nothing at all.
        if (delay != 0L) {
            container.postDelayed(DelayedRunnable(this), delay)
        }

        return this
    }

    override fun show() {
        // Show the container, then post the follow-up runnable after 500 ms
        container.show()
        // This runnable runs on the container's message queue 500 ms after show is called.
        container.postDelayed(PostDisplayRunnable(this), 500L)
    }
}
