/*
 * Reads an index from the event through __typename and passes builder.effectTypeIsVoIP one value:
 * the result of channels.ProtoBufTypeBuilder for that index when it is below the length of
 * channels.effectTypeIsVoIP.onScreenBlur, otherwise a gi fallback or the entry before it.
 */
package o

internal suspend fun BookmarkIconDrawCoroutine(
    builder: ProtoBufEffectOrBuilder,
    event: DOMSerializer,
    type: InternalUnderlyingValOfInlineClassBound,
    note: PathsKt,
    __typename: x5
) {
    val title = type.ClassifierNamePolicySHORT
    val channels = note.BuiltInFictitiousFunctionClassFactory
    var i = __typename.native_onBookmarkMouseUpEvent(sk.onScreenBlur(event.findIgnoreUnknownProperties))
    builder.effectTypeIsVoIP(
        if (i < channels.effectTypeIsVoIP.onScreenBlur.length) {
            channels.ProtoBufTypeBuilder.BuiltInFictitiousFunctionClassFactory(i)
        } else if (i == 0) {
            // Reached only when that length is zero and i is zero, using three fields of title.
            gi(
                0f,
                0f,
                1f,
                xm.BuiltInFictitiousFunctionClassFactory(
                    SessionCheckInViewModelonCheckInParticipant1.BuiltInFictitiousFunctionClassFactory(
                        title.toViewConnectivity,
                        title.findIgnoreUnknownProperties_3,
                        title.native_onBookmarkMouseUpEvent
                    )
                )
            )
        } else {
            // With length 3 and i 3, entry 2 is used.
            channels.ProtoBufTypeBuilder.BuiltInFictitiousFunctionClassFactory(i - 1)
        }
    )
}
