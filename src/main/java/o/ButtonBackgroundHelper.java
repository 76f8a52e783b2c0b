/*
 * Builds and maintains a MaterialButton background: a transparent surface layer beneath a fill
 * layer that carries the fill tint and border stroke, wrapped in insets and a ripple. On API 21
 * and later both layers sit in a LayerDrawable inside an InsetDrawable, which becomes the content
 * of a RippleDrawable with a separate shape mask. On older releases the mask is a third layer of a
 * plain LayerDrawable, which is then inset. createBackgroundDrawable stores the outer drawable in
 * layerDrawable, and getLayer, getMaskLayer, updateTintColors and setShapeAppearance walk that
 * stored structure, so they do nothing until it is built.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;

public final class ButtonBackgroundHelper {
    /**
     * Picks the drawable structure built in createBackgroundDrawable; getLayer reads the same flag
     * to find layers, so both must agree.
     */
    public static final boolean IS_LOLLIPOP_OR_LATER = Build.VERSION.SDK_INT >= 21;
    public final MaterialButton button;
    public ShapeAppearance shapeAppearance;
    public ColorStateList fillColor;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    public int borderWidth;
    public int cornerRadius;
    public int elevation;
    public int insetTop;
    public int insetBottom;
    public ColorStateList rippleColor;
    public int insetLeft;
    public int insetRight;
    public boolean rippleEnabled;
    public boolean hasInsets = false;
    /**
     * When true, the surface layer's stroke takes the theme's colorSurface; when false its stroke
     * color is 0, fully transparent.
     */
    boolean useSurfaceColor = false;
    /**
     * The RippleDrawable on API 21 and later, or the three-layer LayerDrawable on older releases
     * (not its InsetDrawable wrapper); null until createBackgroundDrawable runs.
     */
    private LayerDrawable layerDrawable;
    public Drawable maskDrawable;
    /**
     * When true, updateInsets only moves padding and keeps the current background.
     */
    public boolean skipBackground = false;

    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearance shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    public final Drawable createBackgroundDrawable() {
        final ShapedDrawable backgroundDrawable = new ShapedDrawable(this.shapeAppearance);
        backgroundDrawable.initContext(this.button.getContext());
        DrawableTints.setTintList(backgroundDrawable, this.fillColor);
        final PorterDuff.Mode tintMode = this.tintMode;
        if (tintMode != null) {
            DrawableTints.setTintMode(backgroundDrawable, tintMode);
        }
        // borderWidth is used as the fill layer's stroke width.
        final float cornerRadius = this.borderWidth;
        final ColorStateList strokeColor = this.strokeColor;
        backgroundDrawable.drawableState.strokeWidth = cornerRadius;
        backgroundDrawable.invalidateSelf();
        // Colors are re-resolved against the current drawable state only when a different list
        // object is assigned.
        if (backgroundDrawable.drawableState.strokeColor != strokeColor) {
            backgroundDrawable.drawableState.strokeColor = strokeColor;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }
        // Layer drawn beneath the background, optionally stroked with the theme's surface color
        final ShapedDrawable surfaceDrawable = new ShapedDrawable(this.shapeAppearance);
        // Tint 0 makes the surface fill transparent, so only its stroke can show.
        surfaceDrawable.setTint(0);
        final float surfaceCornerRadius = this.borderWidth;
        int surfaceColor;
        if (this.useSurfaceColor) {
            final MaterialButton button = this.button;
            surfaceColor = ThemeColors.resolveColor(button.getContext(), com.google.android.material.R.attr.colorSurface, button.getClass().getCanonicalName());
        }
        else {
            surfaceColor = 0;
        }
        surfaceDrawable.drawableState.strokeWidth = surfaceCornerRadius;
        surfaceDrawable.invalidateSelf();
        final ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
        if (surfaceDrawable.drawableState.strokeColor != surfaceColors) {
            surfaceDrawable.drawableState.strokeColor = surfaceColors;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }
        if (ButtonBackgroundHelper.IS_LOLLIPOP_OR_LATER) {
            // The mask is tinted -1, opaque white, so the ripple is clipped to the button's shape.
            DrawableTints.setTint(this.maskDrawable = new ShapedDrawable(this.shapeAppearance), -1);
            final ColorStateList rippleColors = RippleColors.toRippleColors(this.rippleColor);
            // Order matters: the surface is index 0 and the fill is index 1, drawn in that order,
            // and getLayer reads them by these indices.
            final InsetDrawable insetDrawable = new InsetDrawable(new LayerDrawable(new Drawable[] { surfaceDrawable, backgroundDrawable }), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
            return this.layerDrawable = new RippleDrawable(rippleColors, insetDrawable, this.maskDrawable);
        }
        // Before API 21 the mask shape itself carries the ripple colors and is drawn as the
        // topmost layer, index 2.
        DrawableTints.setTintList(this.maskDrawable = new LegacyRippleDrawable(this.shapeAppearance), RippleColors.toRippleColors(this.rippleColor));
        final LayerDrawable rippleDrawable = this.layerDrawable = new LayerDrawable(new Drawable[] { surfaceDrawable, backgroundDrawable, this.maskDrawable });
        // layerDrawable keeps the inner list, not this InsetDrawable, so getLayer can index it
        // directly.
        return new InsetDrawable(rippleDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
    }

    /**
     * Reapplies stroke width and colors to the already built layers without recreating them; the
     * surface layer is refreshed only when the fill layer exists.
     */
    public final void updateTintColors() {
        final ShapedDrawable layer = this.getLayer(false);
        final ShapedDrawable surfaceLayer = this.getLayer(true);
        if (layer != null) {
            final float cornerRadius = this.borderWidth;
            final ColorStateList strokeColor = this.strokeColor;
            layer.drawableState.strokeWidth = cornerRadius;
            layer.invalidateSelf();
            if (layer.drawableState.strokeColor != strokeColor) {
                layer.drawableState.strokeColor = strokeColor;
                layer.onStateChange(layer.getState());
            }
            if (surfaceLayer != null) {
                final float surfaceCornerRadius = this.borderWidth;
                int surfaceColor;
                if (this.useSurfaceColor) {
                    final MaterialButton button = this.button;
                    surfaceColor = ThemeColors.resolveColor(button.getContext(), com.google.android.material.R.attr.colorSurface, button.getClass().getCanonicalName());
                }
                else {
                    surfaceColor = 0;
                }
                surfaceLayer.drawableState.strokeWidth = surfaceCornerRadius;
                surfaceLayer.invalidateSelf();
                final ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
                if (surfaceLayer.drawableState.strokeColor != surfaceColors) {
                    surfaceLayer.drawableState.strokeColor = surfaceColors;
                    surfaceLayer.onStateChange(surfaceLayer.getState());
                }
            }
        }
    }

    /**
     * Returns the fill layer, or the surface layer when surface is true, or null before a
     * background is built. On API 21 and later it unwraps ripple layer 0, the InsetDrawable, to
     * reach the inner two-layer list.
     */
    public final ShapedDrawable getLayer(final boolean surface) {
        final LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            if (ButtonBackgroundHelper.IS_LOLLIPOP_OR_LATER) {
                final LayerDrawable innerLayers = (LayerDrawable)((InsetDrawable)this.layerDrawable.getDrawable(0)).getDrawable();
                int index = 1;
                if (surface) {
                    index = 0;
                }
                return (ShapedDrawable)innerLayers.getDrawable(index);
            }
            int index = 1;
            if (surface) {
                index = 0;
            }
            return (ShapedDrawable)this.layerDrawable.getDrawable(index);
        }
        return null;
    }

    /**
     * Changes the shape of each built layer in place; the shapeAppearance field, which
     * createBackgroundDrawable reads, is not changed here.
     */
    public final void setShapeAppearance(final ShapeAppearance shapeAppearance) {
        if (this.getLayer(false) != null) {
            this.getLayer(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (this.getLayer(true) != null) {
            this.getLayer(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (this.getMaskLayer() != null) {
            this.getMaskLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * The ripple holds two layers, content and mask, so its mask is index 1; the older three-layer
     * list keeps the mask at index 2.
     */
    private ShapeAppearanceHolder getMaskLayer() {
        final LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (this.layerDrawable.getNumberOfLayers() > 2) {
                return (ShapeAppearanceHolder)this.layerDrawable.getDrawable(2);
            }
            return (ShapeAppearanceHolder)this.layerDrawable.getDrawable(1);
        }
        return null;
    }

    public final void updateInsets(final int insetTop, final int insetBottom) {
        // Current padding is read before the inset fields change so it can be offset by the
        // difference afterwards.
        final int paddingStart = ViewPaddings.getPaddingStart(this.button);
        final int paddingTop = this.button.getPaddingTop();
        final int paddingEnd = ViewPaddings.getPaddingEnd(this.button);
        final int paddingBottom = this.button.getPaddingBottom();
        final int oldInsetTop = this.insetTop;
        final int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        if (!this.skipBackground) {
            // Rebuilding applies the new insets, and elevation is then set again on the new fill
            // layer.
            this.button.aBP_(this.createBackgroundDrawable());
            final ShapedDrawable layer = this.getLayer(false);
            if (layer != null) {
                layer.setElevation(this.elevation);
            }
        }
        // Shift the vertical padding by the change in insets
        ViewPaddings.setPaddingRelative(this.button, paddingStart, paddingTop + insetTop - oldInsetTop, paddingEnd, paddingBottom + insetBottom - oldInsetBottom);
    }
}
