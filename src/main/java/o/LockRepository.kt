package o

/** The open event's lock code, as its edit dialog changes it: read and written where o.PasswordRules stores it. */
object LockRepository {
    @JvmStatic
    fun getStoredLock(): UserLockData = checkNotNull(ShowLockCoroutine.readLockData()) { "No event lock code is stored" }

    @JvmStatic
    fun save(password: LockPassword): Boolean = PasswordRules.isValid(password)
}
