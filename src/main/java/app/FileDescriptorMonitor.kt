package app

import android.os.SystemClock

import java.io.File

internal object FileDescriptorMonitor
{
    private val fdDir = File("/proc/self/fd")
    // Starts at the threshold so the very first call re-counts at once.
    private var callCount = 30
    private var lastCheck = SystemClock.uptimeMillis()
    private var cached = true

    // Re-counts the open file descriptors every 30 calls or after 30 seconds, otherwise returns the cached result.
    fun hasFewOpenFds(): Boolean {
        synchronized(this) {
            if (callCount++ >= 30 || SystemClock.uptimeMillis() > lastCheck + 30000L) {
                callCount = 0
                lastCheck = SystemClock.uptimeMillis()
                // An unreadable directory lists as null and counts as zero, so it reports few.
                val arg: Array<String> = fdDir.list() ?: arrayOf()
                cached = (arg.size < 800)
            }
            return cached
        }
    }
}
