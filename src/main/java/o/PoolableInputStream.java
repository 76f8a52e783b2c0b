/*
 * Pooled InputStream wrapper that passes every call on to the stream it currently holds and keeps
 * the last IOException thrown by a read or skip. Instances come from obtain, which reuses one from
 * a shared static queue when the queue has one, and otherwise makes a new one.
 */
package o;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class PoolableInputStream extends InputStream
{
    /**
     * Shared by all threads; every access in this class locks on the queue itself.
     */
    public static final Queue<PoolableInputStream> pool;
    /**
     * Set by the read and skip overloads just before they rethrow. Failures from available, mark,
     * reset and close are not stored here.
     */
    public IOException exception;
    public InputStream inputStream;
    
    /**
     * Only the poll is done under the lock. Setting the stream happens after the lock is released,
     * on an object no other caller can get from the queue at that point.
     */
    public static PoolableInputStream obtain(final InputStream inputStream) {
        PoolableInputStream obj;
        final Queue<PoolableInputStream> pool = PoolableInputStream.pool;
        synchronized (pool) {
            obj = pool.poll();
        }
        if (obj == null) {
            obj = new PoolableInputStream();
        }
        obj.inputStream = inputStream;
        return obj;
    }
    
    /**
     * Package-private, so code outside the package gets instances only through obtain.
     */
    PoolableInputStream() {
    }
    
    @Override
    public final int available() throws IOException {
        return this.inputStream.available();
    }
    
    @Override
    public final void close() throws IOException {
        this.inputStream.close();
    }
    
    @Override
    public final void mark(final int readLimit) {
        this.inputStream.mark(readLimit);
    }
    
    @Override
    public final boolean markSupported() {
        return this.inputStream.markSupported();
    }
    
    @Override
    public final int read() throws IOException {
        try {
            // Returns the wrapped stream's value unchanged, including -1 at end of stream. A
            // thrown IOException is stored first and then rethrown, so the caller still sees it.
            return this.inputStream.read();
        }
        catch (IOException ex) {
            this.exception = ex;
            throw ex;
        }
    }
    
    @Override
    public final int read(final byte[] buffer) throws IOException {
        try {
            return this.inputStream.read(buffer);
        }
        catch (IOException ex) {
            this.exception = ex;
            throw ex;
        }
    }
    
    @Override
    public final int read(final byte[] buffer, final int offset, final int length) throws IOException {
        try {
            return this.inputStream.read(buffer, offset, length);
        }
        catch (IOException ex) {
            this.exception = ex;
            throw ex;
        }
    }
    
    @Override
    public final void reset() throws IOException {
        // Only reset locks on this wrapper; the other calls are passed on without a lock.
        synchronized (this) {
            this.inputStream.reset();
        }
    }
    
    @Override
    public final long skip(final long byteCount) throws IOException {
        try {
            return this.inputStream.skip(byteCount);
        }
        catch (IOException ex) {
            this.exception = ex;
            throw ex;
        }
    }
    
    static {
        // Glide's Util.createQueue makes the queue with the given initial size, so the pool starts
        // empty.
        pool = Util.createQueue(0);
    }
}
