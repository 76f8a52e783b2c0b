/*
 * Runnable that hands one stored update to the holder's listener when run.
 */
package o

class ListenerUpdateTask(
        @JvmField val holder: UpdateDispatcher.Holder,
        @JvmField val info: UpdateInfo
) : Runnable {
    override fun run() {
        holder.listener.update(info)
    }

}
