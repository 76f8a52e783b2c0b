/*
 * Collects one stream's packet bytes after a three-byte prefix whose third byte is 1. startPacket
 * arms collection only for a matching id and rewinds to offset 3.
 */
package o;

import java.util.Arrays;

final class CalledByNative {

  private final int streamId;

  public byte[] data;
  public int bytesWritten;

  boolean started;
  boolean hasPayload;

  public CalledByNative(int streamId) {
    this.streamId = streamId;
    data = new byte[131];
    data[2] = 1;
  }

  public void startPacket(int streamId) {
    if (started) {
      throw new IllegalStateException();
    }
    started = streamId == this.streamId;
    if (started) {
      bytesWritten = 3;
      hasPayload = false;
    }
  }

  public void appendData(byte[] buffer, int start, int end) {
    if (!started) {
      return;
    }
    int readLength = end - start;
    if (data.length < bytesWritten + readLength) {
      // Grows to twice the needed size, e.g. 3 + 200 bytes gives 406.
      data = Arrays.copyOf(data, (bytesWritten + readLength) * 2);
    }
    System.arraycopy(buffer, start, data, bytesWritten, readLength);
    bytesWritten += readLength;
  }
}
