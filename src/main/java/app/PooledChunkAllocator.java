/*
 * Hands out fixed-size byte chunks and keeps released chunks in an array used as a stack for
 * reuse, doing all state changes under the object's lock. allocate pops a pooled chunk or creates
 * a new one, and release pushes one chunk or a linked run of chunks back and wakes threads waiting
 * on the monitor. trim drops pooled chunks beyond a count derived from the target size minus the
 * chunks still out. outstanding counts chunks handed out and not yet returned, and totalBytes
 * multiplies that count by the chunk size.
 */
package app;

import java.util.Arrays;

public final class PooledChunkAllocator implements ChunkAllocator {
    private Chunk[] pool;
    private final byte[] reference;
    private final int chunkSize;
    private int outstanding;
    private int poolCount;
    private int targetSize;
    public final boolean reuseEnabled;

    public PooledChunkAllocator() {
        this(true, 65536);
    }

    /**
     * Sets reuse on, 65536-byte chunks and a 100-slot pool with no reference block.
     */
    private PooledChunkAllocator(boolean enableReuse, int requestedChunkSize) {
        this.reuseEnabled = true;
        this.chunkSize = 65536;
        this.poolCount = 0;
        this.pool = new Chunk[100];
        this.reference = null;
    }

    public final void setTargetSize(int targetSize) {
        synchronized (this) {
            // Raising the target only records it; pooled chunks are dropped only when the target
            // falls or trim is called.
            boolean shrinking = targetSize < this.targetSize;
            this.targetSize = targetSize;
            if (shrinking) {
                trim();
            }
        }
    }

    @Override // app.ChunkAllocator
    public final Chunk allocate() {
        Chunk chunk;
        synchronized (this) {
            // Counted before either path so that the growth check below sees the new total.
            this.outstanding++;
            int count = this.poolCount;
            if (count > 0) {
                Chunk[] chunks = this.pool;
                int index = count - 1;
                this.poolCount = index;
                chunk = chunks[index];
                chunks[index] = null;
            } else {
                chunk = new Chunk(new byte[this.chunkSize], 0);
                int allocated = this.outstanding;
                Chunk[] chunks = this.pool;
                // Doubles the pool once more chunks are out than it has slots, for example the
                // 101st live chunk grows it from 100 to 200, so that returning every outstanding
                // chunk fits.
                if (allocated > chunks.length) {
                    this.pool = Arrays.copyOf(chunks, chunks.length * 2);
                }
            }
        }
        return chunk;
    }

    @Override // app.ChunkAllocator
    public final void release(Chunk chunk) {
        synchronized (this) {
            Chunk[] chunks = this.pool;
            int index = this.poolCount;
            this.poolCount = index + 1;
            // There is no capacity check; this relies on allocate having grown the pool to at
            // least the outstanding count.
            chunks[index] = chunk;
            this.outstanding--;
            // Wakes all threads waiting on this object's monitor.
            notifyAll();
        }
    }

    @Override // app.ChunkAllocator
    public final void release(ChunkAllocator.ChunkNode node) {
        synchronized (this) {
            // Walks the node chain until it reaches null; a null node returns no chunks but
            // notifyAll is still called.
            while (node != null) {
                Chunk[] chunks = this.pool;
                int index = this.poolCount;
                this.poolCount = index + 1;
                chunks[index] = node.getChunk();
                this.outstanding--;
                node = node.next();
            }
            notifyAll();
        }
    }

    @Override // app.ChunkAllocator
    public final void trim() {
        synchronized (this) {
            int targetSize = this.targetSize;
            int chunkSize = this.chunkSize;
            // Keeps the dispatch result minus the outstanding count, floored at 0; for example, a
            // result of 10 with 4 chunks outstanding keeps 6 pooled chunks.
            int keepCount = Math.max(0, ((Integer) PlatformUtil.dispatch(new Object[]{Integer.valueOf(targetSize), Integer.valueOf(chunkSize)}, 956745488, -956745467, targetSize)).intValue() - this.outstanding);
            int count = this.poolCount;
            if (keepCount < count) {
                byte[] reference = this.reference;
                if (reference != null) {
                    // move chunks backed by the reference block to the front so they are kept
                    int lowIndex = 0;
                    int highIndex = count - 1;
                    // Two-pointer partition: lowIndex skips chunks backed by the reference block,
                    // highIndex skips other chunks, and a mismatched pair is swapped; when the
                    // loop ends, lowIndex equals the number of reference-backed chunks.
                    while (lowIndex <= highIndex) {
                        Chunk lowChunk = this.pool[lowIndex];
                        if (lowChunk.data == reference) {
                            lowIndex++;
                        } else {
                            Chunk highChunk = this.pool[highIndex];
                            if (highChunk.data != reference) {
                                highIndex--;
                            } else {
                                this.pool[lowIndex++] = highChunk;
                                this.pool[highIndex--] = lowChunk;
                            }
                        }
                    }
                    // Reference-backed chunks are kept even when keepCount is smaller, and nothing
                    // is trimmed if they fill the whole pool.
                    keepCount = Math.max(keepCount, lowIndex);
                    if (keepCount >= this.poolCount) {
                        return;
                    }
                }
                // Clearing the dropped slots lets those chunks be garbage-collected.
                Arrays.fill(this.pool, keepCount, this.poolCount, null);
                this.poolCount = keepCount;
            }
        }
    }

    public final int totalBytes() {
        int i;
        synchronized (this) {
            // Counts only chunks currently handed out, not those sitting in the pool.
            i = this.outstanding * this.chunkSize;
        }
        return i;
    }

    @Override // app.ChunkAllocator
    public final int getChunkSize() {
        return this.chunkSize;
    }
}
