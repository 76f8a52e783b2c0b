/*
 * Composable body that passes the given modifier and elevation to Surface, colored with the
 * theme's surface color. It first records in dirty whether each argument changed, then skips when
 * nothing changed.
 */
package o

import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda

object ComposableSingletons2 : Lambda<Unit>(4), Function4<Modifier, Dp, Composer, Int, Unit> {
    override fun invoke(modifier: Modifier, elevation: Dp, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            // The composer is asked only when the caller left these bits at zero; 4 means changed,
            // 2 unchanged.
            dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(elevation.value)) 32 else 16)
        }
        // Skips only when masked dirty is 146, e.g. 2 for modifier, 16 for elevation and 128 set
        // by the caller.
        if ((dirty and 0x2db) != 146 || !composer.skipping) {
            Surface(
                modifier = modifier,
                elevation = elevation,
                null,
                false,
                false,
                false,
                0L,
                // The ARGB int goes into the upper 32 bits of the color value
                color = Color(Themer.getSurfaceColor().toULong() shl 32),
                null,
                0.0f,
                false,
                0.0f,
                composer,
                (dirty and 0xe) or (dirty and 0x70),
                0,
                3964
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
