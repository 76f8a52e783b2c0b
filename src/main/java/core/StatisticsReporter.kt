package core

/** A screen that reports its player's statistics (the player's listeners get them). */
interface StatisticsReporter {
    fun sendStatistics(
        sessionId: String,
        playlistId: String?,
        uri: String?,
        type: String?,
        codec: String?,
        resolution: String,
        bitrate: Int,
        bufferCount: Int,
        bufferDuration: Int,
        currentPosition: Long,
        playlistUri: String,
    )
}
