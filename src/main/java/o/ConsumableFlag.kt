package o

/** A flag that reads true once per raise (written from o.TopicsSyncTaskConnectivityChangeReceiver, its one holder). */
interface ConsumableFlag {
    fun consume(): Boolean
}
