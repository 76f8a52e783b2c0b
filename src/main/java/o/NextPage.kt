/*
 * Immutable value record that bundles an id, tag and label lists, optional scores, PollAnswer
 * entries, a position, a Type and several boolean status flags.
 */
package o

import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.Type

/**
 * As a data class it gets equals, hashCode and copy over all fourteen constructor properties.
 */
data class NextPage(
    val id: String?,
    val tags: List<String>,
    val labels: List<String>,
    val scores: Map<String, Float>?,
    val text: String?,
    val answers: List<PollAnswer>,
    val multiple: Boolean,
    val position: Int,
    val type: Type?,
    val stream: Stream?,
    val owner: PropertySerializer?,
    val visible: Boolean,
    val scheduled: Boolean,
    val closed: Boolean
) {
    /**
     * Replaces the generated toString and prints the fields in declaration order, each under a
     * fixed label that differs from its property name.
     */
    override fun toString(): String =
        "getNextPage(BuiltInFictitiousFunctionClassFactory=$id, r8lambdalFv7snXUTpSTC-Lf8q86qBflY8U=$tags" +
            ", findIgnoreUnknownProperties=$labels, setIconSize=$scores, OverwritingInputMerger=$text" +
            ", native_onBookmarkMouseUpEvent=$answers, removeAppearanceStreamGenerator=$multiple" +
            ", ProtoBufTypeBuilder=$position, updateHead=$type, accessconstructMessage=$stream" +
            ", onScreenBlur=$owner, toViewConnectivity=$visible, scheduleImpl=$scheduled" +
            ", effectTypeIsVoIP=$closed)"
}
