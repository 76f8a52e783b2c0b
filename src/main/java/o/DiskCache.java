/*
 * Declares a key-based disk cache whose entries expose data and metadata locations through read
 * Snapshots and write Editors, plus a Builder that sizes and creates the RealDiskCache
 * implementation. A Snapshot can open an Editor for its entry, and an Editor can produce a new
 * Snapshot.
 */
package o;

import android.os.StatFs;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public interface DiskCache {

    public static final class Builder {
        private long fixedSize;
        public CacheDirectory directory;
        private CoroutineDispatcher dispatcher = Dispatchers.getIO();
        private CacheFormat format = CacheFormat.VERSION_4;
        private double fraction = 0.02;
        private long minSize = 10485760;
        private long maxSize = 262144000;

        /**
         * Size is fraction times the volume's total bytes, clamped to [minSize, maxSize]: with
         * 0.02 on a 64 GiB volume about 1.37 GB clamps down to 262144000 bytes, and on a 100 MiB
         * volume 2 MiB rises to 10485760; a StatFs failure falls back to minSize, and a
         * non-positive fraction uses fixedSize.
         */
        public final DiskCache build() {
            CacheDirectory cacheDirectory = this.directory;
            if (cacheDirectory != null) {
                long size;
                if (this.fraction > 0.0d) {
                    try {
                        StatFs statFs = new StatFs(new File(cacheDirectory.toString()).getAbsolutePath());
                        size = RangesKt.coerceIn((long) (this.fraction * statFs.getBlockCountLong() * statFs.getBlockSizeLong()), this.minSize, this.maxSize);
                    } catch (Exception unused) {
                        size = this.minSize;
                    }
                } else {
                    size = this.fixedSize;
                }
                return (DiskCache) new RealDiskCache(size, cacheDirectory, this.format, this.dispatcher);
            }
            throw new IllegalStateException("directory == null".toString());
        }
    }

    Editor edit(String key) throws IOException;

    Snapshot get(String key) throws IOException;

    CacheFormat format();

    public interface Editor {
        CacheDirectory getData() throws IOException;

        CacheDirectory getMetadata() throws IOException;

        Snapshot newSnapshot() throws IOException;

        void abort() throws IOException;
    }

    public interface Snapshot extends Closeable {
        CacheDirectory getData();

        CacheDirectory getMetadata();

        Editor edit() throws IOException;
    }
}
