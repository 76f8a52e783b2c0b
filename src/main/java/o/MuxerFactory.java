/*
 * Wraps MediaMuxer construction for an open file descriptor and output format, passing IOException
 * on.
 */
package o;

import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

public final class MuxerFactory
{
    public static MediaMuxer createMuxer(final FileDescriptor fileDescriptor, final int format) throws IOException {
        return new MediaMuxer(fileDescriptor, format);
    }
}
