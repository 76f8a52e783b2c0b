package com.prirero.android.ui.livestream.model

/** A slide of a slideshow as shown over the stream: its document, its index and its image's url. */
data class UISlide(
    val slideshowDocId: String,
    val slideIndex: Int,
    val url: String
)
