package o

/**
 * What a diagnostics row hands on (another version's screen: a clicked row, a switched toggle, a
 * dropdown's choice); app.ElementClickedIntent, o.Toolbar and shared.DropdownSelectedIntent.
 */
abstract class DiagnosticsIntent
