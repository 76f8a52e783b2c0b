package app

import java.io.FileNotFoundException
import java.io.IOException
import okio.FileSystem
import okio.Path

object FileSystems {
    /**
     * Returns the metadata of [path], throwing [FileNotFoundException] if there is none.
     */
    @Throws(IOException::class)
    fun metadata(fileSystem: FileSystem, path: Path) =
        fileSystem.metadataOrNull(path) ?: throw FileNotFoundException("no such file: $path")
}
