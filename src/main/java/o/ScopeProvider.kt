package o

/** The scope the event lock's presenter is given; its work runs in the application's scope. */
class ScopeProvider private constructor() {
    companion object {
        @JvmStatic
        fun scope(): ScopeProvider = ScopeProvider()
    }
}
