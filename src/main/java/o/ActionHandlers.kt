/*
 * Holds six optional callbacks that each receive an ActionEvent, and gives the holder value-style
 * equality and hashing over all six. The primary constructor is private, so outside code can get
 * an instance only through the public no-argument constructor, which sets every handler to null.
 */
package o

/**
 * Optional handlers that each take an [ActionEvent].
 */
class ActionHandlers private constructor(
        val onClick: ((ActionEvent) -> Unit)? = null,
        val onLongClick: ((ActionEvent) -> Unit)? = null,
        val onSwipe: ((ActionEvent) -> Unit)? = null,
        val onDismiss: ((ActionEvent) -> Unit)? = null,
        val onShow: ((ActionEvent) -> Unit)? = null,
        val onHide: ((ActionEvent) -> Unit)? = null
) {
    /**
     * Builds an instance with no handlers at all; the shared EMPTY instance is made this way.
     */
    constructor() : this(null, null, null, null, null, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHandlers) return false
        return onClick == other.onClick
                && onLongClick == other.onLongClick
                && onSwipe == other.onSwipe
                && onDismiss == other.onDismiss
                && onShow == other.onShow
                && onHide == other.onHide
    }

    /**
     * Combines the six handler hashes in declaration order with multiplier 31, counting a null
     * handler as 0, so equal instances hash equally and an all-null instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = onClick?.hashCode() ?: 0
        result = 31 * result + (onLongClick?.hashCode() ?: 0)
        result = 31 * result + (onSwipe?.hashCode() ?: 0)
        result = 31 * result + (onDismiss?.hashCode() ?: 0)
        result = 31 * result + (onShow?.hashCode() ?: 0)
        result = 31 * result + (onHide?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmStatic
        val EMPTY = ActionHandlers()
    }
}
