/*
 * Pairs a lock file, named after the given name plus .lck inside a directory, with an in-process
 * ReentrantLock. Every holder whose lock file has the same absolute path gets that same lock. It
 * also carries a shared flag and a channel field for callers to fill.
 */
package o;

import java.io.File;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLockHolder {
    /**
     * The map is keyed by absolute path and entries are never removed, so one lock per distinct
     * path lives for the whole process.
     */
    private static final Map<String, Lock> locks = new HashMap<>();
    public FileChannel channel;
    public final File lockFile;
    public final boolean shared;
    public final Lock threadLock;

    public FileLockHolder(String name, File directory, boolean shared) {
        this.lockFile = new File(directory, name + ".lck");
        this.threadLock = getLockForPath(this.lockFile.getAbsolutePath());
        this.shared = shared;
    }

    private static Lock getLockForPath(String path) {
        Lock lock;
        // Synchronizing on the map makes the lookup and the insert one atomic step, so two threads
        // asking for the same path get the same lock.
        synchronized (locks) {
            lock = locks.get(path);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(path, lock);
            }
        }
        return lock;
    }
}
