/*
 * Glide decoder that turns a ByteBuffer into a bitmap resource by wrapping it as an ImageDecoder
 * source and handing it to Glide's bitmap ImageDecoder decoder.
 */
package app;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ResourceDecoder {
  private final BitmapImageDecoderResourceDecoder decoder = new BitmapImageDecoderResourceDecoder();
  
  @Override
  public final Resource decode(Object data, int width, int height, Options options) throws IOException {
    // Because of this cast, any data that is not a ByteBuffer fails here with ClassCastException.
    ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) data);
    return this.decoder.decode(source, width, height, options);
  }
  
  @Override
  public final boolean handles(Object data, Options options) throws IOException {
    // The cast rejects data that is not a byte buffer.
    ByteBuffer buffer = (ByteBuffer) data;
    // Every ByteBuffer is accepted, and nothing about its contents is checked before decode runs.
    return true;
  }
}
