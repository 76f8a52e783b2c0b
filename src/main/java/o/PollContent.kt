/*
 * Formats a millisecond count as a zero-padded hours:minutes:seconds string, and draws a poll's
 * answer list. The list's state comes from the page: whether it has been voted on and whether
 * results are shown decide which of the header, the count and the footer appear. Tapping an answer
 * changes the caller's shared selection list in place.
 */
package o

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.time.Duration.Companion.milliseconds

/**
 * Splits the milliseconds into total hours, minutes and seconds and drops the nanoseconds, so
 * 3725000 gives "01:02:05" and 25 hours gives "25:00:00".
 */
private fun formatDuration(duration: Long): String {
    val hmsFormat = "%02d:%02d:%02d"
    val formattedDuration = duration.milliseconds.toComponents { hours, minutes, seconds, _ ->
        hmsFormat.format(hours, minutes, seconds)
    }
    return formattedDuration
}
@Composable
fun PollAnswers(
    page: PollPage,
    pollActions: PollActions,
    pollState: PollState,
    selectedAnswers: MutableList<String>,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The header appears only after a vote and before results are displayed.
        AnimatedVisibility(visible = page.votedAnswerIds.isNotEmpty() && !page.displaysVoteResults) {
            AnswerHeader(page, pollActions)
        }

        // Weight makes this column fill the height left under the header, so only the answers
        // scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            AnimatedVisibility(visible = page.votedAnswerIds.isEmpty() && !page.displaysVoteResults) {
                PollCount(page)
            }

            // Any count above one means multiple choice, so 2 toggles answers and 1 replaces them.
            val isMultipleChoice = page.answerCount > 1
            Spacer(modifier = Modifier.height(16.dp))
            // The subtitle color reads the first state item, so pollState.items must not be empty
            // when a subtitle is set.
            page.subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = pollState.items[0].color,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            AnimatedVisibility(visible = isMultipleChoice && page.votedAnswerIds.isEmpty()) {
                PollFooter(pollActions, page, pollState)
            }

            for (answer in page.answers) {
                val selected = selectedAnswers.contains(answer.id)
                // A fraction of 0 is used when scores are null or lack this id, and answers stay
                // tappable only before voting and before results are shown.
                PollAnswerItem(
                    answer = answer,
                    fraction = page.scores?.get(answer.id) ?: 0f,
                    selected = selected,
                    locked = page.displaysVoteResults,
                    voted = page.votedAnswerIds.contains(answer.id),
                    enabled = !page.displaysVoteResults && page.votedAnswerIds.isEmpty(),
                    onSelect = {
                        // Multiple choice toggles the answer, single choice replaces the selection
                        if (isMultipleChoice) {
                            // Uses the selected value read when this item was drawn, so an id is
                            // added only when it is absent.
                            if (selected) selectedAnswers.remove(answer.id) else selectedAnswers.add(answer.id)
                        } else {
                            // Clearing first keeps exactly one id in a single-choice selection.
                            selectedAnswers.clear()
                            selectedAnswers.add(answer.id)
                        }
                    },
                    highlighted = isMultipleChoice,
                    animated = page.animatesResults,
                )
                Spacer(modifier = Modifier.size(16.dp))
            }
        }
    }
}
