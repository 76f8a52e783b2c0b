/*
 * Builds a cache key for a File from its path. It can append a colon and the last-modified time,
 * so a changed file gets a new key.
 */
package o;

import coil.key.Keyer;
import coil.request.Options;
import java.io.File;

public final class FileKeyFunction implements Keyer
{
    private final boolean includeModified;
    
    public FileKeyFunction(final boolean includeModified) {
        this.includeModified = includeModified;
    }
    
    @Override
    public final String key(final Object o, final Options keyOptions) {
        final File file = (File)o;
        String path;
        // With includeModified set, path a/b.png last modified at 1234 yields "a/b.png:1234".
        if (this.includeModified) {
            final java.lang.StringBuilder sb = new java.lang.StringBuilder();
            sb.append(file.getPath());
            sb.append(':');
            sb.append(file.lastModified());
            path = sb.toString();
        }
        else {
            path = file.getPath();
        }
        return path;
    }
}
