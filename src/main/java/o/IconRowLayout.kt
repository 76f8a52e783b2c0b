package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import com.prirero.android.helpers.ThemeHelper

class IconRowLayout(val iconContext: Context) : LinearLayout(iconContext) {

    var iconCount = 0
    var lastIconId = -1

    init {
        id = generateViewId()
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
    }

    /**
     * Adds a round icon showing the given text to the row.
     * Past 4 icons, the last visible icon shows the count of the icons that are not shown instead.
     */
    fun addIcon(label: String) {
        // The count goes up before the check, so it includes hidden icons; from the fifth call on,
        // the last icon is repainted instead of adding a view.
        if (++iconCount > MAX_VISIBLE_ICONS) {
            addOverflowIcon()
            return
        }

        val iconView = createIconView()
        // This converts dp to pixels with the system display density, e.g. 32dp at density 2.0
        // gives 64px.
        val drawableSize = (DEFAULT_ICON_SIZE_DP * Resources.getSystem().displayMetrics.density).toInt()

        val shapeBuilder = LetterIconDrawable.Builder(0.toByte())
            .configure()
            .withDefaults()
            .textColor(ThemeHelper.Companion.getInstance().getTextColor())
            .width(drawableSize)
            .height(drawableSize)
            .done()
            .round()

        val themeHelper = ThemeHelper.Companion.getInstance()
        // Color.WHITE is passed as the fallback for the theme's navigation bar color.
        val bgColor = themeHelper.parseColor(
            themeHelper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(),
            Color.WHITE
        )

        val drawable = shapeBuilder.build(label, bgColor)

        iconView.setImageDrawable(drawable)
        addView(iconView)
    }

    /**
     * Replaces the image of the last added icon with a "+N" count of the icons that are not shown.
     */
    fun addOverflowIcon() {
        // lastIconId still points at the fourth icon, whose image gets replaced.
        val iconView = findViewById<ImageView>(lastIconId)
        val drawableSize = (DEFAULT_ICON_SIZE_DP * Resources.getSystem().displayMetrics.density).toInt()

        // With 6 icons added, this shows "+3": the covered fourth icon plus the two never added.
        val overflowDrawable = OverflowCountDrawable.Builder(0.toByte())
            .configure()
            .width(drawableSize)
            .height(drawableSize)
            .done()
            .round()
            .build("+${iconCount - 3}", randomListValue())

        // If no view has lastIconId, for example while it is still -1, nothing is changed.
        iconView?.setImageDrawable(overflowDrawable)
    }

    /**
     * Returns a random icon background color.
     */
    private fun randomListValue(): Int {
        val colorList = ColorPalette.DEFAULT
        return colorList.colors[
            colorList.random.nextInt(colorList.colors.size)
        ]
    }

    /**
     * Creates a new ImageView for an icon with center-fit scaling and remembers its id.
     */
    private fun createIconView(): ImageView {
        val imageView = ImageView(iconContext)
        imageView.id = generateViewId()
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.layoutParams = createIconLayoutParams()
        // This id is kept so addOverflowIcon can find the last visible icon.
        lastIconId = imageView.id
        return imageView
    }

    /**
     * Returns layout parameters for a single icon view.
     */
    fun createIconLayoutParams(): LinearLayout.LayoutParams {
        val density = Resources.getSystem().displayMetrics.density
        val iconDrawingSize = (DEFAULT_ICON_SIZE_DP * density).toInt()
        val layout = LayoutParams(iconDrawingSize, iconDrawingSize)

        // Negative margin to visually overlap icons slightly
        if (iconCount != 1) {
            // iconCount is already incremented here, so only the first icon skips the overlap; at
            // density 2.0 the margin is -24px.
            layout.leftMargin = (DEFAULT_ICON_MARGIN_DP * density).toInt()
        }

        return layout
    }

    companion object {
        private const val MAX_VISIBLE_ICONS = 4
        private const val DEFAULT_ICON_SIZE_DP = 32f
        private const val DEFAULT_ICON_MARGIN_DP = -12f
    }
}
