/*
 * Composable body that passes the default poll icon to Icon with an empty description and the
 * theme's text color as its tint.
 */
package o

import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda

object ComposableSingletons1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // With changed = 2, the masked value is 2, so a skipping composer jumps to the group end
        // instead.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            Icon(
                icon = ButtonIconFactory.createIcon(PollIcons.Default),
                contentDescription = "",
                null,
                // The ARGB int goes into the upper 32 bits of the color value
                tint = Color(Themer.getTextColor().toULong() shl 32),
                composer,
                48,
                4
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
