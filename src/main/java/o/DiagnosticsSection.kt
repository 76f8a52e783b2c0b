/*
 * Holds a diagnostics header paired with its ordered list of rows.
 */
package o

data class DiagnosticsSection(
    val header: String,
    val rows: List<DiagnosticsRow>
)
