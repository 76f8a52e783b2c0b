/*
 * Decodes an emsg payload into a Media3 EventMessage, reading two null-terminated strings, two
 * unsigned 32-bit integers and then the remaining bytes.
 */
package o;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder extends SimpleMetadataDecoder {
  @Override
  public final Metadata decode(MetadataInputBuffer metadataInputBuffer, ByteBuffer byteBuffer) {
    // Reads from index 0 of the backing array up to the limit, ignoring the buffer's position, so
    // the buffer must be array-backed.
    return new Metadata(decodeEventMessage(new ParsableByteArray(byteBuffer.array(), byteBuffer.limit())));
  }

  public static EventMessage decodeEventMessage(ParsableByteArray byteReader) {
    String schemeIdUri = byteReader.readNullTerminatedString();
    String value = byteReader.readNullTerminatedString();
    long durationMs = byteReader.readUnsignedInt();
    long id = byteReader.readUnsignedInt();
    // Copies from after the two integers to the limit, so a payload ending there gives an empty
    // message array.
    byte[] messageData = Arrays.copyOfRange(byteReader.getData(), byteReader.getPosition(), byteReader.limit());
    return new EventMessage(schemeIdUri, value, durationMs, id, messageData);
  }
}
