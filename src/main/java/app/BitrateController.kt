package app

import java.util.concurrent.ConcurrentHashMap

/** The live streams the viewer wants in high bitrate, by id. */
object BitrateController {
    private val highBitrateStreams: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @JvmStatic
    fun enableHighBitrate(liveStreamId: String) {
        highBitrateStreams.add(liveStreamId)
    }

    @JvmStatic
    fun disableHighBitrate(liveStreamId: String) {
        highBitrateStreams.remove(liveStreamId)
    }
}
