/*
 * Session group list item. Its id defaults to a fresh random UUID string, so two items built with
 * the same fields but no id are not equal.
 */
package o

import java.util.UUID

data class SessionGroupItem(
    val title: String?,
    val selected: Boolean = true,
    val subtitle: String?,
    val rating: Float? = null,
    val thumbnailUrl: String?,
    val url: String?,
    val items: List<SessionItem> = listOf(),
    override val id: String = UUID.randomUUID().toString()
) : BaseItem(id = id) {

    /**
     * Joins every property, each behind a fixed label, in declaration order.
     */
    override fun toString(): String =
        "NullableLazyValue(ProtoBufTypeBuilder=" + title + ", onScreenBlur=" + selected +
            ", effectTypeIsVoIP=" + subtitle + ", BuiltInFictitiousFunctionClassFactory=" + rating +
            ", setIconSize=" + thumbnailUrl + ", OverwritingInputMerger=" + url +
            ", native_onBookmarkMouseUpEvent=" + items + ", findIgnoreUnknownProperties=" + id + ")"
}
