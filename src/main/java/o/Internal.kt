package o

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Holds seven settings, with equality defined over all of them.
 */
class Internal(
    val effectTypeIsVoIP: Boolean = false,
    val BuiltInFictitiousFunctionClassFactory: Boolean = true,
    val native_onBookmarkMouseUpEvent: Boolean = true,
    val OverwritingInputMerger: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val findIgnoreUnknownProperties: Boolean = true,
    val ProtoBufTypeBuilder: Boolean = true,
    val setIconSize: Boolean = false
) {
    /**
     * The six-argument form always passes false for setIconSize, which matches its default.
     */
    constructor(
        effectTypeIsVoIP: Boolean = false,
        BuiltInFictitiousFunctionClassFactory: Boolean = true,
        native_onBookmarkMouseUpEvent: Boolean = true,
        OverwritingInputMerger: SecureFlagPolicy = SecureFlagPolicy.Inherit,
        findIgnoreUnknownProperties: Boolean = true,
        ProtoBufTypeBuilder: Boolean = true
    ) : this(
        effectTypeIsVoIP,
        BuiltInFictitiousFunctionClassFactory,
        native_onBookmarkMouseUpEvent,
        OverwritingInputMerger,
        findIgnoreUnknownProperties,
        ProtoBufTypeBuilder,
        false
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any non-Internal is unequal, including null.
        if (other !is Internal) return false

        // All seven fields are compared. A new field must be added here and to hashCode.
        if (effectTypeIsVoIP != other.effectTypeIsVoIP) return false
        if (BuiltInFictitiousFunctionClassFactory != other.BuiltInFictitiousFunctionClassFactory) return false
        if (native_onBookmarkMouseUpEvent != other.native_onBookmarkMouseUpEvent) return false
        if (OverwritingInputMerger != other.OverwritingInputMerger) return false
        if (findIgnoreUnknownProperties != other.findIgnoreUnknownProperties) return false
        if (ProtoBufTypeBuilder != other.ProtoBufTypeBuilder) return false
        if (setIconSize != other.setIconSize) return false

        return true
    }

    override fun hashCode(): Int {
        // BuiltInFictitiousFunctionClassFactory seeds the hash and is mixed in again below. Every
        // field compared in equals feeds in, so equal objects hash alike.
        var result = BuiltInFictitiousFunctionClassFactory.hashCode()
        result = 31 * result + effectTypeIsVoIP.hashCode()
        result = 31 * result + BuiltInFictitiousFunctionClassFactory.hashCode()
        result = 31 * result + native_onBookmarkMouseUpEvent.hashCode()
        result = 31 * result + OverwritingInputMerger.hashCode()
        result = 31 * result + findIgnoreUnknownProperties.hashCode()
        result = 31 * result + ProtoBufTypeBuilder.hashCode()
        result = 31 * result + setIconSize.hashCode()
        return result
    }
}
