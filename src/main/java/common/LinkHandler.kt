package common

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web link outside the app. */
object LinkHandler {
    @JvmStatic
    fun open(url: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
