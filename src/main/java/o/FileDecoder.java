/*
 * Glide decoder that accepts every source and wraps it, cast to File, unchanged in a FileResource;
 * width, height and options are ignored.
 */
package o;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;
import java.io.File;
import java.io.IOException;

public final class FileDecoder implements ResourceDecoder {
    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        // The cast throws ClassCastException for a non-File source instead of returning false.
        File file = (File) source;
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        File file = (File) source;
        return new FileResource(file);
    }
}
