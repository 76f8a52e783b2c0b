/*
 * Describes one poll execution as Jackson maps it from `_id` and snake_case keys: its ids,
 * question, answer choices as `PollAnswer` items and recipient count.
 */
package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.ui.livestream.model.PollAnswer

data class PollExecution(
    @JsonProperty("_id") val id: String,
    @JsonProperty("poll_id") val pollId: String,
    @JsonProperty("parent_doc_id") val parentDocId: String,
    @JsonProperty("question") val question: String,
    @JsonProperty("answers") val answers: List<PollAnswer>,
    @JsonProperty("recipients_count") val recipientsCount: Int
)
