/*
 * Broadcast receiver bound to an activity that announces content updates with a long toast. It
 * reads update names from the intent's "extras" list and ignores intents that lack extras or the
 * list. It drops session and menu updates that the current event does not want announced. If any
 * names remain, it inflates a custom layout, sets a localized message and shows the toast near the
 * bottom edge.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import common.ServiceLocator

class ContentUpdateReceiver(private val activity: PrireRoActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val extras = intent?.extras ?: return
        val updatedParts =
            extras.getStringArrayList("extras")
                ?.toMutableList() ?: return

        // No filtering happens when no event is set. remove drops only the first matching name, so
        // a name that appears twice is still left.
        if (ContentUpdateHolder.metadataSource.event != null) {
            val event = ContentUpdateHolder.metadataSource.event!!
            if (!event.shouldShowAgendaContentUpdateMessages) {
                updatedParts.remove("SESSIONS_UPDATE")
            }
            if (!event.shouldShowMenuContentUpdateMessages) {
                updatedParts.remove("MENU_UPDATE")
            }
        }

        if (updatedParts.isEmpty()) {
            return
        }

        val shownParts = updatedParts.toList()

        val view = activity.layoutInflater.inflate(R.layout.online_toast, null)
        view.findViewById<TextView>(R.id.toast_message)!!.text = ServiceLocator.getTranslator()
            .localize(
                if (shownParts.size == 1 && shownParts.first() == "SESSIONS_UPDATE")
                    "event_state_changes.agenda_sessions"
                else
                    "event_state_changes.nav_spotman"
            )

        @Suppress("DEPRECATION")
        val toast = Toast(activity)
        // Converts 64 dp to pixels with rounding. At density 2.0, 64 × 2 + 0.5 = 128.5, which
        // truncates to 128.
        val yOffset = (64f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, yOffset)
        toast.duration = Toast.LENGTH_LONG
        toast.view = view
        toast.show()
    }
}
