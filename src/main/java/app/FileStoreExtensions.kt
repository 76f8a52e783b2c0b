package app

import java.io.IOException
import okio.FileSystem
import okio.Path
// Deletes everything below [dir]; all children are tried and the first failure is rethrown afterwards.
internal fun FileSystem.walkAndRemove(dir: Path) {

    val children = try {
        list(dir)
    }
    catch (e: java.io.FileNotFoundException) {
        return
    }

    var firstExc: IOException? = null
    for (child in children) {
        try {
            // Subdirectories are emptied first, so the delete below can remove them.
            if (metadata(child).isDirectory)
                walkAndRemove(child)
            delete(child, false)
        } catch (e: IOException) {
            if (firstExc == null)
                firstExc = e
        }
    }
    if (firstExc != null) throw firstExc
}
