/*
 * Carries one UI state snapshot: an optional value and message, five flags and a list of items.
 * flagFive has no default, so every caller must pass it.
 */
package o

data class ViewState<T>(
    @JvmField val value: T? = null,
    @JvmField var message: String? = null,
    @JvmField val flagOne: Boolean = false,
    @JvmField val flagTwo: Boolean = false,
    @JvmField val flagThree: Boolean = false,
    @JvmField val flagFour: Boolean = true,
    @JvmField val flagFive: Boolean,
    @JvmField val items: List<ListItem> = emptyList(),
) {
    /**
     * Prints fixed labels that differ from the property names, so value=1 shows as
     * findIgnoreUnknownProperties=1. The generated equals, hashCode and copy still use all eight
     * properties.
     */
    override fun toString(): String =
        "PredefinedEnhancementInfoKtPREDEFINED_FUNCTION_ENHANCEMENT_INFO_BY_SIGNATURE11141(findIgnoreUnknownProperties=" +
            value + ", effectTypeIsVoIP=" + message +
            ", native_onBookmarkMouseUpEvent=" + flagOne +
            ", OverwritingInputMerger=" + flagTwo + ", toViewConnectivity=" +
            flagThree + ", BuiltInFictitiousFunctionClassFactory=" +
            flagFour + ", onScreenBlur=" + flagFive +
            ", ProtoBufTypeBuilder=" + items + ')'
}
