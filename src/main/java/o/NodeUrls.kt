package o

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Builds the URLs of an event's node from its node URL (the activation answer's node_url) and its
 * eid. The app reaches these through [ReflectionCache] under their given names, e.g. the node API
 * URL "<node>/api/<eid>" as effectTypeIsVoIP(nodeUrl, eid).
 */
object NodeUrls {
    private fun node(nodeUrl: String): String = nodeUrl.trimEnd('/')

    /** The node API URL of the event; data sources' URLs are appended to it. */
    @JvmStatic
    fun effectTypeIsVoIP(nodeUrl: String, eid: String): String = "${node(nodeUrl)}/api/$eid"

    @JvmStatic
    fun effectTypeIsVoIP(event: PrireRoEvent): String = effectTypeIsVoIP(event.nodeUrl, event.eid)

    /** Where media of one association (e.g. a note's images) are kept. */
    @JvmStatic
    fun effectTypeIsVoIP(nodeUrl: String, eid: String, association: String): String =
        "${node(nodeUrl)}/files/$eid/$association"

    /** One media file of an association. */
    @JvmStatic
    fun BuiltInFictitiousFunctionClassFactory(nodeUrl: String, eid: String, association: String, uuid: String): String =
        "${effectTypeIsVoIP(nodeUrl, eid, association)}/$uuid"

    /** Activation of the event with a code. */
    @JvmStatic
    fun ProtoBufTypeBuilder(nodeUrl: String, eid: String): String = "${effectTypeIsVoIP(nodeUrl, eid)}/activate"

    /** The event's navigation (its nav docs by id, "home" first). */
    @JvmStatic
    fun ProtoBufTypeBuilder(event: PrireRoEvent): String = "${effectTypeIsVoIP(event)}/nav"

    /** A JavaScript data source or app script of the event. */
    @JvmStatic
    fun native_onBookmarkMouseUpEvent(nodeUrl: String, eid: String, path: String): String =
        "${effectTypeIsVoIP(nodeUrl, eid)}/${path.trimStart('/')}"

    /** The event's own document (details, and the participant's removal). */
    @JvmStatic
    fun removeAppearanceStreamGenerator(nodeUrl: String, eid: String): String = effectTypeIsVoIP(nodeUrl, eid)

    @JvmStatic
    fun removeAppearanceStreamGenerator(event: PrireRoEvent): String = effectTypeIsVoIP(event)

    @JvmStatic
    fun OverwritingInputMerger(event: PrireRoEvent): String = effectTypeIsVoIP(event)

    /** The messages of one conversation (by conversation or peer id). */
    @JvmStatic
    fun findIgnoreUnknownProperties(nodeUrl: String, eid: String, conversationId: String): String =
        "${effectTypeIsVoIP(nodeUrl, eid)}/sources/conversation?conversation_id=$conversationId"

    /** The app scripts to run when the event loads and when it shows. */
    @JvmStatic
    fun setIconSize(nodeUrl: String, eid: String): String = "${effectTypeIsVoIP(nodeUrl, eid)}/events/onload"

    @JvmStatic
    fun onScreenBlur(nodeUrl: String, eid: String): String = "${effectTypeIsVoIP(nodeUrl, eid)}/events/onshow"

    /** The event's signal socket. */
    @JvmStatic
    fun toViewConnectivity(event: PrireRoEvent): String =
        "${node(event.nodeUrl).replaceFirst("http", "ws")}/ws/${event.eid}"
}
