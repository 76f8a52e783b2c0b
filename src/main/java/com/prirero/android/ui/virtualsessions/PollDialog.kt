package com.prirero.android.ui.virtualsessions

import android.content.Context
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.PollResults

/**
 * The poll running in a virtual session: its question and answers; a tap sends the answer, and
 * the votes and results show as counts beside the answers.
 */
class PollDialog(private val context: Context) {

    private var dialog: AlertDialog? = null
    private var poll: Poll? = null
    private val rows = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)

    fun showPoll(viewModel: VirtualSessionViewModel, poll: Poll) {
        val execution = poll.pollExecution ?: return
        this.poll = poll
        showCounts(poll.results)
        val shown = dialog ?: AlertDialog.Builder(context)
            .setAdapter(rows) { _, which ->
                this.poll?.pollExecution?.answers?.getOrNull(which)?.let { viewModel.answerPoll(listOf(it.id)) }
            }
            .create()
            .also { dialog = it }
        shown.setTitle(execution.question)
        if (!shown.isShowing) shown.show()
    }

    fun updateVotes(votes: Map<String, Int>) = showCounts(votes)

    fun showResults(results: PollResults) = showCounts(results.results)

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    // Each answer's text, with its count when there is one: "Yes (3)".
    private fun showCounts(counts: Map<String, Int>?) {
        val answers = poll?.pollExecution?.answers ?: return
        rows.clear()
        rows.addAll(answers.map { answer -> counts?.get(answer.id)?.let { "${answer.text} ($it)" } ?: answer.text })
    }
}
