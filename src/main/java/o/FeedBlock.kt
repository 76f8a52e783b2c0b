package o

/**
 * One block of the home feed as its data source hands it over: a post (script block) or a video,
 * stream, link, button, spacer, hidden, legacy, draft or unsupported block, by its "type".
 */
sealed class FeedBlock(val data: Map<String, Any?>) {

    fun id(): String = data["id"]?.toString().orEmpty()

    /** The block's elements; a video or stream element carries the url the feed plays. */
    fun elements(): List<Any> = (data["elements"] as? List<*>).orEmpty().mapNotNull { element ->
        val map = element as? Map<*, *> ?: return@mapNotNull null
        when (map["type"]) {
            "video" -> VideoElement(map["url"] as String?)
            "live_stream" -> LiveStreamElement(map["url"] as String?)
            else -> map
        }
    }

    companion object {
        @JvmStatic
        fun from(data: Map<String, Any?>): FeedBlock = when (data["type"]) {
            null, "post", "script" -> ScriptFeedBlock(data)
            "video" -> VideoFeedBlock(data)
            "stream" -> StreamFeedBlock(data)
            "link" -> LinkFeedBlock(data)
            "button" -> ButtonFeedBlock(data)
            "spacer" -> SpacerFeedBlock(data)
            "hidden" -> HiddenFeedBlock(data)
            "legacy" -> LegacyFeedBlock(data)
            "draft" -> DraftFeedBlock(data)
            else -> UnsupportedFeedBlock(data)
        }
    }
}

class ScriptFeedBlock(data: Map<String, Any?>) : FeedBlock(data)
class VideoFeedBlock(data: Map<String, Any?>) : FeedBlock(data)
class StreamFeedBlock(data: Map<String, Any?>) : FeedBlock(data)
class LinkFeedBlock(data: Map<String, Any?>) : FeedBlock(data)
class ButtonFeedBlock(data: Map<String, Any?>) : FeedBlock(data)
class SpacerFeedBlock(data: Map<String, Any?>) : FeedBlock(data)
class HiddenFeedBlock(data: Map<String, Any?>) : FeedBlock(data)
class LegacyFeedBlock(data: Map<String, Any?>) : FeedBlock(data)
class DraftFeedBlock(data: Map<String, Any?>) : FeedBlock(data)
class UnsupportedFeedBlock(data: Map<String, Any?>) : FeedBlock(data)

class VideoElement(val videoUrl: String?)
class LiveStreamElement(val streamUrl: String?)
