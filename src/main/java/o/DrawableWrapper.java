package o;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A resource that wraps a {@link Drawable}.
 *
 * @param <T> The type of {@link Drawable} wrapped.
 */
public abstract class DrawableWrapper<T extends Drawable> implements ResourceHolder, Preparable {
    public final T drawable;

    public DrawableWrapper(T drawable) {
        // Rejecting null here means drawable is never null later.
        if (drawable == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        // With a constant state, each call returns a new Drawable sharing that state, so bounds or
        // alpha set by one caller don't reach others. Without one, the same instance is shared.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return constantState.newDrawable();
        }
    }

    @Override
    public void prepare() {
        // If the wrapped drawable is a BitmapDrawable, its internal bitmap should be prepared for drawing.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof FrameSequenceDrawable) {
            // Otherwise prepare the first frame bitmap of the frame sequence.
            ((FrameSequenceDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
        }
    }
}
