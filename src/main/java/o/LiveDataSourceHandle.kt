/*
 * Disposing this handle detaches one LiveData source from a MediatorLiveData on the main thread.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch

class LiveDataSourceHandle(
    private val liveData: LiveData<*>,
    private val observer: MediatorLiveData<*>,
) : DisposableHandle {
    private var disposed = false

    override fun dispose() {
        // Main.immediate runs the detach at once when already on the main thread and posts it
        // otherwise. The scope is not kept, so dispose returns without waiting.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            detach(this@LiveDataSourceHandle)
        }
    }

    companion object {
        @JvmStatic
        fun detach(handle: LiveDataSourceHandle) {
            // The disposed flag makes repeated dispose calls remove the source only once.
            if (!handle.disposed) {
                handle.observer.removeSource(handle.liveData)
                handle.disposed = true
            }
        }
    }
}
