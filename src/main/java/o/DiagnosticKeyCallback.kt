/*
 * Adapts a callback that takes a diagnostics key into a no-argument function that passes the
 * entry's key each time it is invoked.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class DiagnosticKeyCallback(
    private val callback: (DiagnosticsKey) -> Unit,
    private val wrapper: DiagnosticsMenu.Entry,
) : () -> Unit {
    override fun invoke() {
        callback(wrapper.key)
    }
}
