/*
 * Radio button that wraps its context in a theme overlay, checks the theme, applies any buttonTint
 * attribute and can tint its button from theme colors. The constructor reads
 * useMaterialThemeColors. onAttachedToWindow then applies theme colors only if that flag is set
 * and no tint is present. setUseMaterialThemeColors builds a four-state ColorStateList once,
 * caches it in a field and reuses it on later calls.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.google.android.material.R;

public final class ThemedRadioButton extends BaseRadioButton {
    private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * ColorStateList picks the first state set that matches, and setUseMaterialThemeColors fills
     * its colors by these same indices; a negative attribute means that state must be absent.
     */
    private static final int[][] STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private ColorStateList buttonTintList;
    private boolean useMaterialThemeColors;

    public ThemedRadioButton(Context context) {
        this(context, null);
    }

    public ThemedRadioButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.radioButtonStyle);
    }

    public ThemedRadioButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The overlay is applied in the super call, so getContext() below returns the themed
        // context that the attributes are read from.
        super(ThemeOverlay.wrap(context, attributeSet, defStyleAttr, DEF_STYLE_RES), attributeSet, defStyleAttr);
        Context themedContext = getContext();
        int[] styleable = R.styleable.MaterialRadioButton;
        int[] textAppearanceIndices = new int[0];
        ThemeChecks.checkTheme(themedContext, attributeSet, defStyleAttr, DEF_STYLE_RES);
        ThemeChecks.checkTextAppearance(themedContext, attributeSet, styleable, defStyleAttr, DEF_STYLE_RES, textAppearanceIndices);
        TypedArray attributes = themedContext.obtainStyledAttributes(attributeSet, styleable, defStyleAttr, DEF_STYLE_RES);
        if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            ButtonTint.setTint(this, ResourceColors.getColorStateList(themedContext, attributes, R.styleable.MaterialRadioButton_buttonTint));
        }
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray must be recycled once reading is done, and it is not used after this.
        attributes.recycle();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint already set, for example from the buttonTint attribute, takes precedence over
        // theme colors.
        if (this.useMaterialThemeColors && ButtonTint.getTint(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public final void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (!useMaterialThemeColors) {
            // Turning the flag off clears the tint entirely, including one that came from the
            // buttonTint attribute.
            ButtonTint.setTint(this, null);
            return;
        }
        // Theme colors are resolved only when the list is first built; later calls reuse the
        // cached list as it is.
        if (this.buttonTintList == null) {
            int activatedColor = ColorResolver.resolveColor(getContext(), R.attr.colorControlActivated, getClass().getCanonicalName());
            int onSurfaceColor = ColorResolver.resolveColor(getContext(), R.attr.colorOnSurface, getClass().getCanonicalName());
            int surfaceColor = ColorResolver.resolveColor(getContext(), R.attr.colorSurface, getClass().getCanonicalName());
            int[][] states = STATES;
            int[] colors = new int[states.length];
            // Each state color is blended over the surface color.
            colors[0] = ColorMath.compose(ColorMath.withAlpha(activatedColor, Math.round(Color.alpha(activatedColor) * 1.0f)), surfaceColor);
            // For example, an opaque onSurface color (alpha 255) gets alpha round(255 * 0.54) =
            // 138 when enabled and unchecked, and round(255 * 0.38) = 97 in both disabled states.
            colors[1] = ColorMath.compose(ColorMath.withAlpha(onSurfaceColor, Math.round(Color.alpha(onSurfaceColor) * 0.54f)), surfaceColor);
            colors[2] = ColorMath.compose(ColorMath.withAlpha(onSurfaceColor, Math.round(Color.alpha(onSurfaceColor) * 0.38f)), surfaceColor);
            colors[3] = ColorMath.compose(ColorMath.withAlpha(onSurfaceColor, Math.round(Color.alpha(onSurfaceColor) * 0.38f)), surfaceColor);
            this.buttonTintList = new ColorStateList(states, colors);
        }
        ButtonTint.setTint(this, this.buttonTintList);
    }
}
