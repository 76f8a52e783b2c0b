/*
 * Shows Q&A questions in a RecyclerView fed through an AsyncListDiffer. Callers submit new lists
 * to differ, which works out the changes off the main thread and then updates the rows. Rows are
 * matched by question id and rebound when any field differs.
 */
package com.prirero.android.ui.virtualsessions.qna

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowQnaBinding
import com.prirero.android.ui.livestream.model.Question
import common.TrHelper
import o.AvatarColors

/** The Q&A rows: the asker's avatar and name (anonymous when none) and the question. */
class QnaAdapter : RecyclerView.Adapter<QnaAdapter.Holder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Question>() {
        override fun areItemsTheSame(oldItem: Question, newItem: Question) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Question, newItem: Question) = oldItem == newItem
    })

    class Holder(val binding: RowQnaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RowQnaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Counts the differ's current list, the same list onBindViewHolder reads, so a submitted list
     * that is still being diffed is not counted yet.
     */
    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val question = differ.currentList[position]
        with(holder.binding) {
            // The avatar background is worked out from the whole question.
            participantImage.background = AvatarColors.avatarFor(question)
            participantName.text = question.participant ?: TrHelper.shared.translate("qna.input.anonymous")
            questionText.text = question.question
        }
    }
}
