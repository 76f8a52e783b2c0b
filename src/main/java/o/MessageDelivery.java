/*
 * Holds a message meant for an EventListener, together with its timeline, looper, deadline and
 * flags, and passes itself to a Scheduler when sent. send seals the message so it can be scheduled
 * once; await then blocks a thread other than the looper's until the delivered flag is true or the
 * timeout runs out, and returns the success flag. await reads these flags and waits on this
 * object's monitor, so a thread that sets them must notify under the same lock to wake a waiter
 * before its timeout.
 */
package o;

import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.concurrent.TimeoutException;

public final class MessageDelivery {
    boolean delivered;
    final EventListener dispatcher;
    boolean ready;
    final Timeline timeline;
    int priority;
    long deadline;
    private final Scheduler scheduler;
    int timeoutHint;
    private final Clock clock;
    Object payload;
    boolean sealed;
    boolean success;
    Looper looper;
    private boolean closed;

    public MessageDelivery(Scheduler scheduler, EventListener eventListener, Timeline timeline, int timeoutHint, Clock clock, Looper looper) {
        this.scheduler = scheduler;
        this.dispatcher = eventListener;
        this.timeline = timeline;
        this.looper = looper;
        this.clock = clock;
        this.timeoutHint = timeoutHint;
        // With no deadline and ready true, a fresh message passes the check in send.
        this.deadline = C.TIME_UNSET;
        this.ready = true;
    }

    public final MessageDelivery send() {
        if (this.sealed) {
            throw new IllegalStateException();
        }
        // Only fires if ready was cleared while the deadline is still unset.
        if (this.deadline == C.TIME_UNSET && !this.ready) {
            throw new IllegalArgumentException();
        }
        // Sealed before scheduling, so any later send throws, including one made from within
        // schedule.
        this.sealed = true;
        this.scheduler.schedule(this);
        return this;
    }

    public final boolean isDelivered() {
        synchronized (this) {
        }
        return false;
    }

    // Blocks until the message is delivered or the timeout elapses.
    public final boolean await(long timeoutMs) throws InterruptedException, TimeoutException {
        synchronized (this) {
            if (!this.sealed) {
                throw new IllegalStateException();
            }
            if (this.looper.getThread() == Thread.currentThread()) {
                throw new IllegalStateException();
            }
            // endTime is fixed once; for example timeoutMs 500 at elapsed 1000 gives 1500, and
            // each wakeup recomputes remaining from it, so early wakeups do not extend the total
            // wait.
            long endTime = timeoutMs + this.clock.elapsedRealtime();
            long remaining = timeoutMs;
            // A timeoutMs of zero or less skips waiting entirely, and the call then throws unless
            // the message is already delivered.
            while (!this.delivered && remaining > 0) {
                wait(remaining);
                remaining = endTime - this.clock.elapsedRealtime();
            }
            if (!this.delivered) {
                throw new TimeoutException("Message delivery timed out.");
            }
            return this.success;
        }
    }

    public interface EventListener {
        void onEvent(int type, Object payload) throws ExoPlaybackException;
    }

    public interface Scheduler {
        void schedule(MessageDelivery messageDelivery);
    }
}
