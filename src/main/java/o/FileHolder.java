package o;

import java.io.File;

/**
 * Holds a File through ValueHolder and adds no behaviour of its own.
 */
public final class FileHolder extends ValueHolder<File> {

    public FileHolder(File release) {
        super(release);
    }
}
