/*
 * Wraps one MediaCodec input buffer slot for a single use. A caller fills the buffer, sets the
 * presentation time and end-of-stream flag, and then calls submit or submitEmptyBuffer once. The
 * submitted flag is shared by every method: after either submit call, the setters and
 * getInputBuffer throw. The future completes when queueing succeeds and fails when the codec
 * rejects the buffer.
 */
package o;

import android.media.MediaCodec;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class DiagnosticSigninDialogBinding implements CodecInputBuffer {
    private final MediaCodec codec;
    private final CallbackToFutureAdapter.Completer<Void> completer;
    private boolean endOfStream = false;
    private final PlatformRandom<Void> future;
    private final int index;
    private final ByteBuffer inputBuffer;
    private long presentationTimeUs = 0;
    private final AtomicBoolean submitted = new AtomicBoolean(false);

    /**
     * A negative index is rejected before any codec call; CallbackToFutureAdapter runs the lambda
     * during getFuture, so the completer is already in the AtomicReference when it is read back.
     */
    public DiagnosticSigninDialogBinding(MediaCodec mediaCodec, int i) throws MediaCodec.CodecException {
        this.codec = mediaCodec;
        if (i >= 0) {
            this.index = i;
            this.inputBuffer = mediaCodec.getInputBuffer(i);
            AtomicReference atomicReference = new AtomicReference();
            this.future = CallbackToFutureAdapter.getFuture(futureCompleter -> {
                atomicReference.set(futureCompleter);
                return "Terminate InputBuffer";
            });
            this.completer = (CallbackToFutureAdapter.Completer) atomicReference.get();
            return;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public ByteBuffer getInputBuffer() {
        checkNotSubmitted();
        return this.inputBuffer;
    }

    @Override
    public void setPresentationTimeUs(long j) {
        checkNotSubmitted();
        if (j >= 0) {
            this.presentationTimeUs = j;
            return;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void setEndOfStream(boolean z) {
        checkNotSubmitted();
        this.endOfStream = z;
    }

    @Override
    public boolean submit() {
        // getAndSet lets only the first of submit or submitEmptyBuffer queue the buffer; every
        // later call returns false.
        if (this.submitted.getAndSet(true)) {
            return false;
        }
        try {
            // The buffer position is passed as the offset and its limit as the size, and 4 is
            // MediaCodec's end-of-stream flag.
            this.codec.queueInputBuffer(this.index, this.inputBuffer.position(), this.inputBuffer.limit(), this.presentationTimeUs, this.endOfStream ? 4 : 0);
            this.completer.set(null);
            return true;
        } catch (IllegalStateException e) {
            // The submitted flag stays set after a failure, so the buffer cannot be retried; the
            // failure surfaces through the future and the false result.
            this.completer.setException(e);
            return false;
        }
    }

    @Override
    public boolean submitEmptyBuffer() {
        if (this.submitted.getAndSet(true)) {
            return false;
        }
        try {
            // Queues zero bytes with zero time and no flags, and returns true whether queueing
            // succeeded or not, so only the future reports a failure.
            this.codec.queueInputBuffer(this.index, 0, 0, 0, 0);
            this.completer.set(null);
        } catch (IllegalStateException e) {
            this.completer.setException(e);
        }
        return true;
    }

    @Override
    public PlatformRandom<Void> getFuture() {
        return CoroutineStackFrame.wrapFuture(this.future);
    }

    /**
     * Guards each setter and getInputBuffer so the buffer cannot change once it has been handed to
     * the codec.
     */
    private void checkNotSubmitted() {
        if (this.submitted.get()) {
            throw new IllegalStateException("The buffer is submitted or canceled.");
        }
    }
}
