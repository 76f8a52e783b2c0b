package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import androidx.core.graphics.ColorUtils;

public final class ColorResources {
    /**
     * One TypedValue per thread, reused so getDisabledColor does not allocate on each call.
     */
    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    static final int[] DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};
    static final int[] FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
    static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    static final int[] EMPTY_STATE_SET = new int[0];
    /**
     * One-element attribute array shared by getColor and getColorStateList; each call overwrites
     * its content.
     */
    private static final int[] TEMP_ARRAY = new int[1];

    /**
     * Return a theme attribute color integer.
     *
     * @param context The {@link Context} to resolve.
     * @param attr    The theme attribute to resolve.
     * @return A theme attribute color integer, or 0 if the attribute has no color.
     */
    public static int getColor(Context context, int attr) {
        TEMP_ARRAY[0] = attr;
        StyledAttributes a = new StyledAttributes(context, context.obtainStyledAttributes(null, TEMP_ARRAY));
        try {
            return a.typedArray.getColor(0, 0);
        } finally {
            // Recycling in finally returns the TypedArray even when reading the color throws.
            a.typedArray.recycle();
        }
    }

    /**
     * Return a ColorStateList associated with attr
     * @param context The {@link Context} to resolve.
     * @param attr The theme attribute to resolve.
     * @return The ColorStateList for attr.
     */
    public static ColorStateList getColorStateList(Context context, int attr) {
        TEMP_ARRAY[0] = attr;
        StyledAttributes a = new StyledAttributes(context, context.obtainStyledAttributes(null, TEMP_ARRAY));
        try {
            return a.getColorStateList(0);
        } finally {
            a.typedArray.recycle();
        }
    }

    /**
     * Return a disabled color from a given theme attribute
     * @param context The {@link Context} to resolve.
     * @param attr The theme attribute to resolve.
     * @return A disabled color.
     */
    public static int getDisabledColor(Context context, int attr) {
        final ColorStateList colorStateList = getColorStateList(context, attr);
        // A stateful list supplies its own disabled color, falling back to its default color when
        // no disabled state matches.
        if (colorStateList != null && colorStateList.isStateful()) {
            return colorStateList.getColorForState(DISABLED_STATE_SET, colorStateList.getDefaultColor());
        }
        final ThreadLocal<TypedValue> typedValueThreadLocal = typedValueCache;
        TypedValue typedValue = typedValueThreadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            typedValueThreadLocal.set(typedValue);
        }
        // Otherwise the theme's disabledAlpha scales the color's own alpha: alpha 255 with
        // fraction 0.38 gives round(96.9) = 97.
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        final float fraction = typedValue.getFloat();
        final int themeAttrColor = getColor(context, attr);
        return ColorUtils.setAlphaComponent(themeAttrColor, Math.round(Color.alpha(themeAttrColor) * fraction));
    }

    /**
     * Reads whether the AppCompat theme defines windowActionBar; the result is not used.
     */
    public static void checkWindowActionBar(View view, Context context) {
        TypedArray array = context.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme);
        try {
            array.hasValue(androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar);
        } finally {
            array.recycle();
        }
    }
}
