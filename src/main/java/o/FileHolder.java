package o;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * Holds a File through SimpleResource and adds no behaviour of its own.
 */
public final class FileHolder extends SimpleResource<File> {

    public FileHolder(File file) {
        super(file);
    }
}
