/*
 * Binds one fixed string to a callback so it can run without arguments.
 */
package ui

import kotlin.jvm.internal.Lambda

class SelectOptionAction(
    private val function: (String) -> Unit,
    private val text: String) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        this.function.invoke(this.text)
    }
}
