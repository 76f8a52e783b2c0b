/*
 * Bridges window layout extension callbacks to per-activity listeners. The registry keeps one
 * ActivityLayoutConsumer per activity. That consumer is registered with the WindowLayoutComponent
 * when the activity's first callback is added and unregistered when its last callback is removed.
 * A reverse map lets removal find the activity from the callback alone. Each consumer translates
 * incoming WindowLayoutInfo through LayoutInfoConverter, caches the result, hands it to its
 * callbacks and replays the cached value to callbacks that join later. The registry lock guards
 * both maps, and each consumer's own lock guards its callback set and cache; removal takes the
 * registry lock first, then the consumer's.
 */
package shared

import android.app.Activity
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Consumer

class WindowLayoutListenerRegistry(
    private val windowLayoutComponent: WindowLayoutComponent
) : WindowLayoutBackend {
    private val lock = ReentrantLock()
    private val activityToListener: MutableMap<Activity, ActivityLayoutConsumer> = LinkedHashMap()
    /**
     * A reverse index from each callback to its activity, needed because removeListener receives
     * only the callback.
     */
    private val callbackToActivity: MutableMap<ValueConsumer<ActivityLayoutInfo>, Activity> = LinkedHashMap()

    override fun addListener(
        activity: Activity,
        executor: Executor,
        callback: ValueConsumer<ActivityLayoutInfo>
    ) {
        val lock = this.lock
        lock.lock()
        try {
            val layoutStateChangeCallback = activityToListener[activity]
            if (layoutStateChangeCallback != null) {
                layoutStateChangeCallback.addCallback(callback)
                callbackToActivity[callback] = activity
            } else {
                val layoutStateChangeCallback2 = ActivityLayoutConsumer(activity)
                activityToListener[activity] = layoutStateChangeCallback2
                callbackToActivity[callback] = activity
                layoutStateChangeCallback2.addCallback(callback)
                // The component is subscribed only once per activity; later callbacks for the same
                // activity join this consumer.
                windowLayoutComponent.addWindowLayoutInfoListener(activity, layoutStateChangeCallback2)
            }
        } finally {
            lock.unlock()
        }
    }

    override fun removeListener(callback: ValueConsumer<ActivityLayoutInfo>) {
        val lock = this.lock
        lock.lock()
        try {
            val activity = callbackToActivity[callback]
            if (activity == null) {
                return
            }
            val layoutStateChangeCallback = activityToListener[activity]
            if (layoutStateChangeCallback == null) {
                return
            }
            val callbackLock = layoutStateChangeCallback.lock
            callbackLock.lock()
            try {
                layoutStateChangeCallback.callbacks.remove(callback)
            } finally {
                callbackLock.unlock()
            }
            callbackToActivity.remove(callback)
            // The activity's subscription is dropped once its last callback is gone, so a later
            // addListener creates a fresh consumer with no cached layout.
            if (layoutStateChangeCallback.callbacks.isEmpty()) {
                activityToListener.remove(activity)
                windowLayoutComponent.removeWindowLayoutInfoListener(layoutStateChangeCallback)
            }
        } finally {
            lock.unlock()
        }
    }

    internal class ActivityLayoutConsumer(
        private val activity: Activity
    ) : Consumer<WindowLayoutInfo> {
        val lock = ReentrantLock()
        val callbacks: MutableSet<ValueConsumer<ActivityLayoutInfo>> = LinkedHashSet()
        /**
         * The most recent translated layout, replayed to callbacks added later; it stays null
         * until the first accept.
         */
        private var lastLayoutInfo: ActivityLayoutInfo? = null

        override fun accept(value: WindowLayoutInfo) {
            val lock2 = this.lock
            lock2.lock()
            try {
                val newLayoutInfo = LayoutInfoConverter.translate(activity, value)
                lastLayoutInfo = newLayoutInfo
                for (callback in callbacks) {
                    callback.accept(newLayoutInfo)
                }
            } finally {
                lock2.unlock()
            }
        }

        fun addCallback(callback: ValueConsumer<ActivityLayoutInfo>) {
            val lock2 = this.lock
            lock2.lock()
            try {
                // The replay happens under the lock before the callback joins the set, so the
                // callback cannot miss or receive twice a concurrent accept.
                val layoutInfo = lastLayoutInfo
                if (layoutInfo != null) {
                    callback.accept(layoutInfo)
                }
                callbacks.add(callback)
            } finally {
                lock2.unlock()
            }
        }
    }
}
