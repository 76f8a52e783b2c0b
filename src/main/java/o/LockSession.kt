package o

/**
 * Whether the open event's lock has been passed since the app came to the front: PrireRoActivity
 * marks it when the lock screen is hidden and clears it when the app goes to the background.
 */
class LockSession private constructor() {
    @Volatile
    var unlocked = false

    fun isUnlocked(): Boolean = unlocked

    companion object {
        private val session = LockSession()

        /** Routes by its keys as the first commit's dispatch methods do; every key gives the one session. */
        @JvmStatic
        fun obtain(args: Array<Any?>, code: Int, offset: Int, seed: Int): Any? = session
    }
}
