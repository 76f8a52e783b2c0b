/*
 * Hands the stored observer to the owner's lifecycle through effectTypeIsVoIP.
 */
package o

class LiveStreamDisposable(
    private val owner: setSpeakerMute,
    private val observer: native_setChoiceFlags
) : c4 {
    override fun ProtoBufTypeBuilder() { owner.lifecycle.effectTypeIsVoIP(observer) }
}
