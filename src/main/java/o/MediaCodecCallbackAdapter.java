/*
 * Turns MediaCodec's asynchronous callbacks into polled dequeue calls. start runs the callbacks on
 * a dedicated handler thread. There they store input indices, output indices, buffer infos and
 * formats in queues guarded by one lock, and the caller's thread drains those queues through
 * dequeueInputBuffer and dequeueOutputBuffer. Codec errors and pending-check errors are kept and
 * thrown once, by the next dequeue. postPendingCheck and checkPending form a round trip through
 * the callback thread. While a check is in flight, dequeues report INFO_TRY_AGAIN_LATER, and the
 * last check to land empties the queues.
 */
package o;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;

final class MediaCodecCallbackAdapter extends MediaCodec.Callback {
    private Handler handler;
    private final Object lock = new Object();
    /**
     * Holds output buffer indices and INFO_OUTPUT_FORMAT_CHANGED markers in arrival order; each
     * index has an entry in outputInfos and each marker has one in outputFormats.
     */
    private final IntQueue outputBuffers;
    private final ArrayDeque<MediaFormat> outputFormats;
    private MediaFormat outputFormat;
    private final ArrayDeque<MediaCodec.BufferInfo> outputInfos;
    private final IntQueue inputBuffers;
    private final HandlerThread thread;
    /**
     * The last queued format, saved by reset; it is queued again before the next output buffer, so
     * the caller still sees a format change after the queues were emptied.
     */
    private MediaFormat pendingFormat;
    /**
     * Number of postPendingCheck calls whose checkPending has not yet run on the callback thread.
     */
    private long pendingCount;
    private IllegalStateException pendingException;
    private MediaCodec.CodecException codecException;
    private boolean released;

    MediaCodecCallbackAdapter(HandlerThread thread) {
        this.thread = thread;
        this.inputBuffers = new IntQueue();
        this.outputBuffers = new IntQueue();
        this.outputInfos = new ArrayDeque<>();
        this.outputFormats = new ArrayDeque<>();
    }

    public final void start(MediaCodec mediaCodec) {
        // start may run only once; a second call finds the handler set and throws.
        if (this.handler != null) {
            throw new IllegalStateException();
        }
        this.thread.start();
        Handler handler = new Handler(this.thread.getLooper());
        mediaCodec.setCallback(this, handler);
        this.handler = handler;
    }

    public final void shutdown() {
        synchronized (this.lock) {
            this.released = true;
            this.thread.quit();
            reset();
        }
    }


    public final int dequeueInputBuffer() {
        synchronized (this.lock) {
            throwPendingErrors();
            if (hasPending()) {
                return MediaCodec.INFO_TRY_AGAIN_LATER;
            }
            return this.inputBuffers.size == 0 ? MediaCodec.INFO_TRY_AGAIN_LATER : this.inputBuffers.remove();
        }
    }


    public final int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        synchronized (this.lock) {
            throwPendingErrors();
            if (hasPending()) {
                return MediaCodec.INFO_TRY_AGAIN_LATER;
            }
            if (this.outputBuffers.size == 0) {
                return MediaCodec.INFO_TRY_AGAIN_LATER;
            }
            int i = this.outputBuffers.remove();
            // Non-negative values are buffer indices; the format-change marker is negative and
            // takes its format from outputFormats.
            if (i >= 0) {
                // A buffer reached before any format-change marker has been dequeued is an error,
                // since getOutputFormat would have nothing to return.
                if (this.outputFormat == null) {
                    throw new IllegalStateException();
                }
                MediaCodec.BufferInfo bufferInfo2 = this.outputInfos.remove();
                bufferInfo.set(bufferInfo2.offset, bufferInfo2.size, bufferInfo2.presentationTimeUs, bufferInfo2.flags);
            } else if (i == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                this.outputFormat = this.outputFormats.remove();
            }
            return i;
        }
    }


    public final MediaFormat getOutputFormat() {
        synchronized (this.lock) {
            if (this.outputFormat == null) {
                throw new IllegalStateException();
            }
            return this.outputFormat;
        }
    }


    public final void postPendingCheck() {
        synchronized (this.lock) {
            this.pendingCount += 1;
            // The callback handler is resolved through the dispatcher.
            Handler handler = (Handler) MediaUtil.dispatch(new Object[]{this.handler},
                    -290531781, 290531797, (int) System.currentTimeMillis());
            handler.post(() -> checkPending());
        }
    }


    @Override
    public final void onInputBufferAvailable(MediaCodec mediaCodec, int i) {
        synchronized (this.lock) {
            this.inputBuffers.add(i);
        }
    }


    @Override
    public final void onOutputBufferAvailable(MediaCodec mediaCodec, int i, MediaCodec.BufferInfo bufferInfo) {
        synchronized (this.lock) {
            if (this.pendingFormat != null) {
                // Re-queues the format kept by reset ahead of this buffer, so its marker comes
                // first in outputBuffers.
                queueOutputFormat(this.pendingFormat);
                this.pendingFormat = null;
            }
            this.outputBuffers.add(i);
            this.outputInfos.add(bufferInfo);
        }
    }


    @Override
    public final void onError(MediaCodec mediaCodec, MediaCodec.CodecException codecException) {
        synchronized (this.lock) {
            this.codecException = codecException;
        }
    }


    @Override
    public final void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
        synchronized (this.lock) {
            queueOutputFormat(mediaFormat);
            // A fresh format from the codec makes the one kept by reset obsolete.
            this.pendingFormat = null;
        }
    }

    private void checkPending() {
        synchronized (this.lock) {
            if (this.released) {
                return;
            }
            // Only the last outstanding check acts; earlier ones just decrement. Example: two
            // posts give a count of 2, the first check leaves 1 and returns, and the second
            // reaches 0 and resets.
            if (--this.pendingCount > 0) {
                return;
            }
            // A negative count means a check ran without a matching post; the error is thrown by
            // the next dequeue.
            if (this.pendingCount < 0) {
                setPendingException(new IllegalStateException());
            } else {
                reset();
            }
        }
    }

    private void reset() {
        // The newest format is kept before the queues are cleared, so it precedes the next output
        // buffer again.
        if (!this.outputFormats.isEmpty()) {
            this.pendingFormat = this.outputFormats.getLast();
        }
        this.inputBuffers.head = 0;
        this.inputBuffers.tail = -1;
        this.inputBuffers.size = 0;
        this.outputBuffers.head = 0;
        this.outputBuffers.tail = -1;
        this.outputBuffers.size = 0;
        this.outputInfos.clear();
        this.outputFormats.clear();
    }

    private boolean hasPending() {
        // After shutdown this stays true, so each later dequeue that does not throw returns
        // INFO_TRY_AGAIN_LATER.
        return this.pendingCount > 0 || this.released;
    }

    private void queueOutputFormat(MediaFormat mediaFormat) {
        this.outputBuffers.add(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
        this.outputFormats.add(mediaFormat);
    }

    private void throwPendingErrors() {
        throwPendingException();
        throwCodecException();
    }

    private void throwPendingException() {
        if (this.pendingException != null) {
            IllegalStateException exception = this.pendingException;
            this.pendingException = null;
            throw exception;
        }
    }

    private void throwCodecException() {
        if (this.codecException != null) {
            MediaCodec.CodecException codecException = this.codecException;
            this.codecException = null;
            throw codecException;
        }
    }

    private void setPendingException(IllegalStateException illegalStateException) {
        synchronized (this.lock) {
            this.pendingException = illegalStateException;
        }
    }
}
