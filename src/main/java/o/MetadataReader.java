/*
 * Reads the ID3 tags at the input's current peek position and decodes only the first one into
 * Metadata, returning null when none is found. It walks header by header through one reusable
 * header-sized buffer and skips the bodies of later tags. At the end the peek position sits just
 * past all tags, while the read position is unchanged.
 */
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
        this.buffer = new ParsableByteArray(Id3Decoder.ID3_HEADER_LENGTH);
    }

    public final Metadata extract(ExtractorInput input, Id3Decoder.FramePredicate frameFilter) throws IOException {
        Metadata metadata = null;
        int bytesProcessed = 0;

        while (true) {
            try {
                input.peekFully(this.buffer.getData(), 0, Id3Decoder.ID3_HEADER_LENGTH);
            } catch (EOFException eof) {
                break;
            }
            this.buffer.setPosition(0);
            if (this.buffer.readUnsignedInt24() != Id3Decoder.ID3_TAG) {
                break;
            }
            ParsableByteArray buf = this.buffer;
            // Skips the two version bytes and the flags byte, so the synchsafe size is read from
            // bytes 6 to 9 of the header.
            buf.setPosition(buf.getPosition() + 3);
            // Each of the four size bytes gives seven bits; a content length of 100 makes
            // totalSize 110 with the 10-byte header.
            int contentLength = this.buffer.readSynchSafeInt();
            int totalSize = contentLength + Id3Decoder.ID3_HEADER_LENGTH;

            if (metadata == null) {
                byte[] raw = new byte[totalSize];
                System.arraycopy(this.buffer.getData(), 0, raw, 0, Id3Decoder.ID3_HEADER_LENGTH);
                input.peekFully(raw, Id3Decoder.ID3_HEADER_LENGTH, contentLength);
                metadata = new Id3Decoder(frameFilter).decode(raw, totalSize);
            } else {
                input.advancePeekPosition(contentLength);
            }
            bytesProcessed += totalSize;
        }

        // Both loop exits land here, including EOF inside a header: the peek is rewound and then
        // moved forward by the size of every tag seen.
        input.resetPeekPosition();
        input.advancePeekPosition(bytesProcessed);
        return metadata;
    }
}
