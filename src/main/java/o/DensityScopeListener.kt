package o

/**
 * Passes every value it receives to [onChange] and then to the callback of the same kind that is
 * provided above it, and provides itself under the same key.
 */
class DensityScopeListener(
    private val onChange: (ln?) -> Unit
) : InputFilter,
    getTYPE_QUALIFIER_NICKNAME_FQNAME<(ln?) -> Unit>,
    (ln?) -> Unit {

    private var density: ln? = null
    private var callback: ((ln?) -> Unit)? = null

    override operator fun invoke(density: ln?) {
        this.density = density
        onChange(density)
        // onChange always runs first; the callback provided above gets the same value only after
        // effectTypeIsVoIP has found one.
        callback?.invoke(density)
    }

    override fun native_onBookmarkMouseUpEvent(): o3<(ln?) -> Unit> = loadMethodAnnotations.findIgnoreUnknownProperties()

    override fun effectTypeIsVoIP(scope: mq) {
        val newCallback = scope.effectTypeIsVoIP(loadMethodAnnotations.findIgnoreUnknownProperties()) as ((ln?) -> Unit)?
        if (newCallback != callback) {
            callback = newCallback
        }
    }

    override fun findIgnoreUnknownProperties(): (ln?) -> Unit = this
}
