/*
 * Groups several property animations so they start together with one shared start delay,
 * interpolator and listener. Callers add animations and set options through chained setters, then
 * call start(). The setters and add() are ignored while the group is started. When a listener is
 * set, an internal listener collapses the per-animation callbacks into one start event and one end
 * event. After the final end event the group returns to the not-started state, so it can be
 * started again.
 */
package o;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class AnimationSequence {
    /**
     * Start order follows insertion order, and the list size is the number of end callbacks that
     * must arrive before the group counts as finished.
     */
    final ArrayList<ViewPropertyAnimatorCompat> animations = new ArrayList<>();
    // Forwards the first start and the last end of all animations to the user listener
    private final ViewPropertyAnimatorListenerAdapter internalListener = new ViewPropertyAnimatorListenerAdapter() {
        private boolean startNotified = false;
        // Counts end callbacks. With three animations, the user's end callback fires on the third
        // end.
        private int endCount = 0;

        @Override
        public void onAnimationStart(View view) {
            if (this.startNotified) {
                return;
            }
            this.startNotified = true;
            if (AnimationSequence.this.userListener != null) {
                // Passes null because the event stands for the whole group rather than one view.
                AnimationSequence.this.userListener.onAnimationStart(null);
            }
        }

        void resetCounters() {
            this.endCount = 0;
            this.startNotified = false;
            AnimationSequence.this.reset();
        }

        @Override
        public void onAnimationEnd(View view) {
            this.endCount++;
            if (this.endCount == AnimationSequence.this.animations.size()) {
                if (AnimationSequence.this.userListener != null) {
                    AnimationSequence.this.userListener.onAnimationEnd(null);
                }
                // Clears the counters and the started flag, so a second start() fires both
                // callbacks again.
                resetCounters();
            }
        }
    };
    private Interpolator interpolator;
    ViewPropertyAnimatorListener userListener;
    /**
     * A value of -1 means no group delay. Any value of 0 or more, including 0, replaces each
     * animation's own delay in start().
     */
    private long startDelay = -1;
    private boolean started = false;

    public AnimationSequence add(ViewPropertyAnimatorCompat animation) {
        if (!this.started) {
            this.animations.add(animation);
        }
        return this;
    }

    public AnimationSequence addSequentially(ViewPropertyAnimatorCompat animation, ViewPropertyAnimatorCompat nextAnimation) {
        this.animations.add(animation);
        // Chains the second animation after the first. A 300 ms first animation gives the second a
        // 300 ms delay, but start() replaces that delay when a group start delay of 0 or more is
        // set.
        nextAnimation.setStartDelay(animation.getDuration());
        this.animations.add(nextAnimation);
        return this;
    }

    public void start() {
        if (this.started) {
            return;
        }
        Iterator<ViewPropertyAnimatorCompat> it = this.animations.iterator();
        while (it.hasNext()) {
            ViewPropertyAnimatorCompat next = it.next();
            if (this.startDelay >= 0) {
                next.setStartDelay(this.startDelay);
            }
            if (this.interpolator != null) {
                next.setInterpolator(this.interpolator);
            }
            ViewPropertyAnimatorListener listener = this.userListener;
            // The internal listener is attached only when a user listener exists. Without one,
            // nothing resets the started flag except cancel().
            if (listener != null) {
                next.setListener(this.internalListener);
            }
            next.start();
        }
        this.started = true;
    }

    void reset() {
        this.started = false;
    }

    public void cancel() {
        if (this.started) {
            Iterator<ViewPropertyAnimatorCompat> it = this.animations.iterator();
            while (it.hasNext()) {
                it.next().cancel();
            }
            this.started = false;
        }
    }

    public AnimationSequence setStartDelay(long j) {
        if (!this.started) {
            this.startDelay = j;
        }
        return this;
    }

    public AnimationSequence setInterpolator(Interpolator interpolator) {
        if (!this.started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public AnimationSequence setListener(ViewPropertyAnimatorListener listener) {
        if (!this.started) {
            this.userListener = listener;
        }
        return this;
    }
}
