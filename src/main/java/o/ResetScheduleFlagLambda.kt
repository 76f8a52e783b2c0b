/*
 * On each call, passes false to findIgnoreUnknownProperties on screenState.panelVisible.
 */
package o

internal class ResetScheduleFlagLambda(private val screenState: QnAScreenState) : Function0<Unit> {
    public override fun invoke() {
        screenState.panelVisible.findIgnoreUnknownProperties(false);
    }
}
