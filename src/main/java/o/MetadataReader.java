package o;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import java.io.EOFException;
import java.io.IOException;

public final class MetadataReader {

    private final ParsableByteArray buffer;

    public MetadataReader() {
        this.buffer = new ParsableByteArray(10);
    }

    public final Metadata extract(ExtractorInput streamReader, Id3Decoder.FramePredicate frameFilter) throws IOException {
        Metadata metadata = null;
        int bytesProcessed = 0;

        while (true) {
            try {
                streamReader.peekFully(this.buffer.getData(), 0, 10);
            } catch (EOFException eof) {
                break;
            }
            this.buffer.setPosition(0);
            // 4801587 is 0x494433, the "ID3" tag marker
            if (this.buffer.readUnsignedInt24() != 4801587) {
                break;
            }
            ParsableByteArray buf = this.buffer;
            buf.setPosition(buf.getPosition() + 3);
            int contentLength = this.buffer.readSynchSafeInt();
            int totalSize = contentLength + 10;

            if (metadata == null) {
                byte[] raw = new byte[totalSize];
                System.arraycopy(this.buffer.getData(), 0, raw, 0, 10);
                streamReader.peekFully(raw, 10, contentLength);
                metadata = new Id3Decoder(frameFilter).decode(raw, totalSize);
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
