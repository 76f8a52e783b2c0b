/*
 * A file with an id and a name that can write itself to a stream.
 */
package o;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamableFile
{
    String getId();

    String getFileName();

    void writeToStream( OutputStream outputStream ) throws IOException;
}
