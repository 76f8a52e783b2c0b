/*
 * Draws the close drawable labelled "close", tinted with the first item's color from
 * questionsState; when invoked masked by 11 equals 2 and printStackTrace returns true, only
 * getCallingPid runs.
 */
package o

internal class CloseIconLambda(private val questionsState: QuestionsState) : Function2<collectInitialPrefetchPositions, Int, Unit> {
    public override fun invoke(composer: collectInitialPrefetchPositions, invoked: Int) {
        if ((invoked and 11) == 2 && composer.printStackTrace()) {
            composer.getCallingPid();
        } else {
            processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(setInlineLabelResource.effectTypeIsVoIP(com.prirero.android.R.drawable.close, composer, 0), "close", null, questionsState.items[0].color, composer, 56, 4);
        }
    }
}
