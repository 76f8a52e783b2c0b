/*
 * Allows a size only if each side given in pixels is longer than a minimum, while sides of any
 * other dimension kind pass.
 */
package app

class SizeLimitedPolicy(
    private val logger: Logger
) : SizePolicy() {

    /**
     * Whether the policy is enabled is decided by ResourceCounter's capacity, not by this class.
     */
    override fun isEnabled(): Boolean = ResourceCounter.hasCapacity()

    override fun isAllowedFor(tokens: Size): Boolean {
        val widthAllowed = when (val request = tokens.width) {
            is Dimension.Pixels -> {
                // The comparison is strict, so 100 px is rejected and 101 px passes.
                request.px > MIN_DIMENSION
            }

            else -> {
                true
            }
        }
        // A rejected width returns early, before the height is checked.
        if (!widthAllowed) {
            return false
        }
        return when (val response = tokens.height) {
            is Dimension.Pixels -> {
                response.px > MIN_DIMENSION
            }

            else -> {
                true
            }
        }
    }

    companion object {
        // Pixel sides of this length or shorter are rejected
        private const val MIN_DIMENSION = 100
    }
}
