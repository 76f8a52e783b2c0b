/*
 * Semantics block that passes its receiver to TaskDispatcherUtil.dispatch.
 */
package o

internal object AppScriptPanelTapHandler : Function1<SemanticsReceiver, Unit> {
    override fun invoke(p1: SemanticsReceiver) {
        TaskDispatcherUtil.dispatch(p1)
    }
}
