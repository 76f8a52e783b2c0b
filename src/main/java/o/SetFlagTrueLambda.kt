package o

class SetFlagTrueLambda(private val showSortMenu: ba<Boolean>) : Function0<Unit> {
    /**
     * Writes true to showSortMenu; calling it again while already true changes nothing.
     */
    public override fun invoke() {
        showSortMenu.findIgnoreUnknownProperties(true);
    }
}
