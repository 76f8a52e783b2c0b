/*
 * Runs a decode loop on its own thread over fixed pools of input and output buffers that the
 * subclass creates. A caller takes a free input buffer with nextInputBuffer, fills it and hands
 * that same buffer back with queueInputBuffer. The decode thread pairs each queued input, in
 * order, with a free output buffer and calls decode. It then queues the output for
 * nextOutputBuffer and puts the input back in its pool. The caller and the decode thread share the
 * pools, queues and flags and coordinate by waiting and notifying on lock; a stored decode failure
 * is rethrown to the caller.
 */
package app;

import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;

import java.util.ArrayDeque;

public abstract class BufferDecoder<I extends DecoderInputBuffer, O extends OutputBuffer, E extends DecoderException> implements MediaDecoder {
    /**
     * Used as a stack: slots below availableInputBufferCount are free, popped from the top by
     * dequeueInputBuffer and pushed back by flush and decodeNextBuffer.
     */
    private final I[] availableInputBuffers;
    private int availableInputBufferCount;
    /**
     * Also a stack; the decode thread takes the buffer at index availableOutputBufferCount - 1 and
     * only proceeds while the count is above zero.
     */
    public final O[] availableOutputBuffers;
    public int availableOutputBufferCount;
    private final Thread decodeThread;
    /**
     * First decode failure; once set, the decode loop has ended and each queue or dequeue call
     * rethrows it.
     */
    private E exception;
    /**
     * The one input buffer handed out and not yet queued; at most one may be outstanding at a
     * time.
     */
    private I dequeuedInputBuffer;
    private final ArrayDeque<O> queuedOutputBuffers = new ArrayDeque<>();
    /**
     * Outputs dropped since the last one queued; copied onto the next queued output, then cleared.
     */
    private int skippedOutputBufferCount;
    private final ArrayDeque<I> queuedInputBuffers = new ArrayDeque<>();
    public final Object lock = new Object();
    private boolean released;
    /**
     * Set by flush so the decode thread drops its in-flight output and passes reset to the next
     * decode call.
     */
    private boolean skipOutputBuffer;

    @Override
    public final Object nextInputBuffer() throws DecoderException {
        return dequeueInputBuffer();
    }

    @Override
    public final Object nextOutputBuffer() throws DecoderException {
        return dequeueOutputBuffer();
    }

    @Override
    public final void queueInputBuffer(Object buffer) throws DecoderException {
        I inputBuffer = (I) buffer;
        synchronized (this.lock) {
            if (this.exception == null) {
                // Only the buffer last dequeued is accepted; any other is rejected with
                // IllegalArgumentException.
                if (inputBuffer == this.dequeuedInputBuffer) {
                    this.queuedInputBuffers.addLast(inputBuffer);
                    // Wakes the decode thread if it can now pair this input with a free output;
                    // done while holding lock, which notify requires.
                    maybeNotifyDecodeLoop();
                    this.dequeuedInputBuffer = null;
                } else {
                    throw new IllegalArgumentException();
                }
            } else {
                throw this.exception;
            }
        }
    }

    /**
     * Fills every slot of both arrays with a fresh buffer from the subclass, so all buffers start
     * free, then starts the decode thread, which runs until decodeNextBuffer returns false.
     */
    public BufferDecoder(I[] inputBuffers, O[] outputBuffers) {
        this.availableInputBuffers = inputBuffers;
        this.availableInputBufferCount = inputBuffers.length;
        for (int i = 0; i < this.availableInputBufferCount; i++) {
            this.availableInputBuffers[i] = createInputBuffer();
        }
        this.availableOutputBuffers = outputBuffers;
        this.availableOutputBufferCount = this.availableOutputBuffers.length;
        for (int i2 = 0; i2 < this.availableOutputBufferCount; i2++) {
            this.availableOutputBuffers[i2] = createOutputBuffer();
        }
        this.decodeThread = new Thread("ExoPlayer:SimpleDecoder") {
            @Override
            public final void run() {
                try {
                    while (decodeNextBuffer()) {
                    }
                } catch (InterruptedException e) {
                    // Interrupting the decode thread's wait ends it by rethrowing as
                    // IllegalStateException.
                    throw new IllegalStateException(e);
                }
            }
        };
        this.decodeThread.start();
    }

    /**
     * Precondition: every input buffer is free, none dequeued or queued, else
     * IllegalStateException; only then does each get BuiltInFictitiousFunctionClassFactory(1024).
     */
    protected final void checkAvailableInputBuffers() {
        if (this.availableInputBufferCount == this.availableInputBuffers.length) {
            for (I flags : this.availableInputBuffers) {
                flags.BuiltInFictitiousFunctionClassFactory(1024);
            }
            return;
        }
        throw new IllegalStateException();
    }

    /**
     * Pops the top free input buffer and records it as outstanding; with an empty pool it returns
     * null and records nothing. Calling again before queueing the previous buffer throws
     * IllegalStateException.
     */
    private I dequeueInputBuffer() throws E {
        I inputBuffer;
        synchronized (this.lock) {
            if (this.exception == null) {
                if (this.dequeuedInputBuffer != null) {
                    throw new IllegalStateException();
                }
                if (this.availableInputBufferCount == 0) {
                    inputBuffer = null;
                } else {
                    int index = this.availableInputBufferCount - 1;
                    this.availableInputBufferCount = index;
                    inputBuffer = this.availableInputBuffers[index];
                }
                this.dequeuedInputBuffer = inputBuffer;
            } else {
                throw this.exception;
            }
        }
        return inputBuffer;
    }

    /**
     * Hands out decoded outputs in the order they were queued, or null when none is ready; a
     * stored failure is thrown instead.
     */
    private O dequeueOutputBuffer() throws E {
        synchronized (this.lock) {
            if (this.exception == null) {
                if (this.queuedOutputBuffers.isEmpty()) {
                    return null;
                }
                O removeFirst = this.queuedOutputBuffers.removeFirst();
                return removeFirst;
            }
            throw this.exception;
        }
    }

    @Override
    public final void flush() {
        synchronized (this.lock) {
            // decodeNextBuffer checks this again after decoding, so an output produced across a
            // flush is released instead of queued.
            this.skipOutputBuffer = true;
            this.skippedOutputBufferCount = 0;
            if (this.dequeuedInputBuffer != null) {
                this.dequeuedInputBuffer.ProtoBufTypeBuilder();
                this.availableInputBuffers[this.availableInputBufferCount++] = this.dequeuedInputBuffer;
                this.dequeuedInputBuffer = null;
            }
            while (!this.queuedInputBuffers.isEmpty()) {
                I inputBuffer = this.queuedInputBuffers.removeFirst();
                inputBuffer.ProtoBufTypeBuilder();
                this.availableInputBuffers[this.availableInputBufferCount++] = inputBuffer;
            }
            while (!this.queuedOutputBuffers.isEmpty()) {
                this.queuedOutputBuffers.removeFirst().release();
            }
        }
    }

    /**
     * Sets released and wakes the decode thread, then blocks until it ends; a decode already
     * running finishes first, since the flag is only checked before picking up work. An interrupt
     * while joining stops the wait and restores the interrupt status.
     */
    @Override
    public final void release() {
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Caller must hold lock, because Object.notify throws IllegalMonitorStateException otherwise;
     * it signals only once the decode loop's wait condition has turned false.
     */
    public void maybeNotifyDecodeLoop() {
        if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
            this.lock.notify();
        }
    }

    protected abstract E createDecodeException(Throwable error);

    protected abstract I createInputBuffer();

    protected abstract O createOutputBuffer();

    /**
     * Returns null on success or the failure to store; reset is true for the first decode started
     * after a flush.
     */
    protected abstract E decode(I inputBuffer, O outputBuffer, boolean reset);

    /**
     * One step of the decode thread: false ends the loop, on release or a decode failure; true
     * after handling one buffer pair.
     */
    final boolean decodeNextBuffer() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean resetDecoder;
        synchronized (this.lock) {
            // A loop rather than a single wait, so spurious wakeups and notifies that come before
            // both an input and a free output exist are checked again.
            while (!this.released && (this.queuedInputBuffers.isEmpty() || this.availableOutputBufferCount <= 0)) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            inputBuffer = this.queuedInputBuffers.removeFirst();
            outputBuffer = this.availableOutputBuffers[--this.availableOutputBufferCount];
            // Captures and clears the flush marker under lock; a flush during the decode below
            // sets it again and is caught afterwards.
            resetDecoder = this.skipOutputBuffer;
            this.skipOutputBuffer = false;
        }
        // An input with bit 4 set is not decoded; its output gets only bit 4 and goes straight to
        // the queueing step below.
        if ((inputBuffer.findIgnoreUnknownProperties & 4) == 4) {
            outputBuffer.flags |= 4;
        } else {
            // Carry the input's flag bits over to the output buffer.
            if ((inputBuffer.findIgnoreUnknownProperties & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
                outputBuffer.flags |= Integer.MIN_VALUE;
            }
            if ((inputBuffer.findIgnoreUnknownProperties & 0x8000000) == 0x8000000) {
                outputBuffer.flags |= 0x8000000;
            }
            E decodeException;
            try {
                decodeException = decode(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException e) {
                // Runtime exceptions and out-of-memory errors from decode become the subclass's
                // exception type, so they are stored like a returned failure.
                decodeException = createDecodeException(e);
            } catch (OutOfMemoryError e) {
                decodeException = createDecodeException(e);
            }
            if (decodeException != null) {
                synchronized (this.lock) {
                    this.exception = decodeException;
                }
                return false;
            }
        }
        synchronized (this.lock) {
            if (this.skipOutputBuffer) {
                outputBuffer.release();
            } else if ((outputBuffer.flags & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
                // Outputs carrying the Integer.MIN_VALUE bit are counted and dropped; for example
                // two such outputs followed by a normal one leave 2 on that one and the counter
                // back at 0.
                this.skippedOutputBufferCount++;
                outputBuffer.release();
            } else {
                outputBuffer.skippedOutputBufferCount = this.skippedOutputBufferCount;
                this.skippedOutputBufferCount = 0;
                this.queuedOutputBuffers.addLast(outputBuffer);
            }
            // Whatever became of the output, the input goes back onto the free stack after
            // ProtoBufTypeBuilder, ready for nextInputBuffer.
            inputBuffer.ProtoBufTypeBuilder();
            this.availableInputBuffers[this.availableInputBufferCount++] = inputBuffer;
        }
        return true;
    }
}
