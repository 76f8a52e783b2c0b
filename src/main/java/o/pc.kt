/*
 * An Android view that holds a replaceable content lambda. setContent stores it, makes
 * BuiltInFictitiousFunctionClassFactory return true and calls ProtoBufTypeBuilder when the view is
 * attached. The native_onBookmarkMouseUpEvent override starts a group keyed 420213850, runs the
 * content, and registers a restart that calls the override again with adjusted flags.
 */
package o

import android.content.Context
import android.util.AttributeSet

public class pc @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : of(context, attrs, defStyleAttr) {

    private var effectTypeIsVoIP: Boolean = false

    private val native_onBookmarkMouseUpEvent: ba<((collectInitialPrefetchPositions, Int) -> Unit)?> = d8.effectTypeIsVoIP(null)

    override fun native_onBookmarkMouseUpEvent(composer: collectInitialPrefetchPositions, changed: Int) {
        val restartComposer = composer.effectTypeIsVoIP(420213850)
        // Does nothing while no content has been set.
        native_onBookmarkMouseUpEvent.effectTypeIsVoIP()?.invoke(restartComposer, 0)
        restartComposer.removeAppearanceStreamGenerator()?.effectTypeIsVoIP { nextComposer, _ ->
            val flags = changed or 1
            // For example, changed 6 gives flags 7, lowBits 2 and highBits 4, and 7 is passed on;
            // changed 4 gives 3.
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            // Swaps each pair of changed bits while keeping the remaining flag bits
            this.native_onBookmarkMouseUpEvent(
                nextComposer,
                (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
            )
        }
    }

    override fun BuiltInFictitiousFunctionClassFactory(): Boolean = effectTypeIsVoIP

    public fun setContent(content: (collectInitialPrefetchPositions, Int) -> Unit) {
        effectTypeIsVoIP = true
        native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties(content)
        if (this.isAttachedToWindow) this.ProtoBufTypeBuilder()
    }

    override fun getAccessibilityClassName(): CharSequence = javaClass.name
}
