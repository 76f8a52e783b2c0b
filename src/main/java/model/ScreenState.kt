package model

/**
 * Immutable state made of three flags, several nested state parts and a list of items.
 */
data class ScreenState(
        val isEnabled : Boolean = false,
        val isVisible : Boolean = false,
        val isActive : Boolean = true,
        val header : HeaderState   = HeaderState(),
        val filter : FilterState,
        val bundle : BundleState = BundleState(),
        val prefix : PrefixState = PrefixState(),
        val multipart : MultipartState   = MultipartState(),
        val items : List<ListItem> = emptyList()) {

    // The labels here do not match the property names.
    override fun toString(): String =
            "isSourceList(removeAppearanceStreamGenerator=" + isEnabled +
                    ", ProtoBufTypeBuilder=" + isVisible +
                    ", effectTypeIsVoIP=" + isActive +
                    ", setIconSize=" + header +
                    ", BuiltInFictitiousFunctionClassFactory=" + filter +
                    ", findIgnoreUnknownProperties=" + bundle +
                    ", onScreenBlur=" + prefix +
                    ", toViewConnectivity=" + multipart +
                    ", native_onBookmarkMouseUpEvent=" + items + ')'
}
