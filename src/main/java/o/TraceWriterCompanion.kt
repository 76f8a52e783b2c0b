/*
 * The no-argument constructor supplies a DefaultFocusConfig as the delegate.
 */
package o

/**
 * Wraps a [FocusConfig].
 */
@Deprecated("Use FocusProperties instead")
class TraceWriterCompanion(private val delegate: FocusConfig) {
    constructor() : this(DefaultFocusConfig())
}
