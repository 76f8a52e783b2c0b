package o

import android.content.Context
import android.content.Intent

import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver

/**
 * Reload receiver that forwards onReloadTriggered to the supplied callback; onReceive only defers
 * to the base class.
 */
class ReloadReceiver(private val onReload: () -> Unit): SimpleAppReloadReceiver() {

    override fun onReloadTriggered() {
        onReload.invoke()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }
}
