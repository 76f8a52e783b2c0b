/*
 * Holds the question panel's flags, optional current question, pending and answered lists, tags,
 * and event and session ids.
 */
package o

import com.prirero.android.ui.livestream.model.Question

internal data class QuestionsState(
    val isOpen: Boolean,
    val isAnswered: Boolean,
    val isHidden: Boolean,
    val question: Question?,
    val pendingQuestions: List<Question>,
    val answeredQuestions: List<Question>,
    val tags: List<String>,
    val eventId: String,
    val sessionId: String
)
