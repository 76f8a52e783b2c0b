package o;

import androidx.media3.common.Metadata;

import java.io.EOFException;
import java.io.IOException;

public final class MetadataReader {

    private final ByteArrayReader buffer;

    public MetadataReader() {
        this.buffer = new ByteArrayReader(10);
    }

    public final Metadata extract(PeekableInput streamReader, Id3TagDecoder.FrameFilter frameFilter) throws IOException {
        Metadata metadata = null;
        int bytesProcessed = 0;

        while (true) {
            try {
                streamReader.peekFully(this.buffer.data, 0, 10);
            } catch (EOFException eof) {
                break;
            }
            this.buffer.setPosition(0);
            // 4801587 is 0x494433, the "ID3" tag marker
            if (this.buffer.readUnsignedInt24() != 4801587) {
                break;
            }
            ByteArrayReader buf = this.buffer;
            buf.setPosition(buf.position + 3);
            int contentLength = this.buffer.readSize();
            int totalSize = contentLength + 10;

            if (metadata == null) {
                byte[] raw = new byte[totalSize];
                System.arraycopy(this.buffer.data, 0, raw, 0, 10);
                streamReader.peekFully(raw, 10, contentLength);
                metadata = new Id3TagDecoder(frameFilter).decode(raw, totalSize);
            } else {
                streamReader.advancePeekPosition(contentLength);
            }
            bytesProcessed += totalSize;
        }

        streamReader.resetPeekPosition();
        streamReader.advancePeekPosition(bytesProcessed);
        return metadata;
    }
}
