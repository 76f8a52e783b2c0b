/*
 * Builds StaticLayout objects through one LayoutFactory, which is chosen by API level:
 * LayoutFactory23 from API 23, LegacyLayoutFactory below it. create is a shortcut for laying out
 * text without width or line limits. createLayout fills defaults, packs every option into a
 * StaticLayoutParams and hands it to the chosen factory. needsFallback asks that same factory
 * whether fallback line spacing applies to a built layout.
 */
package o

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

internal object StaticLayoutFactory {
    /**
     * Chosen once when the object initializes, so every call in the process uses the same
     * implementation.
     */
    private val factory: LayoutFactory =
        if (Build.VERSION.SDK_INT >= 23) LayoutFactory23() else LegacyLayoutFactory()

    /**
     * Returns an instance of [StaticLayout] for this charSequence.
     */
    fun create(
        charSequence: CharSequence,
        end: Int,
        paint: TextPaint,
        textDirectionHeuristic: TextDirectionHeuristic,
        includePadding: Boolean,
        useFallbackLineSpacing: Boolean
    ): StaticLayout {
        // Width, ellipsized width and max lines are all Int.MAX_VALUE, so the text from index 0 to
        // end is effectively neither wrapped nor truncated. Line spacing keeps its multiplier of 1
        // and, through the defaults, no extra space.
        return createLayout(
            charSequence = charSequence,
            end = end,
            width = Int.MAX_VALUE,
            textPaint = paint,
            textDir = textDirectionHeuristic,
            alignment = LayoutDefaults.defaultAlignment(),
            ellipsizedWidth = Int.MAX_VALUE,
            maxLines = Int.MAX_VALUE,
            lineSpacingMultiplier = 1.0f,
            includePadding = includePadding,
            useFallbackLineSpacing = useFallbackLineSpacing
        )
    }

    /**
     * Returns a new StaticLayout for the given arguments, appropriate for the current version
     * of the platform.
     *
     * There is an exhaustive set of arguments to control the StaticLayout's bahvior. Just
     * pass the ones that differ from the default.
     * 
     */
    fun createLayout(
        charSequence: CharSequence,
        start: Int = 0,
        end: Int,
        textPaint: TextPaint,
        width: Int,
        textDir: TextDirectionHeuristic,
        alignment: Layout.Alignment = LayoutDefaults.defaultAlignment(),
        ellipsizedWidth: Int = width,
        ellipsize: TextUtils.TruncateAt? = null,
        maxLines: Int = Int.MAX_VALUE,
        lineSpacingMultiplier: Float = 1.0f,
        lineSpacingExtra: Float = 0.0f,
        breakStrategy: Int = 0,
        includePadding: Boolean,
        useFallbackLineSpacing: Boolean,
        hyphenationFrequency: Int = 0,
        justificationMode: Int = 0,
        leftPadding: Int = 0,
        rightPadding: Int = 0,
        leftIndents: IntArray? = null,
        rightIndents: IntArray? = null
    ): StaticLayout = factory.create(
        StaticLayoutParams(
            charSequence = charSequence,
            start = start,
            end = end,
            textPaint = textPaint,
            width = width,
            textDir = textDir,
            alignment = alignment,
            ellipsizedWidth = ellipsizedWidth,
            ellipsize = ellipsize,
            maxLines = maxLines,
            lineSpacingMultiplier = lineSpacingMultiplier,
            lineSpacingExtra = lineSpacingExtra,
            breakStrategy = breakStrategy,
            includePadding = includePadding,
            useFallbackLineSpacing = useFallbackLineSpacing,
            hyphenationFrequency = hyphenationFrequency,
            justificationMode = justificationMode,
            leftPadding = leftPadding,
            rightPadding = rightPadding,
            leftIndents = leftIndents,
            rightIndents = rightIndents
        )
    )

    /**
     * The answer comes from the version-specific factory, so it follows the same API-level choice
     * as createLayout.
     */
    fun needsFallback(layout: StaticLayout, useFallbackLineSpacing: Boolean): Boolean = factory.isFallbackLineSpacingEnabled(layout, useFallbackLineSpacing)
}
