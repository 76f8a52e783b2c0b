/*
 * Wraps a child Drawable and forwards drawing, state, size, level and callbacks to it. It applies
 * a tint as a PorterDuff color filter, which reaches the child through the forwarding
 * setColorFilter. The tint list and mode live in a DrawableWrapperState together with the child's
 * constant state. getConstantState hands that object out, and the resources constructor rebuilds a
 * wrapper from it. setWrappedDrawable attaches the child and syncs the wrapper to it. setState
 * then reselects the tint color, so state changes recolour the child. mutate clones the state
 * before per-instance changes.
 */
package o;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

class TintingDrawableWrapper extends Drawable implements Drawable.Callback, TintAwareDrawable, DrawableWrapperContract {
    static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * mCurrentColor, mTintMode and mColorFilterSet remember the last filter applied, so
     * updateTintFilter can skip reapplying an identical one.
     */
    private int mCurrentColor;
    /**
     * Most forwarding methods dereference the child directly, so it must be attached before they
     * are called.
     */
    Drawable mDrawable;
    /**
     * Set once mutate has cloned the state, so later mutate calls return this without cloning
     * again.
     */
    private boolean mMutated;
    /**
     * This is the object getConstantState hands out, so mutate replaces it with a copy before
     * per-instance tint edits.
     */
    DrawableWrapperState mDrawableState;
    private boolean mColorFilterSet;
    private PorterDuff.Mode mTintMode;

    /**
     * Rebuilds a wrapper from saved state by creating a fresh child from the state's constant
     * state with the given resources.
     */
    TintingDrawableWrapper(DrawableWrapperState drawableWrapperState, Resources resources) {
        mDrawableState = drawableWrapperState;
        newDrawableFromState(resources);
    }

    TintingDrawableWrapper(Drawable drawable) {
        // mDrawableState is still null at this point, so the new state is built from null before
        // the child is attached.
        mDrawableState = cloneConstantState();
        setWrappedDrawable(drawable);
    }

    /**
     * Leaves the wrapper without a child when the state or its constant state is null.
     */
    private void newDrawableFromState(Resources resources) {
        DrawableWrapperState drawableWrapperState = mDrawableState;
        if (drawableWrapperState != null) {
            if (drawableWrapperState.constantState != null) {
                setWrappedDrawable(mDrawableState.constantState.newDrawable(resources));
            }
        }
    }

    @Override
    public void jumpToCurrentState() {
        mDrawable.jumpToCurrentState();
    }

    @Override
    public void draw(Canvas canvas) {
        mDrawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        Drawable drawable = mDrawable;
        if (drawable != null) {
            drawable.setBounds(rect);
        }
    }

    @Override
    public void setChangingConfigurations(int configurations) {
        mDrawable.setChangingConfigurations(configurations);
    }

    @Override
    public int getChangingConfigurations() {
        // ORs the wrapper's own mask, the state's mask and the child's mask together; for example,
        // 0x1, 0x4 and 0x80 give 0x85.
        int configurations = super.getChangingConfigurations();
        Object object = mDrawableState;
        int stateConfigurations = 0;
        if (object != null) {
            stateConfigurations = ((DrawableWrapperState)object).getChangingConfigurations();
        }
        object = mDrawable;
        return configurations | stateConfigurations | ((Drawable)object).getChangingConfigurations();
    }

    @Override
    public void setDither(boolean dither) {
        mDrawable.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        mDrawable.setFilterBitmap(filter);
    }

    @Override
    public void setAlpha(int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mDrawable.setColorFilter(colorFilter);
    }

    @Override
    public boolean isStateful() {
        DrawableWrapperState drawableWrapperState;
        // The tint list counts only when compat tint is enabled; a state-dependent tint makes the
        // wrapper stateful even if the child is not.
        ColorStateList colorStateList = this.isCompatTintEnabled() && (drawableWrapperState = mDrawableState) != null ? drawableWrapperState.tint : null;
        return colorStateList != null && colorStateList.isStateful() || mDrawable.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        boolean changed = mDrawable.setState(stateSet);
        // updateTintFilter comes first in the OR, so it always runs; the result is true if either
        // the tint or the child changed.
        return this.updateTintFilter(stateSet) || changed;
    }

    @Override
    public int[] getState() {
        return mDrawable.getState();
    }

    @Override
    public Drawable getCurrent() {
        return mDrawable.getCurrent();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || mDrawable.setVisible(visible, restart);
    }

    @Override
    public int getOpacity() {
        return mDrawable.getOpacity();
    }

    @Override
    public Region getTransparentRegion() {
        return mDrawable.getTransparentRegion();
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    public int getMinimumWidth() {
        return mDrawable.getMinimumWidth();
    }

    @Override
    public int getMinimumHeight() {
        return mDrawable.getMinimumHeight();
    }

    @Override
    public boolean getPadding(Rect rect) {
        return mDrawable.getPadding(rect);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(mDrawable, mirrored);
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(mDrawable);
    }

    @Override
    public boolean onLayoutDirectionChanged(int layoutDirection) {
        return DrawableCompat.setLayoutDirection(mDrawable, layoutDirection);
    }

    @Override
    public int getLayoutDirection() {
        return DrawableCompat.getLayoutDirection(mDrawable);
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        DrawableWrapperState drawableWrapperState = mDrawableState;
        if (drawableWrapperState != null && drawableWrapperState.constantState != null) {
            // Refreshes the recorded configuration mask before handing out the state. Without a
            // child constant state this returns null, and the wrapper cannot be recreated from
            // state.
            mDrawableState.changingConfigurations = this.getChangingConfigurations();
            return mDrawableState;
        }
        return null;
    }

    @Override
    public Drawable mutate() {
        if (!mMutated && super.mutate() == this) {
            // Cloning detaches this instance's tint from other holders of the old state. The child
            // is then mutated and its new constant state recorded.
            mDrawableState = this.cloneConstantState();
            Drawable drawable = mDrawable;
            if (drawable != null) {
                drawable.mutate();
            }
            DrawableWrapperState drawableWrapperState = mDrawableState;
            if (drawableWrapperState != null) {
                Drawable wrapped = mDrawable;
                drawableWrapperState.constantState = wrapped != null ? wrapped.getConstantState() : null;
            }
            mMutated = true;
        }
        return this;
    }

    private DrawableWrapperState cloneConstantState() {
        return new DrawableWrapperState(mDrawableState);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // As the child's callback, the wrapper re-raises the child's invalidate and schedule
        // requests to its own callback, so they reach the hosting view.
        this.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        this.scheduleSelf(runnable, when);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        this.unscheduleSelf(runnable);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Reports whether the child's level change altered it, which decides whether a redraw
        // follows.
        return mDrawable.setLevel(level);
    }

    @Override
    public void setTint(int tint) {
        // A single color becomes a one-color list, so it applies in every state.
        this.setTintList(ColorStateList.valueOf(tint));
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        // Tint changes are stored in the state object and applied at once for the current state
        // set.
        mDrawableState.tint = colorStateList;
        this.updateTintFilter(this.getState());
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        mDrawableState.tintMode = mode;
        this.updateTintFilter(this.getState());
    }

    /**
     * Picks the tint color for the state set, falling back to the list's default color, and sets a
     * filter with the tint mode. It returns true only when a new filter is applied. For example, a
     * list giving red when pressed and gray otherwise switches the filter on press and back on
     * release, while repeating the same state returns false.
     */
    private boolean updateTintFilter(int[] state) {
        if (!this.isCompatTintEnabled()) {
            return false;
        }
        ColorStateList colorStateList = mDrawableState.tint;
        PorterDuff.Mode mode = mDrawableState.tintMode;
        if (colorStateList != null && mode != null) {
            int color = colorStateList.getColorForState(state, colorStateList.getDefaultColor());
            if (!(mColorFilterSet && color == mCurrentColor && mode == mTintMode)) {
                this.setColorFilter(color, mode);
                mCurrentColor = color;
                mTintMode = mode;
                mColorFilterSet = true;
                return true;
            }
        } else {
            // A missing tint list or mode clears the child's filter, including one set directly
            // through setColorFilter.
            mColorFilterSet = false;
            this.clearColorFilter();
        }
        return false;
    }

    @Override
    public final Drawable getWrappedDrawable() {
        return mDrawable;
    }

    @Override
    public final void setWrappedDrawable(Drawable drawable) {
        // Detaching the old child's callback stops it from invalidating this wrapper. The
        // following calls push the new child's visibility, state, level and bounds through the
        // wrapper, which also applies the tint for the child's state.
        Drawable oldDrawable = mDrawable;
        if (oldDrawable != null) {
            oldDrawable.setCallback(null);
        }
        mDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            this.setVisible(drawable.isVisible(), true);
            this.setState(drawable.getState());
            this.setLevel(drawable.getLevel());
            this.setBounds(drawable.getBounds());
            DrawableWrapperState drawableWrapperState = mDrawableState;
            if (drawableWrapperState != null) {
                // A child without a constant state leaves null here, so getConstantState then
                // returns null.
                drawableWrapperState.constantState = drawable.getConstantState();
            }
        }
        this.invalidateSelf();
    }

    /**
     * Subclasses can return false to turn off tint handling; updateTintFilter and isStateful then
     * ignore the tint list.
     */
    protected boolean isCompatTintEnabled() {
        return true;
    }
}
