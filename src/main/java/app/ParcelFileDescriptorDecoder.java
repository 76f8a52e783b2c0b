/*
 * Decodes a ParcelFileDescriptor by wrapping it in a reader that shares the Downsampler's parsers
 * and byte array pool. It then delegates to Downsampler.decode with EMPTY_CALLBACKS.
 */
package app;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileDescriptorDecoder implements ResourceDecoder {
    private final Downsampler decoder;

    public ParcelFileDescriptorDecoder(Downsampler instance) {
        this.decoder = instance;
    }

    @Override
    public final boolean handles(Object data, DecodeOptions options) throws IOException {
        // Acceptance depends only on platform support; the data and the options are not inspected.
        return Downsampler.isParcelFileDescriptorSupported();
    }

    @Override
    public final Resource decode(Object data, int outWidth, int outHeight, DecodeOptions options) throws IOException {
        // The cast throws ClassCastException for data of any other type, because handles does not
        // check the type.
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) data;
        Downsampler decoder = this.decoder;
        ImageReader.ParcelFileDescriptorReader source = new ImageReader.ParcelFileDescriptorReader(descriptor, decoder.parsers, decoder.byteArrayPool);
        return decoder.decode(source, outWidth, outHeight, options, Downsampler.EMPTY_CALLBACKS);
    }
}
