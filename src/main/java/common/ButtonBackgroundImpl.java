/*
 * Builds the floating action button's background and drives its elevation. updateBackground wraps
 * a tinted shape drawable, plus an optional border layered beneath it, in a ripple that becomes
 * contentBackground. On API 21, onElevationsChanged only refreshes the drawable state, and
 * onDrawableStateChanged then sets elevation and translation Z by hand. Other API levels install a
 * StateListAnimator instead. The padding update after an elevation change, toViewConnectivity and
 * getPadding all test the same thing: whether compat padding is enabled or the button fails
 * meetsMinTouchTarget.
 */
package common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public final class ButtonBackgroundImpl extends ButtonImplBase {
    public ButtonBackgroundImpl(FloatingActionButton floatingActionButton, ViewDelegate viewDelegate) {
        super(floatingActionButton, viewDelegate);
    }

    @Override // common.ButtonImplBase
    final void updateBackground(ColorStateList backgroundTint, PorterDuff.Mode mode, ColorStateList rippleColor, int borderWidth) {
        ShapeModel shapeModel;
        shapeModel = this.shapeModel;
        // A new shape drawable is built from the current shapeModel on every call, replacing the
        // one held before, so tint and mode are applied to the fresh instance.
        StatefulDrawable statefulDrawable = new StatefulDrawable(shapeModel);
        this.shapeDrawable = statefulDrawable;
        statefulDrawable.setTintList(backgroundTint);
        if (mode != null) {
            this.shapeDrawable.setTintMode(mode);
        }
        ShapedDrawable background = this.shapeDrawable;
        FloatingActionButton floatingActionButton = this.button;
        background.setupForContext(floatingActionButton.getContext());
        Drawable drawable;
        // Only a positive width creates a border. Zero or a negative value sets borderDrawable to
        // null, so nothing keeps a stale border.
        if (borderWidth > 0) {
            Context context = floatingActionButton.getContext();
            shapeModel = this.shapeModel;
            BorderDrawable border = new BorderDrawable(shapeModel);
            this.borderDrawable = border;
            int topOuterColor = ColorResources.getColor(context, com.google.android.material.R.color.design_fab_stroke_top_outer_color);
            int topInnerColor = ColorResources.getColor(context, com.google.android.material.R.color.design_fab_stroke_top_inner_color);
            int endInnerColor = ColorResources.getColor(context, com.google.android.material.R.color.design_fab_stroke_end_inner_color);
            int endOuterColor = ColorResources.getColor(context, com.google.android.material.R.color.design_fab_stroke_end_outer_color);
            border.topOuterColor = topOuterColor;
            border.topInnerColor = topInnerColor;
            border.endInnerColor = endInnerColor;
            border.endOuterColor = endOuterColor;
            float width = borderWidth;
            // The border is restroked and invalidated only when the width actually changes. For
            // example, a width of 3 gives a paint stroke of about 4.0.
            if (border.borderWidth != width) {
                border.borderWidth = width;
                border.paint.setStrokeWidth(width * 1.3333f);
                border.dirty = true;
                border.invalidateSelf();
            }
            border.setBorderTint(backgroundTint);
            // LayerDrawable draws its layers in array order, so the border is painted first and
            // the shape sits on top of it.
            drawable = new LayerDrawable(new Drawable[]{this.borderDrawable, this.shapeDrawable});
        } else {
            this.borderDrawable = null;
            drawable = this.shapeDrawable;
        }
        ColorStateList sanitizedRippleColor = RippleColors.sanitize(rippleColor);
        // With a null mask, RippleDrawable limits the ripple to the content drawable, which is the
        // shape, or the border and shape together.
        this.rippleDrawable = new RippleDrawable(sanitizedRippleColor, drawable, null);
        this.contentBackground = this.rippleDrawable;
    }

    @Override // common.ButtonImplBase
    final void setRippleColor(ColorStateList rippleColor) {
        Drawable drawable = this.rippleDrawable;
        // Before updateBackground has built a RippleDrawable, the call falls back to the base
        // class handling.
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleColors.sanitize(rippleColor));
        } else {
            super.setRippleColor(rippleColor);
        }
    }

    @Override // common.ButtonImplBase
    final void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // API 21 gets no StateListAnimator here. onDrawableStateChanged applies the values
        // directly whenever the refreshed state arrives.
        if (Build.VERSION.SDK_INT == 21) {
            this.button.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // StateListAnimator uses the first state set that matches. Pressed is therefore added
            // first, the hover and focus sets next, then ENABLED_STATES, and EMPTY_STATES last as
            // the catch-all.
            stateListAnimator.addState(PRESSED_ENABLED_STATES, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATES, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FOCUSED_ENABLED_STATES, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(HOVERED_ENABLED_STATES, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList animators = new ArrayList();
            animators.add(ObjectAnimator.ofFloat(this.button, "elevation", elevation).setDuration(0L));
            // On API 22 to 24, the enabled-state sequence first animates translation Z to its
            // current value over 100 ms, before dropping it to zero.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                animators.add(ObjectAnimator.ofFloat(this.button, View.TRANSLATION_Z, this.button.getTranslationZ()).setDuration(100L));
            }
            animators.add(ObjectAnimator.ofFloat(this.button, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            animatorSet.playSequentially((Animator[]) animators.toArray(new Animator[0]));
            animatorSet.setInterpolator(elevationInterpolator);
            stateListAnimator.addState(ENABLED_STATES, animatorSet);
            stateListAnimator.addState(EMPTY_STATES, createElevationAnimator(0.0f, 0.0f));
            this.button.setStateListAnimator(stateListAnimator);
        }
        // Padding is recomputed only in the cases where getPadding can report something other than
        // zeros from this class.
        if (ShadowSettings.isCompatPaddingEnabled() || !meetsMinTouchTarget()) {
            updatePadding();
        }
    }

    /**
     * Elevation jumps at once (duration 0) while translation Z eases over 100 ms, both using the
     * shared interpolator.
     */
    private Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.button, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.button, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(elevationInterpolator);
        return animatorSet;
    }

    @Override // common.ButtonImplBase
    public final float getElevation() {
        return this.button.getElevation();
    }

    @Override // common.ButtonImplBase
    final void onShadowSettingsChanged() {
        updatePadding();
    }

    @Override // common.ButtonImplBase
    final boolean toViewConnectivity() {
        // Uses the same condition that decides whether padding is recomputed after an elevation
        // change.
        return ShadowSettings.isCompatPaddingEnabled() || !meetsMinTouchTarget();
    }

    @Override // common.ButtonImplBase
    final void onAttachedToWindow() {
    }

    @Override // common.ButtonImplBase
    final boolean needsPreDrawListener() {
        return false;
    }

    @Override // common.ButtonImplBase
    final void onDetachedFromWindow() {
    }

    @Override // common.ButtonImplBase
    final void onDrawableStateChanged(int[] state) {
        // Pressed is checked before focused or hovered, so a pressed and focused button gets
        // pressedTranslationZ. A disabled button gets zero for both elevation and translation.
        if (Build.VERSION.SDK_INT == 21) {
            if (this.button.isEnabled()) {
                this.button.setElevation(this.elevation);
                if (this.button.isPressed()) {
                    this.button.setTranslationZ(this.pressedTranslationZ);
                    return;
                } else if (this.button.isFocused() || this.button.isHovered()) {
                    this.button.setTranslationZ(this.hoveredFocusedTranslationZ);
                    return;
                } else {
                    this.button.setTranslationZ(0.0f);
                    return;
                }
            }
            this.button.setElevation(0.0f);
            this.button.setTranslationZ(0.0f);
        }
    }

    @Override // common.ButtonImplBase
    final ShapedDrawable createShapeDrawable() {
        ShapeModel shapeModel;
        shapeModel = this.shapeModel;
        return new StatefulDrawable(shapeModel);
    }

    @Override // common.ButtonImplBase
    final void getPadding(Rect rect) {
        if (ShadowSettings.isCompatPaddingEnabled()) {
            super.getPadding(rect);
        } else if (!meetsMinTouchTarget()) {
            // Pads each side by half the shortfall. With minTouchTargetSize 48 and a value of 40
            // from findIgnoreUnknownProperties, each side gets 4.
            int sizeDimension = (this.minTouchTargetSize - this.button.findIgnoreUnknownProperties(this.button.toViewConnectivity)) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    /**
     * Reports itself as stateful, so state changes reach it and its tint list can choose a color
     * for each state.
     */
    static final class StatefulDrawable extends ShapedDrawable {
        @Override // android.graphics.drawable.Drawable
        public final boolean isStateful() {
            return true;
        }

        StatefulDrawable(ShapeModel shapeModel) {
            super(shapeModel);
        }
    }
}
