package o

/** What a [PlayerView] tells its screen: its controls shown or hidden, and its buttons pressed. */
interface PlayerViewListener {
    fun onVisibilityChange(visible: Boolean) {}

    fun onShow() {}

    fun onHide() {}

    /** The subtitles button; screens that name it onSubtitlesClicked get it there. */
    fun onSubtitlesButtonClicked() = onSubtitlesClicked()

    fun onSubtitlesClicked() {}
}
