/*
 * Adapts a Glide Encoder to DiskCache.Writer. The value and options are captured at construction,
 * and write encodes that value into whatever file the disk cache supplies, returning the encoder's
 * success flag as the write result.
 */
package o;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;
import java.io.File;

public final class FileMatcher<DataType> implements DiskCache.Writer {
    private final Encoder<DataType> encoder;

    private final Options options;

    private final DataType value;


    public FileMatcher(Encoder<DataType> encoder, DataType value, Options options) {
        this.encoder = encoder;
        this.value = value;
        this.options = options;
    }


    @Override
    public final boolean write(File file) {
        return this.encoder.encode(this.value, file, this.options);
    }
}
