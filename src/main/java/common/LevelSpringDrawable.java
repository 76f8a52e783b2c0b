/*
 * Draws a track and an indicator filled up to the drawable's level, moving the fill with a spring.
 * The level stays between 0 and 10000 in Drawable terms but is stored as a 0 to 1 fraction in
 * level. The INDICATOR_LEVEL property scales between the two, so the spring runs in level units.
 * setVisibleInternal reads the system animation scale, which decides whether later level changes
 * jump or animate.
 */
package common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

public final class LevelSpringDrawable<S extends IndicatorSpec> extends AnimatedVisibilityDrawable {
    float level;
    private boolean instantLevel = false;
    private final SpringAnimator springAnimation;
    private final SpringSettings spring;
    IndicatorRenderer<S> renderer;
    private static final AnimatableProperty<LevelSpringDrawable> INDICATOR_LEVEL = new AnimatableProperty("indicatorLevel") {
        @Override
        public final void setValue(Object obj, float value) {
            LevelSpringDrawable levelSpringDrawable = (LevelSpringDrawable) obj;
            // A spring value of 5000 becomes a level of 0.5, and getValue reverses this.
            levelSpringDrawable.level = value / 10000.0f;
            levelSpringDrawable.invalidateSelf();
        }

        @Override
        public final float getValue(Object obj) {
            return ((LevelSpringDrawable) obj).level * 10000.0f;
        }
    };

    LevelSpringDrawable(Context context, IndicatorSpec spec, IndicatorRenderer<S> renderer) {
        super(context, spec);
        this.renderer = renderer;
        renderer.setDrawable(this);
        this.spring = new SpringSettings();
        SpringSettings springSettings = this.spring;
        // A damping ratio of 1 is critically damped, so the fill settles without overshooting the
        // target level.
        springSettings.dampingRatio = 1.0d;
        springSettings.initialized = false;
        springSettings.setStiffness(50.0f);
        this.springAnimation = new SpringAnimator(this, INDICATOR_LEVEL);
        this.springAnimation.spring = this.spring;
        // The grow fraction is forced to full, so this indicator is drawn at full size instead of
        // growing in.
        if (this.growFraction != 1.0f) {
            this.growFraction = 1.0f;
            invalidateSelf();
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.renderer.getPreferredWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.renderer.getPreferredHeight();
    }

    @Override // common.AnimatedVisibilityDrawable
    final boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisibleInternal(visible, restart, animate);
        float durationScale = AnimationScale.getSystemScale(this.context.getContentResolver());
        // An animation scale of zero makes level changes jump. Otherwise stiffness is divided by
        // the scale: at a scale of 2 the stiffness is 25 and the fill moves more slowly.
        if (durationScale == 0.0f) {
            this.instantLevel = true;
        } else {
            this.instantLevel = false;
            this.spring.setStiffness(50.0f / durationScale);
        }
        return changed;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = new Rect();
        // Nothing is drawn when the bounds are empty, the drawable is hidden, or the canvas clip
        // is empty.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            canvas.save();
            IndicatorRenderer<S> renderer = this.renderer;
            float fraction = getGrowFraction();
            renderer.adjustCanvas(canvas, fraction);
            this.renderer.fillTrack(canvas, this.paint);
            int color = this.baseSpec.indicatorColors[0];
            int alpha = getAlpha();
            // Multiplies the color's alpha by the drawable alpha. A color alpha of 255 with a
            // drawable alpha of 128 draws at 128.
            this.renderer.fillIndicator(canvas, this.paint, 0.0f, this.level, ColorMath.applyAlpha(color, (Color.alpha(color) * alpha) / 255));
            canvas.restore();
        }
    }

    @Override
    public final void jumpToCurrentState() {
        this.springAnimation.skipToEnd();
        this.level = ((float) getLevel()) / 10000.0f;
        invalidateSelf();
    }

    @Override
    protected final boolean onLevelChange(int newLevel) {
        if (this.instantLevel) {
            this.springAnimation.skipToEnd();
            this.level = ((float) newLevel) / 10000.0f;
            invalidateSelf();
        } else {
            ValueAnimatorBase animator = this.springAnimation;
            // Starts the spring from the level currently shown, so a new target continues smoothly
            // from mid-animation.
            animator.startValue = this.level * 10000.0f;
            animator.startValueSet = true;
            this.springAnimation.animateToFinalPosition((float) newLevel);
        }
        return true;
    }
}
