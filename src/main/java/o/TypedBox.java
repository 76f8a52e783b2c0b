/*
 * Box with a four-character type that writes itself as a size-and-type header followed by its
 * content. getSize adds an 8-byte header, or 16 bytes when the total reaches 2^32, and
 * createHeader picks the same layout from that size.
 */
package o;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class TypedBox extends BoxContainer implements Mp4Box {
    public String type;
    public boolean largeHeader;

    public TypedBox(String str) {
        this.type = str;
    }

    @Override
    public long getSize() {
        long contentSize = getContentSize();
        // Content of 100 gives 108; content of 4294967290 plus 8 reaches 2^32, so the header grows
        // to 16.
        return ((contentSize + 8 >= 4294967296L) ? 16 : 8) + contentSize;
    }

    // 32-bit size and type, or size 1 and type followed by a 64-bit size.
    protected final ByteBuffer createHeader() {
        ByteBuffer wrap;
        if (getSize() < 4294967296L) {
            // type must yield at least four bytes, or building the array throws.
            wrap = ByteBuffer.wrap(new byte[]{0, 0, 0, 0, this.type.getBytes()[0], this.type.getBytes()[1], this.type.getBytes()[2], this.type.getBytes()[3]});
            // Writes the real size over the four zero bytes at position 0.
            wrap.putInt((int) getSize());
        } else {
            wrap = ByteBuffer.wrap(new byte[]{0, 0, 0, 1, this.type.getBytes()[0], this.type.getBytes()[1], this.type.getBytes()[2], this.type.getBytes()[3], 0, 0, 0, 0, 0, 0, 0, 0});
            ((Buffer) wrap).position(8);
            // The 64-bit size fills bytes 8 to 15, after the marker size 1 and the type.
            wrap.putLong(getSize());
        }
        ((Buffer) wrap).rewind();
        return wrap;
    }

    @Override
    public void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(createHeader());
        writeContent(writableByteChannel);
    }
}
