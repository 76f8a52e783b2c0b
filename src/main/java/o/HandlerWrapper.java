/*
 * Adapts an Android Handler to the MessageDispatcher interface and forwards most calls straight to
 * it. Message creation goes through a static pool of PooledMessage holders that every instance
 * shares. obtainMessage takes a holder and fills it with a Handler message. Sending through
 * sendToTarget or sendMessageAtFrontOfQueue clears the holder and returns it to the pool, so a
 * holder must not be touched again after it has been sent.
 */
package o;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class HandlerWrapper implements MessageDispatcher {
    // Recycled message wrappers, capped at 50 entries
    private static final List<PooledMessage> pool = new ArrayList<>(50);
    private final Handler handler;

    public HandlerWrapper(Handler handler2) {
        handler = handler2;
    }

    @Override
    public final Looper getLooper() {
        return handler.getLooper();
    }

    @Override
    public final boolean hasMessages() {
        // Checks only for messages with what code 0.
        return handler.hasMessages(0);
    }

    @Override
    public final MessageDispatcher.PendingMessage obtainMessage(int i) {
        PooledMessage obtainHolder = obtainHolder();
        obtainHolder.message = handler.obtainMessage(i);
        obtainHolder.owner = this;
        return obtainHolder;
    }

    @Override
    public final MessageDispatcher.PendingMessage obtainMessage(int i, Object obj) {
        PooledMessage obtainHolder = obtainHolder();
        obtainHolder.message = handler.obtainMessage(i, obj);
        obtainHolder.owner = this;
        return obtainHolder;
    }

    @Override
    public final MessageDispatcher.PendingMessage obtainMessage(int i, int i2, int i3) {
        PooledMessage obtainHolder = obtainHolder();
        obtainHolder.message = handler.obtainMessage(i, i2, i3);
        obtainHolder.owner = this;
        return obtainHolder;
    }

    @Override
    public final boolean sendMessageAtFrontOfQueue(MessageDispatcher.PendingMessage pendingMessage) {
        boolean sendMessageAtFrontOfQueue = handler.sendMessageAtFrontOfQueue(((PooledMessage) pendingMessage).message);
        PooledMessage pooled = (PooledMessage) pendingMessage;
        // The Message reference is dropped only after it has been handed to the handler, so a
        // pooled holder never keeps a queued Message alive; when the pool already holds 50
        // holders, this one is left for garbage collection.
        pooled.message = null;
        pooled.owner = null;
        synchronized (pool) {
            if (pool.size() < 50) {
                pool.add(pooled);
            }
        }
        return sendMessageAtFrontOfQueue;
    }

    @Override
    public final boolean sendEmptyMessage(int i) {
        return handler.sendEmptyMessage(i);
    }

    @Override
    public final boolean sendEmptyMessageAtTime(long j) {
        // Always uses what code 2, so removeMessages(2) cancels it.
        return handler.sendEmptyMessageAtTime(2, j);
    }

    @Override
    public final void removeMessages(int i) {
        handler.removeMessages(i);
    }

    @Override
    public final void removeCallbacksAndMessages() {
        // A null token makes the Handler drop every pending callback and message, whatever its
        // what code.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    private static PooledMessage obtainHolder() {
        PooledMessage pooled;
        synchronized (pool) {
            // Takes the last pooled holder, so removal from the ArrayList needs no shifting, and
            // creates a fresh one when the pool is empty.
            pooled = pool.isEmpty() ? new PooledMessage((byte) 0) : pool.remove(pool.size() - 1);
        }
        return pooled;
    }

    static final class PooledMessage implements MessageDispatcher.PendingMessage {
        Message message;
        HandlerWrapper owner;

        private PooledMessage() {
        }

        PooledMessage(byte b) {
            this();
        }

        @Override // o.MessageDispatcher.PendingMessage
        public final void sendToTarget() {
            this.message.sendToTarget();
            this.message = null;
            this.owner = null;
            synchronized (HandlerWrapper.pool) {
                if (HandlerWrapper.pool.size() < 50) {
                    HandlerWrapper.pool.add(this);
                }
            }
        }
    }
}
