package o

class SetFlagFalseLambda(private val showSortMenu: ba<Boolean>) : Function0<Unit> {
    /**
     * Writes false to showSortMenu; calling it again while already false changes nothing.
     */
    public override fun invoke() {
        showSortMenu.findIgnoreUnknownProperties(false);
    }
}
