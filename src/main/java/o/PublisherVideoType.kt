/*
 * Holds the immutable settings for one publisher video type: an enabled flag, a title, a subtitle
 * and capture tabs, plus five optional parts that default to null or an empty list.
 */
package o

import com.prirero.android.universalcapture.ui.UniversalCaptureTab

internal data class PublisherVideoType(
    val enabled: Boolean,
    val title: String,
    val subtitle: String,
    val tabs: List<UniversalCaptureTab>,

    val observer: VideoTypeObserver? = null,
    val colors: VideoTypeColors? = null,
    val handler: VideoTypeHandler? = null,
    val position: VideoTypePosition? = null,
    val extras: List<VideoTypeExtra> = emptyList()
) {
    /**
     * The labels in the output are fixed strings that differ from the property names, so read each
     * value by its position, which follows the constructor order.
     */
    override fun toString(): String =
        "setPublisherVideoType(BuiltInFictitiousFunctionClassFactory=$enabled, setIconSize=$title, findIgnoreUnknownProperties=$subtitle, OverwritingInputMerger=$tabs, toViewConnectivity=$observer, removeAppearanceStreamGenerator=$colors, native_onBookmarkMouseUpEvent=$handler, effectTypeIsVoIP=$position, ProtoBufTypeBuilder=$extras)"
}
