package o;

import java.io.File;

/**
 * Writes one fixed value to a given file through its encoder, using the options given at
 * construction.
 */
public final class FileMatcher<DataType> implements FileCache.Writer {
    private final DataEncoder<DataType> matcher;

    private final EncodeOptions options;

    private final DataType value;


    public FileMatcher(DataEncoder<DataType> matcher, DataType value, EncodeOptions options) {
        this.matcher = matcher;
        this.value = value;
        this.options = options;
    }


    @Override
    public final boolean write(File file) {
        // Passes on the encoder's boolean result unchanged.
        return this.matcher.encode(this.value, file, this.options);
    }
}
