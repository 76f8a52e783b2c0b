/*
 * Turns a ByteBuffer into an image load result. The factory casts the incoming object to
 * ByteBuffer and builds a loader. decode writes the buffer into a new DataBuffer and wraps it with
 * the context's cache directory as a source input tagged as memory data.
 */
package o;

import android.content.Context;

import coil.decode.DataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

public final class ByteBufferLoader implements Loader {
    private final ByteBuffer buffer;
    private final LoadOptions options;

    public static final class Factory implements Loader.Factory {
        @Override // o.Loader.Factory
        public final Loader create(Object obj, LoadOptions loadOptions) {
            return new ByteBufferLoader((ByteBuffer) obj, loadOptions);
        }
    }

    public ByteBufferLoader(ByteBuffer byteBuffer, LoadOptions loadOptions) {
        this.buffer = byteBuffer;
        this.options = loadOptions;
    }

    @Override // o.Loader
    public final Object decode(Continuation<? super LoadResult> continuation) {
        try {
            DataBuffer dataBuffer;
            // The finally block rewinds the buffer to position 0 even if the write fails, so the
            // same buffer can be read again later.
            try {
                dataBuffer = new DataBuffer();
                dataBuffer.write(this.buffer);
            } finally {
                ((Buffer) this.buffer).position(0);
            }
            Context context = this.options.context;
            return new SourceLoadResult(new SourceImageInput(dataBuffer, ContextUtils.cacheDirOf(context), null), null, DataSource.MEMORY);
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves decode unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
