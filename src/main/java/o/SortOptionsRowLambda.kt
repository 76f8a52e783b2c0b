package o

class SortOptionsRowLambda(private val screenState: QnAScreenState,

    private val flag: Boolean,

    private val `$changed`: Int) : Function2<collectInitialPrefetchPositions, Int, Unit> {
    /**
     * Bit 0 is always set. Example: with $changed 0, dirty is 1, both masks give 0, and
     * QuestionsHeader receives 1.
     */
    public override fun invoke(composer: collectInitialPrefetchPositions, invoked: Int) {
        // Forces the changed bit and re-packs the parameter flags for the restarted call
        val dirty = `$changed` or 1;
        val dirtyLow = 0x12492492 and dirty;
        val dirtyHigh = 0x24924924 and dirty;
        QnAScreen.QuestionsHeader(screenState, flag, composer, (dirty and 0xc9249249.toInt()) or ((dirtyHigh shr 1) or dirtyLow) or ((dirtyLow shl 1) and dirtyHigh));
    }
}
