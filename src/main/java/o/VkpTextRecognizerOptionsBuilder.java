/*
 * Reads a fixed-layout binary header from a byte source in the chosen byte order and keeps the
 * source for the objects it creates later. The constructor reads every field up front, so a
 * failing read surfaces as an IOException during construction. The three overriding methods each
 * build a reader around the same source and this header. They differ only in the position
 * arguments they pass on.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class VkpTextRecognizerOptionsBuilder extends copyInto.BuiltInFictitiousFunctionClassFactory {
    private final addOrReplaceProperty source;

    public VkpTextRecognizerOptionsBuilder(boolean bigEndian, addOrReplaceProperty source) throws IOException {
        this.native_onBookmarkMouseUpEvent = bigEndian;
        this.source = source;
        // each header field is read from its fixed offset
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // Setting the order once makes every field decoded from this 8-byte scratch buffer follow
        // the bigEndian flag. The buffer is reused for each read.
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Each read passes an absolute offset and a byte count. The next get decodes exactly that
        // many bytes.
        this.source.effectTypeIsVoIP(buffer, 16L, 2);
        // Masking with 65535 turns the signed short into an unsigned value, so bytes FF FF decode
        // as -1 and are stored as 65535.
        this.removeAppearanceStreamGenerator = buffer.getShort() & 65535;
        this.source.effectTypeIsVoIP(buffer, 32L, 8);
        // The 8-byte fields are stored as signed longs with no masking.
        this.findIgnoreUnknownProperties = buffer.getLong();
        this.source.effectTypeIsVoIP(buffer, 40L, 8);
        this.OverwritingInputMerger = buffer.getLong();
        this.source.effectTypeIsVoIP(buffer, 54L, 2);
        this.effectTypeIsVoIP = buffer.getShort() & 65535;
        this.source.effectTypeIsVoIP(buffer, 56L, 2);
        this.BuiltInFictitiousFunctionClassFactory = buffer.getShort() & 65535;
        this.source.effectTypeIsVoIP(buffer, 58L, 2);
        this.ProtoBufTypeBuilder = buffer.getShort() & 65535;
        this.source.effectTypeIsVoIP(buffer, 60L, 2);
        this.toViewConnectivity = buffer.getShort() & 65535;
        this.source.effectTypeIsVoIP(buffer, 62L, 2);
        this.setIconSize = buffer.getShort() & 65535;
    }

    @Override
    public final copyInto.effectTypeIsVoIP findIgnoreUnknownProperties() throws IOException {
        // Position 0 is passed here, while the two overloads below forward caller-supplied
        // positions.
        return new MobileSegmentMobileIncrementalDataCompanion(this.source, this, 0);
    }

    @Override
    public final copyInto.findIgnoreUnknownProperties effectTypeIsVoIP(long index) throws IOException {
        return new getActualVersion(this.source, this, index);
    }

    @Override
    public final copyInto.native_onBookmarkMouseUpEvent effectTypeIsVoIP(long offset, int index) throws IOException {
        return new DFSVisited(this.source, this, offset, index);
    }
}
