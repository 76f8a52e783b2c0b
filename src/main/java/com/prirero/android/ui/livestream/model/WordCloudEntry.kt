package com.prirero.android.ui.livestream.model

/** One word of a word-cloud poll and how many times it was submitted. */
data class WordCloudEntry(val text: String, val votes: Int)
