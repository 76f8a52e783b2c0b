/*
 * Renders one list row for a question. It reads the item at the given index and flags it by
 * whether its id appears in selectedIds. It then passes the captured text, enabled flags and
 * callbacks to QuestionList.questionItem and draws a separator under the row. invoke only forwards
 * to content. Before drawing, change flags for the scope and index are merged into the incoming
 * value so the row can be skipped when nothing changed.
 */
package o

import com.prirero.android.ui.livestream.model.Question

class QuestionItemContent(
    private val items: List<Any?>,
    private val selectedIds: List<Any?>,
    private val text: String,
    private val primaryEnabled: Boolean,
    private val secondaryEnabled: Boolean,
    private val primaryCallback: Function1<Any?, Unit>?,
    private val secondaryCallback: Function1<Any?, Unit>?,
    private val changedBits: Int,
    private val extraChangedBits: Int,
    private val builder: Ai2ComponentBuilder
) : Function4<ListItemScope, Int, ComposerHandle, Int, Unit> {

    override operator fun invoke(
        scope: ListItemScope,
        i: Int,
        composer: ComposerHandle,
        changed: Int
    ) {
        content(scope, i, composer, changed)
    }

    fun content(
        scope: ListItemScope,
        i: Int,
        composer: ComposerHandle,
        changed: Int
    ) {
        val dirty1 = if ((changed and 0xe) == 0) changed or
            (if (composer.hasChanged(scope)) 4 else 2) else changed

        val dirty2 = if ((changed and 0x70) == 0) dirty1 or
            (if (composer.hasIntChanged(i)) 32 else 16) else dirty1

        // Skip when neither the scope nor the index changed
        if ((dirty2 and 0x2db) == 146 && composer.canSkip()) {
            // For example, changed = 0x80 with the scope and index both unchanged gives dirty2 =
            // 0x80 or 2 or 16 = 146, which still equals 146 after masking with 0x2db, so the row
            // is skipped.
            composer.skipRemaining()
            return
        }

        // Throws if i is out of range or if the element is not a Question.
        val item = items[i] as Question
        val isLast = selectedIds.contains(item.id)
        val insert = ListItemScope.withModifier(scope, ComposeModifier.Default)

        // Moves the captured change flags into the item's parameter slots
        val shifted = changedBits shl 6
        // Each term lifts one group of captured bits into a new position; for example, a
        // changedBits bit at 0x10000 lands at 0x400 through the shr 6 term.
        val itemChanged = ((extraChangedBits shl 21) and 0x1c00000) or
            ((changedBits shr 6) and 0x1c00) or
            ((changedBits shr 9) and 0x380000) or
            (0xe000000 and shifted) or
            (shifted and 0x70000000)

        QuestionList.questionItem(
            item,
            isLast,
            false,
            text,
            insert,
            null,
            primaryEnabled,
            secondaryEnabled,
            primaryCallback,
            secondaryCallback,
            false,
            composer,
            itemChanged,
            0,
            1060
        )

        // builder.components must hold at least two entries.
        Separator.draw(
            null,
            builder.components[1].value,
            DensityUnits.of(0.5f),
            0.0f,
            composer,
            384,
            9
        )
    }
}
