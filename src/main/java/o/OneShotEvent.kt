package o

import java.util.concurrent.atomic.AtomicBoolean

/**
 * An observable value that hands each newly set value to a single observer, once.
 *
 * Registering another observer while one is active logs a warning, because only one of them
 * will be notified of changes.
 */
class OneShotEvent<T> : CrashlyticsNativeComponentDeferredProxyExternalSyntheticLambda0<T>() {

    // -------------------------------------------------------------------------------------------
    //  PROPERTIES
    // -------------------------------------------------------------------------------------------

    private val pending = AtomicBoolean(false)


    // -------------------------------------------------------------------------------------------
    //  METHODS
    // -------------------------------------------------------------------------------------------

    /** @inheritDoc  */
    override fun ProtoBufTypeBuilder(owner: setSpeakerMute, observer: FlowLayoutKtflowMeasurePolicy1measure1<in T>) {
        // Only warns; the new observer is still registered by the call below.
        if (native_onBookmarkMouseUpEvent()) AppLog.warn(
            "Multiple observers registered but only one will be notified of changes."
        )

        // Forward a value only if it was set since the last delivery
        super.ProtoBufTypeBuilder(owner, FlowLayoutKtflowMeasurePolicy1measure1<T> { t ->
            if (pending.compareAndSet(true, false)) observer.onChanged(t)
        })
    }

    /** @inheritDoc  */
    override fun ProtoBufTypeBuilder(value: T) {
        // Set before handing the value on, so a delivery triggered by that call already sees it as
        // pending.
        pending.set(true)
        super.ProtoBufTypeBuilder(value)
    }
}
