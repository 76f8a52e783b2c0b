/*
 * Returns null for any index and serves as the default content-type function.
 */
package o

internal data object NoOpOptionHandler : (Int) -> Void? {
    override fun invoke(p1: Int) = null
}
