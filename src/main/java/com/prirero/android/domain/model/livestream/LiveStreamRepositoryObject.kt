package com.prirero.android.domain.model.livestream

import com.prirero.android.ui.livestream.model.UISlide
import com.prirero.android.ui.virtualsessions.model.Poll

/** What the live stream repository holds for one stream: the stream, its current poll and slide. */
data class LiveStreamRepositoryObject(
    val liveStreamId: String? = null,
    val stream: LiveStream? = null,
    val poll: Poll? = null,
    val slide: UISlide? = null,
    val hardRelease: Boolean? = null,
    val hasLoadedInitialState: Boolean = false,
    val receivedInitialId3Live: Boolean = false
)
