/*
 * Keeps weakly held vector images with their configuration flags, keyed by theme and resource id.
 */
package app

import androidx.compose.ui.graphics.vector.ImageVector
import android.content.res.Resources
import java.lang.ref.WeakReference

internal class ImageVectorCache {

    internal data class Key(
        val theme: Resources.Theme,
        val id: Int
    )

    internal data class ImageVectorEntry(
        val imageVector: ImageVector,
        val configFlags: Int
    )

    @JvmField
    val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()
}
