/*
 * Builds an error text from a localized message key and a numeric error code, then shows it either
 * as an ErrorDialog through a FragmentManager or as a long Toast. Both dialog entry points pass
 * through one private builder, and only showError can hand the dialog a finish callback.
 */
package o

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.prirero.android.dialogs.ErrorDialog

object ErrorMessages {
    @JvmStatic
    fun showSimpleError(
        fm: FragmentManager,
        errorResId: Int,
        messageId: String?
    ) {
        showErrorDialog(fm, errorResId, messageId, null, null)
    }

    @JvmStatic
    fun showError(
        fm: FragmentManager,
        errorResId: Int,
        messageId: String,
        function: (() -> Unit)? = null
    ) {
        showErrorDialog(fm, errorResId, messageId, null, function)
    }

    @JvmStatic
    private fun showErrorDialog(
        fm: FragmentManager,
        errorResId: Int,
        messageId: String?,
        title: String?,
        finishFunction: (() -> Unit)?
    ) {
        // For code 42 the text is the localized message followed by " (", the localized
        // "general.error" text, " 42).".
        val errorMessage = AppContainer.getIsoParser().localize(messageId) + " (${AppContainer.getIsoParser().localize("general.error")} $errorResId)."
        val dialog = ErrorDialog(finishFunction)
        dialog.showSelf(fm, null, errorMessage)
    }

    @JvmStatic
    fun showToast(
        errorResId: Int,
        messageId: String?
    ) {
        val context = AppSession.instance.session.applicationContext
        val message = AppContainer.getIsoParser().localize(messageId) + " ($errorResId)"
        // Posting to the main looper creates the Toast on the UI thread, so showToast can be
        // called from any thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}
