package o

import java.io.File

/**
 * The files the app downloaded (or reused from its cache) while it runs, newest last.
 */
object DownloadedFiles {
    private val files = mutableListOf<File>()

    @JvmStatic
    @Synchronized
    fun register(file: File) {
        files.remove(file)
        files.add(file)
    }
}
