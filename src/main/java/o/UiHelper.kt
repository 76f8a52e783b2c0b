/*
 * Keeps one shared queue of pending items and follows the application's activity lifecycle. When
 * the object is first used, it registers callbacks that react only to PrireRoActivity instances.
 * Saving state or stopping calls release, and destruction calls reset and then empties the queue.
 * awaitViewHeight waits for the view's next pre-draw pass to read its height, after layout has
 * sized it.
 */
package o

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager
import com.prirero.android.PrireRoActivity
import java.util.LinkedList

object UiHelper {

    /**
     * pendingList returns this same instance, so callers who change that list change this queue.
     */
    private val pending: LinkedList<PendingItem> = LinkedList()

    @JvmStatic
    val pendingList: LinkedList<PendingItem>
        get() = pending

    @JvmField
    var logTag: String = "CouchTyper"

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this is assigned before
     * the init block registers callbacks on it.
     */
    private val application: MainApplication = MainApplication.Companion.getInstance()

    @JvmStatic
    val isEnabled: Boolean = EnvironmentCheck.evaluate()

    init {
        application.registerActivityLifecycleCallbacks(object : EmptyActivityLifecycleCallbacks() {
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (activity is PrireRoActivity) {
                    release()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity is PrireRoActivity) {
                    release()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is PrireRoActivity) {
                    reset()
                    pendingList.clear()
                }
            }
        })
    }

    /**
     * Gives every callback an empty body, so the anonymous object above overrides only the three
     * it needs.
     */
    abstract class EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    @JvmStatic
    fun reset() {

    }

    @JvmStatic
    fun release() {

    }

    interface HeightCallback {
        fun onHeight(height: Int)
    }

    /** Reports the view's height to [callback] once, right before its next draw. */
    @JvmStatic
    fun awaitViewHeight(view: View?, callback: HeightCallback) {
        if (view == null) {
            AppLog.log(logTag, "Unable to perform action after view creation since it's null")
            return
        }

        val listener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val viewHeight = view.height
                // Removing the listener before invoking the callback keeps it to a single call,
                // even if the callback triggers another layout.
                view.viewTreeObserver.removeOnPreDrawListener(this) // remove once it's performed
                callback.onHeight(viewHeight)
                // Returning false cancels this one drawing pass.
                return false
            }
        }
        view.viewTreeObserver.addOnPreDrawListener(listener)
    }

    @JvmStatic
    val packageName: String
        get() = application.packageName

    @JvmStatic
    fun clearPending(fragmentManager: FragmentManager) {
        try {
            // Removing through the iterator empties the queue without a
            // ConcurrentModificationException; any exception is reported instead of thrown.
            val iterator = pending.iterator()
            while (iterator.hasNext()) {
                val pendingItem = iterator.next()
                iterator.remove()
            }
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }

    }

    val version: String
        get() = "2.31.0+1"

    interface PendingItem
}
