package o

import com.prirero.android.ui.livestream.model.PollAnswer

class SelectPollAnswer(
    private val multiple: Boolean,
    private val unlimited: Boolean,
    private val selected: MutableList<String>,
    private val page: ComposeState,
    private val answer: PollAnswer
) : () -> Unit {
    /**
     * Changes the shared list in place. In multiple mode an id is added only when it is absent, so
     * ids stay unique.
     */
    override fun invoke() {
        if (this.multiple) {
            // A selected answer is removed; another one is added while the limit allows it
            if (!this.selected.remove(this.answer.id) && (this.unlimited || this.selected.size < this.page.limit)) {
                this.selected.add(this.answer.id)
            }
            return
        }

        // Single choice replaces any previous selection with this answer.
        this.selected.clear()
        this.selected.add(this.answer.id)
    }
}
