/*
 * Sends a question through the model and allows at most two per minute unless unlimitedQuestions
 * is set. The count and the last-send time are kept on the shared model.
 */
package o

class RateLimitedSendTask(
    private val format: LiveStreamModel,
    private val message: String,
    private val force: Boolean,
) {

    suspend fun execute() {
        if (format.unlimitedQuestions.not()) {
            // At most two questions within a minute
            if (System.currentTimeMillis() - format.lastQuestionTime >= 60_000) {
                format.questionCount = 0
            }
            // After the reset above, the repeated elapsed check adds nothing new, so questionCount
            // decides the outcome.
            if (format.questionCount < 2 || System.currentTimeMillis() - format.lastQuestionTime >= 60_000) {
                format.questionCount++
                format.lastQuestionTime = System.currentTimeMillis()
                format.postQuestion(message, force, false)
            } else {
                val currentList = format.questionMessages.currentMessages()
                // Example: if the last question went out 45,000 ms ago, (60,000 − 45,000) / 1000 =
                // 15 replaces {0}.
                format.questionMessages.submitMessages(currentList + InfoMessage(format.translations.translate("qna.input.qna_limit").replace(
                    "{0}",
                    (((60_000 - (System.currentTimeMillis() - format.lastQuestionTime)) / 1000)).toString()
                )))
            }
        } else {
            // With no limit, neither questionCount nor lastQuestionTime is touched.
            format.submitQuestion(message, force)
        }
    }
}
