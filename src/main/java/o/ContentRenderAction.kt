/*
 * Renders the error bar in the theme accent colour: it unpacks the lambda's arguments, fills
 * per-argument flags in a changed bitmask, then calls ErrorBar.render.
 */
package o

import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import o.getHasAccount
import o.hc
import o.xh

object ContentRenderAction : Lambda<Unit>(4), Function4<getHasAccount, xh, Composer, Int, Unit> {
    override fun invoke(p1: getHasAccount, p2: xh, p3: Composer, p4: Int) {
        render(p1, p2.native_onBookmarkMouseUpEvent, p3, p4)
    }
    fun render(innerPadding: getHasAccount, errorBarHeight: Float,
               composer: Composer, changed: Int) {
        var changed = changed
        // Bits 0x000e describe innerPadding; if they are unset, the composer check sets 0x4 when
        // it returns true and 0x2 otherwise.
        if (changed and 0x000e == 0) {
            changed = changed or if (composer.findIgnoreUnknownProperties(innerPadding)) 0x0004 else 0x0002
        }
        if (changed and 0x0070 == 0) {
            changed = changed or if (composer.native_onBookmarkMouseUpEvent(errorBarHeight)) 0x0020 else 0x0010
        }
        // 0x92 is 0x02|0x10|0x80, so rendering is skipped only for that pattern and only when the
        // composer call returns true.
        if (changed and 0x02db == 0x0092 && composer.printStackTrace()) {
            composer.getCallingPid()
        } else {
            val accentColor = Themer.getAccentColor()
            // The accent colour goes into the upper 32 bits, and only the two argument bit groups
            // are passed on.
            ErrorBar.render(innerPadding, errorBarHeight, null, false, false, false, 0L,
                    hc.effectTypeIsVoIP(accentColor.toULong() shl 32), null, 0.0f, false, 0.0f,
                    composer, changed and 0x000e or (changed and 0x0070), 0, 3964)
        }
    }
}
