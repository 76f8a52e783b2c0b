/*
 * Holds optional colour ints and drawables for styling, with a nested Builder to gather them. The
 * Builder-taking constructor copies the five fixed colours (primary, secondary, background, text,
 * icon) and all ten drawables. It passes null for the seven adjustable colours, stroke through
 * highlight, which are declared var so they can be assigned after construction. Both constructors
 * are private, so only code inside StyleResources, including its Builder, can create an instance.
 */
package o

import android.graphics.drawable.Drawable

class StyleResources private constructor(
    val primaryColor: Int?,
    val secondaryColor: Int?,
    val backgroundColor: Int?,
    val textColor: Int?,
    val iconColor: Int?,
    var strokeColor: Int?,
    var hintColor: Int?,
    var dividerColor: Int?,
    var linkColor: Int?,
    var errorColor: Int?,
    var disabledColor: Int?,
    var highlightColor: Int?,

    val backgroundDrawable: Drawable?,
    val foregroundDrawable: Drawable?,
    val iconDrawable: Drawable?,
    val startIcon: Drawable?,
    val endIcon: Drawable?,
    val topIcon: Drawable?,
    val bottomIcon: Drawable?,
    val dividerDrawable: Drawable?,
    val selectorDrawable: Drawable?,
    val placeholderDrawable: Drawable?,
) {
    /**
     * Mutable staging area in which every field starts null, so anything never assigned reaches
     * StyleResources as null. The seven adjustable colours are internal, settable only within this
     * module, while the other fields are public.
     */
    class Builder {
        var textColor: Int? = null
        var bottomIcon: Drawable? = null
        var placeholderDrawable: Drawable? = null

        internal var errorColor: Int? = null
        var iconColor: Int? = null
        var backgroundDrawable: Drawable? = null
        var topIcon: Drawable? = null
        var secondaryColor: Int? = null
        var backgroundColor: Int? = null
        var selectorDrawable: Drawable? = null
        var dividerDrawable: Drawable? = null
        var primaryColor: Int? = null

        internal var dividerColor: Int? = null
        var startIcon: Drawable? = null
        var foregroundDrawable: Drawable? = null
        var endIcon: Drawable? = null

        internal var linkColor: Int? = null
        internal var highlightColor: Int? = null
        internal var disabledColor: Int? = null
        internal var strokeColor: Int? = null
        internal var hintColor: Int? = null
        var iconDrawable: Drawable? = null

    }

    // The adjustable colours start out unset.
    private constructor(builder: Builder) : this(
        builder.primaryColor,
        builder.secondaryColor,
        builder.backgroundColor,
        builder.textColor,
        builder.iconColor,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        builder.backgroundDrawable, builder.foregroundDrawable, builder.iconDrawable,
        builder.startIcon, builder.endIcon, builder.topIcon,
        builder.bottomIcon, builder.dividerDrawable, builder.selectorDrawable,
        builder.placeholderDrawable,
    )
}
