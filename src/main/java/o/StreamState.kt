package o

/** How the live stream screen shows the stream: not at all, in the app's player, or at a third party. */
sealed interface StreamState {
    object None : StreamState

    data class Native(val url: String) : StreamState

    /** A stream the app cannot play; isEmbedded tells whether it is shown inside the page. */
    data class ThirdParty(val url: String?, val isEmbedded: Boolean) : StreamState
}
