package core

/**
 * Which variant of the app this build is. This build is the event app, not the business-card
 * exchange variant.
 */
class BuildFlags private constructor(val isBcx: Boolean) {
    companion object {
        private val instance = BuildFlags(false)

        @JvmStatic
        fun getInstance(): BuildFlags = instance
    }
}
