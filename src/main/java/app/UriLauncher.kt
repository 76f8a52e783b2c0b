/*
 * Holds URI navigation helpers. Two of them store a Uri under the
 * ChromeCustomTabsNavigator.URI_KEY key, built from a string or from an existing Uri. openUri
 * starts an ACTION_VIEW activity with slide animations.
 */
package app

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.prirero.android.R
import kotlin.jvm.JvmStatic

object UriLauncher {

    /**
     * Uri.parse does not validate its input, so a malformed url is stored as parsed.
     */
    @JvmStatic
    fun createBundle(url: String): Bundle =
        bundleOf("ChromeCustomTabsNavigator.URI_KEY" to Uri.parse(url))

    @JvmStatic
    fun createUriBundle(uri: Uri): Bundle =
        bundleOf("ChromeCustomTabsNavigator.URI_KEY" to uri)

    @JvmStatic
    fun openUri(url: String, context: Context) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val animationOptions = ActivityOptions.makeCustomAnimation(
            context, R.anim.slide_in_left, R.anim.slide_out_left
        ).toBundle()
        // If no app can handle the URI, startActivity throws ActivityNotFoundException, which this
        // method does not catch.
        context.startActivity(intent, animationOptions)
    }
}
