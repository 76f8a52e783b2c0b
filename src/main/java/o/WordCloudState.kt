/*
 * Holds an enabled flag, an image count, a list of WordCloudEntry values and a list of strings;
 * toString prints them in declaration order under fixed labels.
 */
package o

import com.prirero.android.ui.livestream.model.WordCloudEntry

public data class WordCloudState(val enabled: Boolean, val images: Int, val topOnly: List<WordCloudEntry>, val cols: List<String>) {

  public override fun toString(): String {
    return "StreamsKt(effectTypeIsVoIP=" + enabled +
      ", native_onBookmarkMouseUpEvent=" + images +
      ", findIgnoreUnknownProperties=" + topOnly +
      ", ProtoBufTypeBuilder=" + cols + ")";
  }
}
