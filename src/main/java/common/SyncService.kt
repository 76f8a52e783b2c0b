package common

import androidx.lifecycle.MutableLiveData

/** Whether the event's data is syncing now; the sync row (app.SyncStatusRowBinder) shows its state. */
class SyncService {
    val syncing: MutableLiveData<Boolean> = MutableLiveData(false)

    /** Ends the running sync, as a new activation begins. */
    fun stop() = syncing.postValue(false)
}
