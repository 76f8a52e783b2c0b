/*
 * Decorator that passes every StreamReader call unchanged to the reader given at construction, so
 * reading, skipping, peeking and position state all live in that one delegate. The read, skip and
 * peek methods are final, while getPosition, getPeekPosition and getLength are left open for
 * subclasses to override.
 */
package o;

import java.io.IOException;

public class ForwardingStreamReader implements StreamReader {
    /**
     * The constructor stores the reader as given, with no null check, and it cannot be replaced
     * later.
     */
    private final StreamReader delegate;

    public ForwardingStreamReader(StreamReader streamReader) {
        this.delegate = streamReader;
    }

    @Override // o.StreamReader
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        return this.delegate.read(bArr, i, i2);
    }

    @Override // o.StreamReader
    public final boolean read(byte[] bArr, int i, int i2, boolean z) throws IOException {
        return this.delegate.read(bArr, i, i2, z);
    }

    @Override // o.StreamReader
    public final void readFully(byte[] bArr, int i, int i2) throws IOException {
        this.delegate.readFully(bArr, i, i2);
    }

    @Override // o.StreamReader
    public final int skip(int i) throws IOException {
        return this.delegate.skip(i);
    }

    @Override // o.StreamReader
    public final void skipFully(int i) throws IOException {
        this.delegate.skipFully(i);
    }

    /**
     * Peeks go through the delegate's own peek position, so a later read or resetPeekPosition on
     * the delegate decides what the next peek sees.
     */
    @Override // o.StreamReader
    public final int peek(byte[] bArr, int i, int i2) throws IOException {
        return this.delegate.peek(bArr, i, i2);
    }

    @Override // o.StreamReader
    public final boolean peekFully(byte[] bArr, int i, int i2, boolean z) throws IOException {
        return this.delegate.peekFully(bArr, i, i2, z);
    }

    @Override // o.StreamReader
    public final void peekFully(byte[] bArr, int i, int i2) throws IOException {
        this.delegate.peekFully(bArr, i, i2);
    }

    @Override // o.StreamReader
    public final boolean advancePeekPosition(int i, boolean z) throws IOException {
        return this.delegate.advancePeekPosition(i, z);
    }

    @Override // o.StreamReader
    public final void advancePeekPosition(int i) throws IOException {
        this.delegate.advancePeekPosition(i);
    }

    /**
     * Because no peek state is kept here, anything else holding the same delegate sees this reset
     * as well.
     */
    @Override // o.StreamReader
    public final void resetPeekPosition() {
        this.delegate.resetPeekPosition();
    }

    /**
     * A subclass overriding this or the two getters below changes only the reported values; the
     * delegate still reads from its own position.
     */
    @Override // o.StreamReader
    public long getPosition() {
        return this.delegate.getPosition();
    }

    @Override // o.StreamReader
    public long getPeekPosition() {
        return this.delegate.getPeekPosition();
    }

    @Override // o.StreamReader
    public long getLength() {
        return this.delegate.getLength();
    }
}
