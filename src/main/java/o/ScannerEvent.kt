package o

/**
 * What the scanner screen tells its view model.
 */
sealed class ScannerEvent {
    /** A page was selected; the index is into the state's screens. */
    data class SelectScreen(val selected: Int) : ScannerEvent()

    /** The camera read a code. */
    data class Scan(val data: String) : ScannerEvent()

    object ContentExpanded : ScannerEvent()
    object ContentCollapsed : ScannerEvent()
    object ContentDismissed : ScannerEvent()
}
