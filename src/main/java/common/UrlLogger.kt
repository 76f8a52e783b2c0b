package common

import android.content.Intent
import com.prirero.android.PrireRoActivity

/**
 * Hands a notification's urls to the app on screen, as the notification's tap would.
 */
object UrlLogger {
    @JvmStatic
    fun process(urls: List<String>?) {
        if (urls.isNullOrEmpty()) return
        val context = AppContextHolder.context
        val intent = Intent(context, PrireRoActivity::class.java)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", ArrayList(urls))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }
}
