/*
 * Runs the wrapped callback when invoked and does nothing if it is null.
 */
package ui

import kotlin.jvm.internal.Lambda

class InvokeOptionalAction(
    private val block: (() -> Unit)?

) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        this.block?.invoke()
    }
}
