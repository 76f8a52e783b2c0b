/*
 * Helpers for view padding and window insets. applyPadding takes a snapshot of a view's relative
 * padding and installs an insets listener that hands a fresh copy of it to an InsetsAdjuster on
 * every pass. It also makes sure insets get dispatched, at once when the view is attached and
 * otherwise on its first attach. The other helpers map integer codes to PorterDuff modes and add
 * up the elevation of a view's ancestors.
 */
package o;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class ViewPaddingUtils {

    public interface InsetsAdjuster {
        WindowInsetsCompat onInsets(View view, WindowInsetsCompat windowInsetsCompat,
                Padding padding);
    }

    /**
     * When filled by applyPadding, left and right hold start and end padding, not physical sides.
     */
    public static final class Padding {
        public int bottom;
        public int left;
        public int right;
        public int top;

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        /**
         * Copying lets each insets pass change its own record without disturbing the stored
         * snapshot.
         */
        public Padding(Padding padding) {
            this.left = padding.left;
            this.top = padding.top;
            this.right = padding.right;
            this.bottom = padding.bottom;
        }
    }

    public static PorterDuff.Mode toPorterDuffMode(int i,
            PorterDuff.Mode mode) {
        // Any code not listed returns the fallback mode; for example, 7 returns mode unchanged.
        switch (i) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return mode;
        }
    }

    public static void applyPadding(View view, InsetsAdjuster insetsAdjuster) {
        // Start and end are read so that padding keeps its meaning in right-to-left layouts.
        Padding padding = new Padding(ViewCompat.getPaddingStart(view),
                view.getPaddingTop(), ViewCompat.getPaddingEnd(view),
                view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View insetsView, WindowInsetsCompat insets) {
                // Every pass starts again from the padding the view had initially.
                return insetsAdjuster.onInsets(insetsView, insets, new Padding(padding));
            }
        });
        // An attached view can be asked for insets at once. A detached view gets a one-shot
        // listener that asks once it is attached.
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
            return;
        }
        view.addOnAttachStateChangeListener(new RequestInsetsOnAttachListener());
    }

    /**
     * Walks up the parents while they are Views and adds each one's elevation. The view's own
     * elevation is left out, and a view with no parent gives 0; parents at 2 and 4 give 6.
     */
    public static final float sumAncestorValues(View view) {
        float f = 0.0f;
        for (ViewParent parent = view.getParent(); parent instanceof View;
                parent = parent.getParent()) {
            f += ViewCompat.getElevation((View) parent);
        }
        return f;
    }
}
