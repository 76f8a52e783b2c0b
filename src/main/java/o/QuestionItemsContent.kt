/*
 * Builds the questions header from screenState and flag, then makes a second call tinted with the
 * color at index 1 of questions. When invoked masked by 81 equals 16 and printStackTrace returns
 * true, both calls are skipped and only getCallingPid runs.
 */
package o

internal class QuestionItemsContent(private val screenState: QnAScreenState,

    private val flag: Boolean,

    private val `$changed`: Int,

    private val questionsState: QuestionsState) : Function3<NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221, collectInitialPrefetchPositions, Int, Unit> {
    public override fun invoke(`$this$items`: NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221, composer: collectInitialPrefetchPositions, invoked: Int) {
        if ((invoked and 81) == 16 && composer.printStackTrace()) {
            composer.getCallingPid();
        } else {
            // Moves bits 1 to 3 of changed up to bits 4 to 6 and bits 7 to 9 down to bits 1 to 3,
            // e.g. 6 becomes 48.
            QnAScreen.QuestionsHeader(screenState, flag, composer, ((`$changed` shr 6) and 14) or ((`$changed` shl 3) and 112));
            native_signaturesAllowAnnotationModification.effectTypeIsVoIP(null, questionsState.questions[1].color, 0.0F, 0.0F, composer, 0, 13);
        }
    }
}
