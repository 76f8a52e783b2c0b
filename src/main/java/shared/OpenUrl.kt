package shared

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens [url] in the browser; from a context that is no activity, in a new task.
 */
fun openUrl(url: String, context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
