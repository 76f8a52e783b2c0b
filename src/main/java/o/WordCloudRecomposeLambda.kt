/*
 * Restart lambda that calls WordCloudSection again with the stored page and palette when
 * recomposition reruns it.
 */
package o

class WordCloudRecomposeLambda : Function2<UiComposer, Int, Unit> {

    private val page: WordCloudState
    private val effect: PaletteColors
    private val changed: Int

    constructor(page: WordCloudState, effect: PaletteColors, changed: Int) {
        this.page = page
        this.effect = effect
        this.changed = changed
    }

    override fun invoke(positions: UiComposer, number: Int) {
        // Recomputes the changed-parameter flags for the restarted call
        val flags = changed or 1
        // For changed = 4 the flags are 5; bit 2 falls in high and moves down to bit 1, giving 1
        // or 2 = 3.
        val low = 0x12492492 and flags
        val high = 0x24924924 and flags
        WordCloudComposables.WordCloudSection(
            page,
            effect,
            positions,
            (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
        )
    }
}
