package app;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements DataDecoder {
  private final ImageSourceDecoder decoder = new ImageSourceDecoder();
  
  @Override
  public final DecodedResult decode(Object data, int width, int height, DecodeOptions options) throws IOException {
    // data must be a ByteBuffer, otherwise the cast throws ClassCastException.
    ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) data);
    return this.decoder.decodeSource(source, width, height, options);
  }
  
  @Override
  public final boolean handles(Object data, DecodeOptions options) throws IOException {
    // The cast rejects data that is not a byte buffer.
    ByteBuffer buffer = (ByteBuffer) data;
    // Accepts every ByteBuffer whatever the options.
    return true;
  }
}
