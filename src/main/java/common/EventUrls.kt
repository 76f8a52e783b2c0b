package common

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * The URLs of an event on its node: its API, its app scripts and the event documents. The app
 * reaches these methods reflectively, by the names its call sites give them.
 */
object EventUrls {

    private fun base(nodeUrl: String?, eid: String?): String = "${nodeUrl.orEmpty().trimEnd('/')}/api/$eid"

    /** The event's API base, to which a data source's URL is appended. */
    @JvmStatic
    fun effectTypeIsVoIP(nodeUrl: String, eid: String): String = base(nodeUrl, eid) + "/"

    /** The URL of an app script (or JavaScript data source) of the event. */
    @JvmStatic
    fun native_onBookmarkMouseUpEvent(nodeUrl: String, eid: String, path: String): String =
        base(nodeUrl, eid) + "/" + path.trimStart('/')

    /** The event's live stream API on its node, which the live stream screen's Q&A keeps. */
    @JvmStatic
    fun native_onBookmarkMouseUpEvent(nodeUrl: String, eid: String): String =
        String.format("%s/api/v1/eid/%s/live-stream", nodeUrl.trimEnd('/'), eid)

    /** The events the app runs once the event is loaded. */
    @JvmStatic
    fun setIconSize(nodeUrl: String, eid: String): String = base(nodeUrl, eid) + "/events/onload"

    /** The events the app runs each time it comes to the front. */
    @JvmStatic
    fun onScreenBlur(nodeUrl: String, eid: String): String = base(nodeUrl, eid) + "/events/onshow"

    /** The event's API URL. */
    @JvmStatic
    fun OverwritingInputMerger(event: PrireRoEvent): String = base(event.nodeUrl, event.eid)

    /** The event's inquiry database URL. */
    @JvmStatic
    fun effectTypeIsVoIP(event: PrireRoEvent): String = "${event.nodeUrl.trimEnd('/')}/dbnode-evinq-${event.eid}"

    /** Called before the event's values are built; nothing needs preparing here. */
    @JvmStatic
    fun removeAppearanceStreamGenerator(event: PrireRoEvent) {
    }

    /** Called after the event's URLs are built; nothing more is needed here. */
    @JvmStatic
    fun native_onBookmarkMouseUpEvent(event: PrireRoEvent) {
    }

    /** Where media of one association (e.g. a note's images) are kept. */
    @JvmStatic
    fun effectTypeIsVoIP(nodeUrl: String, eid: String, association: String): String =
        "${nodeUrl.trimEnd('/')}/files/$eid/$association"

    /** An icon of the event, by its type (ImageLoader's icons keep one file a type). */
    @JvmStatic
    fun ProtoBufTypeBuilder(nodeUrl: String, eid: String, imageType: String): String =
        effectTypeIsVoIP(nodeUrl, eid, imageType)

    /** One media file of an association. */
    @JvmStatic
    fun BuiltInFictitiousFunctionClassFactory(nodeUrl: String, eid: String, association: String, uuid: String): String =
        "${effectTypeIsVoIP(nodeUrl, eid, association)}/$uuid"

    /** Activation of the event with a code. */
    @JvmStatic
    fun ProtoBufTypeBuilder(nodeUrl: String, eid: String): String = base(nodeUrl, eid) + "/activate"

    /** The event's navigation (its nav docs by id, "home" first). */
    @JvmStatic
    fun ProtoBufTypeBuilder(event: PrireRoEvent): String = base(event.nodeUrl, event.eid) + "/nav"

    /** The event's own document (details, and the participant's removal). */
    @JvmStatic
    fun removeAppearanceStreamGenerator(nodeUrl: String, eid: String): String = base(nodeUrl, eid)

    /** The messages of one conversation (by conversation or peer id). */
    @JvmStatic
    fun findIgnoreUnknownProperties(nodeUrl: String, eid: String, conversationId: String): String =
        base(nodeUrl, eid) + "/sources/conversation?conversation_id=" + conversationId

    /** The event's signal socket. */
    @JvmStatic
    fun toViewConnectivity(event: PrireRoEvent): String =
        "${event.nodeUrl.trimEnd('/').replaceFirst("http", "ws")}/ws/${event.eid}"
}
