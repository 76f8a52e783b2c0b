/*
 * Registers one application-wide lifecycle callback per process that passes each created activity
 * to ActivityHandler, and an atomic flag makes later install calls do nothing.
 */
package common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import kotlin.jvm.JvmStatic

import java.util.concurrent.atomic.AtomicBoolean

object ActivityCallbacksInstaller {

    private val installed = AtomicBoolean(false)

    @JvmStatic
    fun install(context: Context) {
        // getAndSet checks and sets the flag in one step, so two threads calling install at once
        // still register only one callback.
        if (installed.getAndSet(true)) return
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            Callbacks()
        )
    }

    class Callbacks : ActivityLifecycleAdapter() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ActivityHandler.Companion.onCreated(activity)
        }
    }
}
