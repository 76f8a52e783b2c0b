/*
 * Holds display state for a home feed screen, including a navigation-bar action. Apart from label
 * and isPinned, which are var, changes are made through copies. withComposePostAction fills the
 * action from a block's embedded data.
 */
package o

import com.prirero.android.homefeed.EmptyState
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.ConfigBlockInfo

data class HomeFeedState(
    val sections: List<Section>? = null,
    var label: String? = null,
    val showHeader: Boolean = false,
    val showFooter: Boolean = false,
    var isPinned: Boolean = false,
    val subtitle: String? = null,
    val path: String? = null,
    val title: String? = null,
    val isEnabled: Boolean,
    val tags: List<Tag> = emptyList(),
    val excludedKeys: List<String> = emptyList(),
    val action: NavigationBarAction? = null,
    val emptyState: EmptyState? = null
) {
    /**
     * Returns a copy whose [action] is the compose-post action of [blockInfo],
     * or this state if [blockInfo] has no such action.
     */
    fun withComposePostAction(blockInfo: BlockInfo<*, *>?): HomeFeedState {
        // A null block, or a block that is not a ConfigBlockInfo, leaves the state as it is.
        blockInfo ?: return this
        var _action: NavigationBarAction? = null
        if (blockInfo is ConfigBlockInfo) {
            // This takes the first action whose path equals this string exactly. Null embedded
            // data or a null action list gives null.
            _action = blockInfo.embeddedBlockData?.actions?.firstOrNull {
                it.path == "actions/compose-post"
            }
        }
        // When nothing matches, the same instance is returned, so an existing action is never
        // cleared.
        if (_action != null) {
            return copy(action = _action)
        }
        return this
    }

    /**
     * Prints every property in constructor order under fixed labels.
     */
    override fun toString(): String =
        "ByteValue(ProtoBufTypeBuilder=$sections, toViewConnectivity=$label, onScreenBlur=$showHeader, " +
            "removeAppearanceStreamGenerator=$showFooter, setCurrentDocument=$isPinned, setIconSize=$subtitle, " +
            "findIgnoreUnknownProperties=$path, OverwritingInputMerger=$title, scheduleImpl=$isEnabled, " +
            "accessconstructMessage=$tags, native_onBookmarkMouseUpEvent=$excludedKeys, " +
            "effectTypeIsVoIP=$action, BuiltInFictitiousFunctionClassFactory=$emptyState)"
}
