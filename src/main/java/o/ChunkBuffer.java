package o;

public final class ChunkBuffer {
    public final byte[] data;
    public final int offset;

    public ChunkBuffer(byte[] data, int offset) {
        this.data = data;
        // The offset argument is not used; the offset is always 0.
        this.offset = 0;
    }
}
