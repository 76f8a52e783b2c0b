package o

import androidx.compose.runtime.Composer
internal fun render(
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
) {
    // restart group keyed for this function
    val restartComposer = composer.startRestartGroup(-1322912246)
    // With the bits under 0xe all clear, dirty becomes 4 when changed(content) returns
    // true, else 2.
    val dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.changed(content)) 4 else 2) or changed
    } else {
        changed
    }
    // skip the content when nothing changed and skipping is allowed
    if ((dirty and 0xb) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        content(restartComposer, dirty and 0xe)
    }
    // A null result means no re-run is set up.
    val endRestartGroup = restartComposer.endRestartGroup() ?: return
    endRestartGroup.updateScope { nextComposer: Composer, _: Int ->
        // re-run with the forced bit set, carrying the parameter flags over
        val forced = changed or 0x1
        val lowBits = 0x12492492 and forced
        val highBits = 0x24924924 and forced
        // Example: changed=4 gives forced=5, lowBits=0, highBits=4, so the call receives 1 | 2 | 0
        // = 3.
        render(
            content,
            nextComposer,
            (forced and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
        )
    }
}
