package app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableToBytesTranscoder implements Transcoder<Drawable, byte[]> {

    private final BitmapStore dataSource;

    private final Transcoder<Bitmap, byte[]> bitmapEncoder;

    private final Transcoder<EncodableDrawable, byte[]> drawableEncoder;

    public DrawableToBytesTranscoder(BitmapStore dataSource, Transcoder<Bitmap, byte[]> bitmapEncoder, Transcoder<EncodableDrawable, byte[]> drawableEncoder) {
        this.dataSource = dataSource;
        this.bitmapEncoder = bitmapEncoder;
        this.drawableEncoder = drawableEncoder;
    }

    @Override
    public final ResourceHandle<byte[]> transcode(ResourceHandle<Drawable> resource, TranscodeOptions options) {
        Drawable drawableToTranscode = resource.get();

        ResourceHandle<byte[]> result = null;

        if (drawableToTranscode instanceof BitmapDrawable) {
            Bitmap bitmapToTranscode = ((BitmapDrawable) drawableToTranscode).getBitmap();
            // A BitmapDrawable with no bitmap passes a null handle to bitmapEncoder.
            result = bitmapEncoder.transcode(bitmapToTranscode != null ? new BitmapResourceHandle(bitmapToTranscode, dataSource) : null, options);
        } else if (drawableToTranscode instanceof EncodableDrawable) {
            // The unchecked cast holds because the instanceof check above proved the drawable is
            // an EncodableDrawable. The same handle is passed on.
            result = drawableEncoder.transcode((ResourceHandle<EncodableDrawable>) (ResourceHandle) resource, options);
        }

        return result;
    }
}
