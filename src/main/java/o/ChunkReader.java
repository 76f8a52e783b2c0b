/*
 * Reads RIFF-style chunk headers from a ChunkInput. Each header is an 8-byte peek into a reusable
 * ScratchBytes buffer, decoded as an int id and an unsigned 32-bit size. isWavFile checks the
 * first header's id and then the four-byte form type. skipToChunk walks forward one header at a
 * time until it reaches the wanted id.
 */
package o;

import androidx.media3.common.ParserException;

import java.io.IOException;

final class ChunkReader {

    /**
     * Returns false rather than throwing when the id or form type does not match; the 8-byte
     * scratch buffer holds exactly one header.
     */
    public static boolean isWavFile(ChunkInput input) throws IOException {
        ScratchBytes scratch = new ScratchBytes(8);
        ChunkHeader chunkHeaders = ChunkHeader.read(input, scratch);
        // Accepted header ids: "RIFF" or "RF64".
        if (chunkHeaders.id != 1380533830 && chunkHeaders.id != 1380333108) {
            return false;
        }

        input.peek(scratch.data, /* offset= */ 0, /* length= */ 4);
        scratch.setPosition(0);
        int formType = scratch.readInt();
        // Required form type: "WAVE".
        if (formType != 1463899717) {
            LogSink.warn();
            return false;
        }

        return true;
    }


    /**
     * Returns the first header whose id equals chunkId; each non-matching chunk is logged and
     * skipped together with its payload.
     */
    static ChunkHeader skipToChunk(int chunkId, ChunkInput input, ScratchBytes scratch) throws IOException {
        ChunkHeader chunk = ChunkHeader.read(input, scratch);
        while (chunk.id != chunkId) {
            LogSink.debug();
            // The skip covers the 8 header bytes plus the payload, e.g. a chunk of size 16 costs
            // 24 bytes.
            long bytesToSkip = 8L + chunk.size;
            // The size is unsigned 32-bit, so the sum can exceed int range; this check throws
            // instead of letting the int cast below wrap negative.
            if (bytesToSkip > Integer.MAX_VALUE) {
                throw ParserException.effectTypeIsVoIP("Chunk is too large (~2GB+) to skip; id: " + chunk.id);
            }
            input.skip((int) bytesToSkip);
            chunk = ChunkHeader.read(input, scratch);
        }
        return chunk;
    }


    static final class ChunkHeader {

        /**
         * The size is read with readUnsignedInt into a long, so it ranges from 0 to 4294967295.
         */
        public static ChunkHeader read(ChunkInput input, ScratchBytes scratch) throws IOException {
            input.peek(scratch.data, 0, 8);
            scratch.setPosition(0);
            int id = scratch.readInt();
            long size = scratch.readUnsignedInt();
            return new ChunkHeader(id, size);
        }


        public final int id;

        public final long size;

        private ChunkHeader(int id, long size) {
            this.id = id;
            this.size = size;
        }


    }

}
