package o

import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.flow.update

class QuestionUpvoteUpdate(private val viewModel: LiveStreamViewModel, private val isUpvoted: Boolean, private val question: Question?) {

    suspend fun run() {
        // Takes the upvote count from the matching question in the current list, if present
        viewModel.stateFlow.update {
            // A null question clears it from state.
            it.copy(question = question?.let { q -> q.copy(upvotes = it.questions?.find { f -> f.id == q.id }?.upvotes
                    ?: q.upvotes) })
        }

        // Emitted only after the state update above has been applied.
        viewModel.eventFlow.emit(isUpvoted)
    }
}
