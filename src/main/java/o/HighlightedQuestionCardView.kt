/*
 * Shows a highlighted question as a card that animates between two states: expanded, with the
 * asker's avatar, name and question, or collapsed to its content width, with only the
 * answering-now label. Taps on the card or its expand control call updateExpanded with no
 * argument, which toggles the state. setQuestion fills in the content and always forces the
 * expanded state.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prirero.android.R
import com.prirero.android.databinding.ViewHighlightedQuestionCardBinding
import com.prirero.android.ui.livestream.model.Question
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import common.ServiceLocator
import o.AvatarColors
class HighlightedQuestionCardView : FrameLayout {

    val binding: ViewHighlightedQuestionCardBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttrs: Int
    ) : super(context, attrs, defStyleAttrs) {
        // Inflated without a parent, so the layout file's root layout params are ignored and the
        // params passed to addView below apply instead.
        binding = ViewHighlightedQuestionCardBinding
                .bind(LayoutInflater.from(context).inflate(R.layout.view_highlighted_question_card, null, false))

        binding.answeringNowText.text = ServiceLocator.getTranslator().translate("qna.answering_now")
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            // Centering keeps the card in the middle when collapsing shrinks its width to wrap its
            // content.
            gravity = Gravity.CENTER_HORIZONTAL
        }
        addView(binding.root, layoutParams)

        binding.root.setOnClickListener { updateExpanded(null) }
        binding.expand.setOnClickListener { updateExpanded(null) }
    }

    // `expanded = null` follows `binding.expand.isSelected` (selected means collapsed), otherwise forces `expanded`
    private fun updateExpanded(expanded: Boolean?) {
        // With null, the selected flag is read as the current collapsed state, so the card flips.
        // For example, isSelected true gives isExpanded true, and the last step then clears the
        // flag.
        val isExpanded = expanded ?: binding.expand.isSelected

        // configure transition
        val transition = TransitionSet().apply {
            addTransition(ChangeBounds().apply { addTarget(binding.root) })
            addTransition(ChangeBounds().apply { addTarget(this@HighlightedQuestionCardView) })
            addTransition(
                AutoTransition().apply {
                    addTarget(binding.participantImage)
                        .addTarget(binding.participantName)
                        .addTarget(binding.questionText)
                        .addTarget(binding.answeringNowText)
                        .addTarget(binding.expand)
                    setOrdering(0)
                }
            )
            // Ordering 0 runs the child transitions together, so the resize and the content
            // changes play at the same time.
            setOrdering(0)
        }

        // This must come before the view changes below, because it captures the current state so
        // that the changes are animated.
        TransitionManager.beginDelayedTransition(this, transition)

        // change Views
        binding.root.layoutParams.width =
            if (isExpanded) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        binding.participantImage.setVisibleOrGone(isExpanded)
        binding.participantName.setVisibleOrGone(isExpanded)
        binding.questionText.setVisibleOrGone(isExpanded)
        binding.answeringNowText.setVisibleOrGone(!isExpanded)
        binding.expand.isSelected = !isExpanded
    }

    fun setQuestion(question: Question) {
        binding.participantImage.background = AvatarColors.avatarFor(question)
        binding.participantName.text =
            question.participant ?: ServiceLocator.getTranslator().translate("qna.input.anonymous")
        binding.questionText.text = question.question
        updateExpanded(true)
    }
}
