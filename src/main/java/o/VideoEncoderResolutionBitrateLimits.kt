/*
 * Companion factory functions that pass their arguments unchanged to constructors of
 * findTypeMapping, indexStatus, RenditionAction, RichMediaExecuteAction and blockingIterable, plus
 * one getter for a findTypeMapping's values. None of them checks its inputs before passing them
 * on.
 */
package o

import com.pspdfkit.annotations.actions.RenditionAction
import com.pspdfkit.annotations.actions.RichMediaExecuteAction
import com.pspdfkit.internal.v1

class VideoEncoderResolutionBitrateLimits {

    companion object {
        fun valuesOf(mapping: findTypeMapping): List<v1> {
            // Returns mapping.values itself; newTypeMapping takes such a list as its first
            // argument.
            return mapping.values
        }

        fun newTypeMapping(values: List<v1>, flag: Boolean, items: List<getTimeZoneName>?): findTypeMapping {
            return findTypeMapping(values, flag, items)
        }

        fun newIndexStatus(version: String?, timestamp: Int, flag: Boolean, items: List<getTimeZoneName>?): indexStatus {
            return indexStatus(version, timestamp, flag, items)
        }

        fun renditionAction(renditionActionType: RenditionAction.RenditionActionType, rendition: Int, subActionName: String?, createdKeys: List<getTimeZoneName>?): RenditionAction {
            // A null subActionName or createdKeys goes to the constructor as given.
            return RenditionAction(renditionActionType, rendition, subActionName, createdKeys)
        }

        fun richMediaExecuteAction(richMediaExecuteActionType: RichMediaExecuteAction.RichMediaExecuteActionType, richMedia: Int, ignoredMoves: List<getTimeZoneName>?): RichMediaExecuteAction {
            return RichMediaExecuteAction(richMediaExecuteActionType, richMedia, ignoredMoves)
        }

        fun newBlockingIterable(items: List<getTimeZoneName>?): blockingIterable {
            return blockingIterable(items)
        }
    }
}
