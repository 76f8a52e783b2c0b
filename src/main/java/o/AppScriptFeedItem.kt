/*
 * Bundles a list of Entry pairs, each an optional name with optional AppScriptInfo, plus an
 * optional logo URL and a title into a feed item whose id is also its key.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * id defaults to a new random UUID string, so two items built without one almost never compare
 * equal, even with identical content.
 */
public data class AppScriptFeedItem(
  val entries: List<Entry> = emptyList(),
  private val miniLogoUrl: String? = null,
  var title: String = "",
  val id: String = UUID.randomUUID().toString()
) : FeedItemBase(id) {

  public fun logoUrl(): String? {
    return miniLogoUrl;
  }

  public override fun key(): String {
    return id;
  }

  public override fun toString(): String {
    return "StreamFlowcollect1(ProtoBufTypeBuilder=" + entries +
      ", findIgnoreUnknownProperties=" + miniLogoUrl +
      ", BuiltInFictitiousFunctionClassFactory=" + title +
      ", native_onBookmarkMouseUpEvent=" + id + ")";
  }

  public data class Entry(val name: String? = null, val info: AppScriptInfo? = null) {

    public override fun toString(): String {
      return "effectTypeIsVoIP(findIgnoreUnknownProperties=" + name + ", effectTypeIsVoIP=" + info + ")";
    }
  }
}
