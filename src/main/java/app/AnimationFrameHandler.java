/*
 * Runs per-frame callbacks on the calling thread. Each thread gets its own handler, and
 * FrameRunner walks the registered callbacks once per frame, skipping any whose delay in
 * callbackTimes has not yet passed. After a pass it compacts null slots when needsCleanup is set,
 * then asks the Strategy for another frame while callbacks remain. The Strategy is picked once, on
 * first use: Choreographer frame callbacks, or Handler posts spaced about 10 ms apart.
 */
package app;


import androidx.collection.ArrayMap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

final class AnimationFrameHandler {
    /**
     * Because this is a ThreadLocal, each thread that calls getInstance gets its own handler and
     * callback list.
     */
    private static ThreadLocal<AnimationFrameHandler> instance = new ThreadLocal<>();
    private Strategy strategy;
    // Callbacks that are skipped until the given uptime has passed
    final ArrayMap<Callback, Long> callbackTimes = new ArrayMap<>();
    /**
     * Entries may be null. A pass skips them, and they are removed only when needsCleanup is true.
     */
    final ArrayList<Callback> callbacks = new ArrayList<>();
    private final FrameRunner runner = new FrameRunner();
    long frameTimeMillis = 0;
    boolean needsCleanup = false;

    interface Callback {
        boolean doFrame(long frameTime);
    }

    final class FrameRunner {
        final void runCallbacks() {
            AnimationFrameHandler.this.frameTimeMillis = SystemClock.uptimeMillis();
            AnimationFrameHandler owner = AnimationFrameHandler.this;
            long frameTime = owner.frameTimeMillis;
            long uptimeMillis = SystemClock.uptimeMillis();
            // The loop reads size() on every iteration, so callbacks appended during a doFrame
            // call run in the same pass.
            for (int i = 0; i < owner.callbacks.size(); i++) {
                Callback callback = owner.callbacks.get(i);
                if (callback != null) {
                    Long dueTime = owner.callbackTimes.get(callback);
                    if (dueTime != null) {
                        // A due time equal to now still waits. For example, a callback due at 500
                        // is skipped at uptime 500; at 501 its entry is dropped and it runs, and
                        // later frames run it with no check.
                        if (dueTime.longValue() >= uptimeMillis) {
                            continue;
                        }
                        owner.callbackTimes.remove(callback);
                    }
                    callback.doFrame(frameTime);
                }
            }
            if (owner.needsCleanup) {
                // Removing from the end keeps the earlier indices valid as elements shift.
                for (int size = owner.callbacks.size() - 1; size >= 0; size--) {
                    if (owner.callbacks.get(size) == null) {
                        owner.callbacks.remove(size);
                    }
                }
                owner.needsCleanup = false;
            }
            // Rescheduling only while callbacks remain stops the frame loop once the list is
            // empty.
            if (AnimationFrameHandler.this.callbacks.size() > 0) {
                AnimationFrameHandler.this.getStrategy().schedule();
            }
        }
    }

    public static AnimationFrameHandler getInstance() {
        if (instance.get() == null) {
            instance.set(new AnimationFrameHandler());
        }
        return instance.get();
    }

    final Strategy getStrategy() {
        if (this.strategy == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.strategy = new ChoreographerStrategy(this.runner);
            } else {
                this.strategy = new HandlerStrategy(this.runner);
            }
        }
        return this.strategy;
    }

    abstract static class Strategy {
        final FrameRunner runner;

        abstract void schedule();

        Strategy(FrameRunner frameRunner) {
            this.runner = frameRunner;
        }
    }

    static class ChoreographerStrategy extends Strategy {
        private final Choreographer choreographer = Choreographer.getInstance();
        private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public final void doFrame(long frameTimeNanos) {
                ChoreographerStrategy.this.runner.runCallbacks();
            }
        };

        ChoreographerStrategy(FrameRunner frameRunner) {
            super(frameRunner);
        }

        @Override
        void schedule() {
            this.choreographer.postFrameCallback(this.frameCallback);
        }
    }

    static final class HandlerStrategy extends Strategy {
        long lastPostTime = -1;
        private final Handler handler;
        private final Runnable postRunnable = new Runnable() {
            @Override
            public final void run() {
                HandlerStrategy.this.lastPostTime = SystemClock.uptimeMillis();
                HandlerStrategy.this.runner.runCallbacks();
            }
        };

        HandlerStrategy(FrameRunner frameRunner) {
            super(frameRunner);
            // The handler is bound to the Looper of the thread that first calls getStrategy, and
            // posts run there.
            this.handler = new Handler(Looper.myLooper());
        }

        // Posts at most once every 10 ms
        @Override
        final void schedule() {
            // The delay is 10 ms minus the time since the last run, floored at 0. A last run at
            // 1000 and now 1004 gives 6 ms; while lastPostTime is still -1, the delay is 0 once
            // uptime passes 9.
            this.handler.postDelayed(this.postRunnable, Math.max(10 - (SystemClock.uptimeMillis() - this.lastPostTime), 0L));
        }
    }
}
