/*
 * Reacts to a broadcast that carries a "STATE_EXTRA" string. When the connection is regained, it
 * shows a short custom toast with a translated message near the bottom of the screen. When the
 * connection is lost, it shows an OfflineDialog through the activity's fragment manager, or
 * records the loss on the connection monitor when a dialog cannot be shown. Any other value is
 * ignored.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.offline.OfflineDialog

class ConnectionStateReceiver(private val activity: PrireRoActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Returns early if the intent is null or has no such extra; the passed context is unused,
        // and all UI work goes through the stored activity.
        val message = intent?.getStringExtra("STATE_EXTRA")?: return

        if (message == "STATE_CONNECTION_REGAINED") {
                val inflater: LayoutInflater = activity.layoutInflater

                val layout: View = inflater.inflate(R.layout.online_toast, null)
                layout.findViewById<TextView>(R.id.toast_message)?.text =
                    AppStorage.translations().translate("offline.online")

                // The y offset adds 0.5 before truncating, so it rounds to the nearest pixel:
                // density 1.3312 gives 85.2 + 0.5, truncated to 85.
                val toast = Toast(activity)
                // 64dp above the bottom edge, converted to pixels
                toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.BOTTOM,
                    0, (Resources.getSystem().displayMetrics.density * 64f + 0.5f).toInt()
                )
                toast.duration = Toast.LENGTH_SHORT
                toast.view = layout
                toast.show()
        } else if (message == "STATE_CONNECTION_LOST") {
            val fragmentManager = activity.supportFragmentManager
            // Showing a DialogFragment commits a fragment transaction, which throws once state is
            // saved, so in that case, or after destruction, the lost state is only recorded.
            if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                val dialog = OfflineDialog.newInstance()
                dialog.show(fragmentManager, "")
            } else {
                AppStorage.connectionMonitor().setConnectionLost(true)
            }
        }
    }
}
