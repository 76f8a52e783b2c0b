/*
 * Serializes an audio sample entry box and reports its size. writeTo sends the header from
 * getHeader, then a fixed 28-byte body of sound fields, then the child boxes through writeBoxes.
 * getSize adds the body, the data size and an 8- or 16-byte header.
 */
package o;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class AudioSampleEntry extends convertMatrix {
  private long bytesPerSample;
  private long bytesPerFrame;
  private long bytesPerPacket;
  private long samplesPerPacket;
  private int packetSize;
  private int compressionId;
  private int soundVersion;
  public int sampleSize;
  public long sampleRate;
  public int channelCount;
  private long reservedLong;
  private int reserved;

  public AudioSampleEntry(String type) {
    super(type);
  }

  @Override
  public final void writeTo(WritableByteChannel writableByteChannel) throws IOException {
    writableByteChannel.write(getHeader());
    // The body totals 28 bytes: six zero bytes left by starting at position 6, then seven 2-byte
    // fields and two 4-byte fields.
    ByteBuffer byteBuffer = ByteBuffer.allocate(28);
    ((Buffer) byteBuffer).position(6);
    IsoTypeWriter.writeUInt16(byteBuffer, dataReferenceIndex);
    IsoTypeWriter.writeUInt16(byteBuffer, soundVersion);
    IsoTypeWriter.writeUInt16(byteBuffer, reserved);
    // A zero 4-byte field sits between the reserved value and the channel count.
    byteBuffer.putInt(0);
    IsoTypeWriter.writeUInt16(byteBuffer, channelCount);
    IsoTypeWriter.writeUInt16(byteBuffer, sampleSize);
    IsoTypeWriter.writeUInt16(byteBuffer, compressionId);
    IsoTypeWriter.writeUInt16(byteBuffer, packetSize);
    if (type.equals("mlpa")) {
      byteBuffer.putInt((int) sampleRate);
    } else {
      // Other types store the rate as 16.16 fixed point, so 44100 becomes 44100 << 16 =
      // 2890137600.
      byteBuffer.putInt((int) (sampleRate << 16));
    }
    // Rewinding writes all 28 bytes from offset 0, zero prefix included.
    writableByteChannel.write((ByteBuffer) ((Buffer) byteBuffer).rewind());
    writeBoxes(writableByteChannel);
  }

  @Override
  public final long getSize() {
    // Example: 100 data bytes give 28 + 100 + 8 = 136.
    long header = getDataSize();
    boolean largeBox = this.largeBox;
    // a header of 16 bytes once the box no longer fits a 32-bit size
    return 28L + header + (header + 36L >= 4294967296L ? 16 : 8);
  }

  @Override
  public final String toString() {
    java.lang.StringBuilder stringbuilder = new java.lang.StringBuilder();
    stringbuilder.append("AudioSampleEntry{bytesPerSample=").append(bytesPerSample)
        .append(", bytesPerFrame=").append(bytesPerFrame).append(", bytesPerPacket=")
        .append(bytesPerPacket).append(", samplesPerPacket=").append(samplesPerPacket)
        .append(", packetSize=").append(packetSize).append(", compressionId=")
        .append(compressionId).append(", soundVersion=").append(soundVersion)
        .append(", sampleRate=").append(sampleRate).append(", sampleSize=")
        .append(sampleSize).append(", channelCount=").append(channelCount)
        .append(", boxes=").append(getBoxes()).append('}');
    return stringbuilder.toString();
  }
}
