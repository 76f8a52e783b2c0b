/*
 * Gives ArrayBase a one-dimensional shape by wrapping itemSize in a one-element array, and reports
 * fixed defaults: flags 0, no data and index 0.
 */
package o;

import java.util.List;

public final class IntArraySource extends ArrayBase {
    private final int flags;
    private final Object data;

    public IntArraySource(SourceObserver observer, int itemSize, int constantLength) {
        this(observer, itemSize, constantLength, (byte) 0);
    }

    /**
     * The byte argument is ignored; it only sets this signature apart from the public constructor.
     */
    private IntArraySource(SourceObserver observer, int itemSize, int constantLength, byte unused) {
        super(observer, new int[]{itemSize}, constantLength);
        flags = 0;
        data = null;
    }

    @Override
    public final int getFlags() {
        return flags;
    }

    @Override
    public final Object getData() {
        return data;
    }

    @Override
    public final int getIndex() {
        return 0;
    }

    @Override
    public final void update(long firstChunkSize, long header2Size, long dataSize, List<? extends Element> format, ViewUpdateOption[] flags) {
    }
}
