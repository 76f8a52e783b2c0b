package o;

import java.io.File;
import java.io.IOException;

public final class FileDecoder implements Decoder {
    @Override
    public final boolean canDecode(Object source, DecodeOptions options) throws IOException {
        // Any File is accepted. A source that is not a File throws ClassCastException.
        File file = (File) source;
        return true;
    }

    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        File file = (File) source;
        return new FileResource(file);
    }
}
