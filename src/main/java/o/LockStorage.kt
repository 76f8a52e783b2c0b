package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** Where the open event's lock code is kept (o.ShowLockCoroutine keeps it in the lock's secure preferences). */
interface LockStorage {
    fun load(): UserLockData?
    fun save(data: UserLockData): Boolean
    fun keyFor(event: PrireRoEvent): String
}
