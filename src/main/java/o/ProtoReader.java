/*
 * Builds a reader over the slice of a byte array from off to off+len, and caps it at once to len
 * bytes through pushLimit. pushLimit turns a byte count, taken from the current position, into a
 * limit measured from bufferStart. It rejects a negative or widening limit. It then pulls
 * bufferEnd back so that bytes past the limit are hidden, and records how many in
 * bufferSizeAfterLimit so the next push can restore them. It returns the limit that was in force
 * before the call.
 */
package o;

import androidx.health.platform.client.proto.InvalidProtocolBufferException;

/** Protocol buffer reader with message size limits */
public abstract class ProtoReader {
    private static volatile int defaultRecursionLimit = 100;
    private int recursionLimit;
    private int sizeLimit;
    private boolean reachedLimit;

    static ProtoReader newInstance(byte[] buf,int off,int len,boolean aligning) {
        ProtoReader ret = new ArrayReader(buf,off,len,aligning);

        try {
            ret.pushLimit(len);
        }
        catch (InvalidProtocolBufferException e) {
            // A negative len makes pushLimit fail, and that checked exception is rethrown
            // unchecked.
            throw new IllegalArgumentException(e);
        }

        return ret;
    }

    private ProtoReader() {
        recursionLimit = defaultRecursionLimit;
        sizeLimit = Integer.MAX_VALUE;
        reachedLimit = false;
    }

    public abstract int pushLimit(int byteLimit) throws InvalidProtocolBufferException;

    /** Underlying implementation of ProtoReader for use with a byte array containing the contents to be read. */
    static final class ArrayReader extends ProtoReader {
        private final byte[] buffer;
        private int bufferStart;
        private int bufferEnd;
        private int bufferSizeAfterLimit;
        private int position;
        private int sizeLimit = Integer.MAX_VALUE;
        private final boolean aliasing;

        private ArrayReader (
                final byte[] buf,
                final int off,
                final int len,
                final boolean aliasing) {
            buffer = buf;
            bufferEnd = off + len;
            bufferStart = off;
            position = off;
            this.aliasing = aliasing;
        }

        @Override
        public final int pushLimit(final int byteLimit)
                throws InvalidProtocolBufferException {
            if (byteLimit < 0) {
                throw InvalidProtocolBufferException.BuiltInFictitiousFunctionClassFactory();
            }
            // For example, with bufferStart 0, position 4 and byteLimit 10, the limit is 14. An
            // int overflow shows up as a negative value, which the next check rejects.
            final int currentAbsolutePosition = byteLimit + (position - bufferStart);
            if (currentAbsolutePosition < 0) {
                throw InvalidProtocolBufferException.ProtoBufTypeBuilder();
            }
            final int oldLimit = sizeLimit;
            // A new limit may only narrow the current one, never extend it.
            if (currentAbsolutePosition > oldLimit) {
                throw InvalidProtocolBufferException.removeAppearanceStreamGenerator();
            }
            sizeLimit = currentAbsolutePosition;
            // Bytes hidden by the previous limit are added back before bufferEnd is cut against
            // the new one.
            bufferEnd += bufferSizeAfterLimit;
            final int bufferEndAfterLimit = bufferEnd - bufferStart;
            if (bufferEndAfterLimit > sizeLimit) {
                // Limit is in current buffer.
                bufferSizeAfterLimit = bufferEndAfterLimit - sizeLimit;
                bufferEnd -= bufferSizeAfterLimit;
            } else {
                bufferSizeAfterLimit = 0;
            }
            return oldLimit;
        }
    }
}
