/*
 * Runs a composable lambda inside a Compose restart group and skips it when its change bits show
 * it unchanged. It also registers itself so the runtime can re-run it with the same arguments.
 */
package o

import androidx.compose.runtime.Composer
import com.prirero.android.fragments.NavFragment

fun updateScope(
    navFragment: NavFragment<*, *>,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    val restartGroup = composer.startRestartGroup(-1985516685)

    // Bits 4–6 hold the content argument's state; when zero (uncertain), the slot table decides:
    // 0b100000 marks changed, 0b10000 same.
    val realChanged = if (changed and 0b1110000 == 0) {
        changed or if (restartGroup.changed(content)) 0b100000 else 0b10000
    } else {
        changed
    }
    // Skips only when content is known unchanged, bit 0 is clear, and the composer allows
    // skipping.
    if ((realChanged and 0b1010001) != 0b10000 || !restartGroup.skipping) {
        content(
            restartGroup,
            (realChanged shr 3) and 0b1110
        )
    } else {
        restartGroup.skipToGroupEnd()
    }
    // A null scope means no restart is possible, so nothing is registered.
    val rcc = restartGroup.endRestartGroup() ?: return
    rcc.updateScope { composer2, changed2 ->
        // Remaps the per-parameter change bits before re-running this function
        val flags = changed or 1
        val lowBits = 0x12492492 and flags
        val highBits = 0x24924924 and flags
        updateScope(
            navFragment,
            content,
            composer2,
            (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
        )
    }
}
