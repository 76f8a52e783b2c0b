/*
 * Re-invokes the poll content composable with the same page, strings, style and questions while it
 * rewrites the caller's change flags.
 */
package o

class PollRenderLambda(
    private val page: ComposeState,
    private val strings: StringResources,
    private val style: PollStyle,
    private val questions: List<String>,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(Composer: Composer, int: Int) {
        // Carries the caller's change flags into the restarted call
        val flags = this.changed or 0x1
        // The two masks pick alternating bits. For example, changed 0x4 gives flags 5, same 0 and
        // different 4.
        val same = 0x12492492 and flags
        val different = 0x24924924 and flags
        // With changed 0x4 the final value is (5 and 0xc9249249) or (4 shr 1), so 1 or 2, giving
        // 3.
        PollComposables.pollContent(
            this.page,
            this.strings,
            this.style,
            this.questions,
            Composer,
            (flags and 0xc9249249.toInt()) or ((different shr 1) or same) or ((same shl 1) and different)
        )
    }
}
