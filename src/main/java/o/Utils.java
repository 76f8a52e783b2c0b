package o;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes an InputStream to a file through a pooled 64 KiB buffer.
 */
public final class Utils implements Encoder
{
    private final ArrayPool arrayPool;
    
    public Utils(final ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }
    
    /**
     * Returns true only when every byte was copied and the file closed cleanly. On failure a
     * partly written file may remain. The input stream is left open for the caller.
     */
    private boolean writeToFile(final InputStream inputStream, final File file) {
        final byte[] buffer = this.arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Closing inside try lets a failure on close report false. The second close in finally
            // then has no effect.
            outputStream.close();
            success = true;
        }
        catch (final IOException ex) {
            // a failed copy is reported through the return value
        }
        finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (final IOException ex2) {
                    // ignored, the stream is being discarded
                }
            }
            // hand the buffer back to its pool
            this.arrayPool.put(buffer);
        }
        return success;
    }
    
    @Override
    public final boolean encode(final Object o, final File file, final Options options) {
        // o must be an InputStream or the cast throws. options is unused.
        return this.writeToFile((InputStream)o, file);
    }
}
