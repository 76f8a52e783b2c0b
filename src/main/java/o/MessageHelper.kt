package o

import android.widget.Toast
import androidx.fragment.app.Fragment
import common.ServiceLocator

/** Shows a translated message with its error code over a screen. */
object MessageHelper {
    fun showMessage(fragment: Fragment, code: Int, key: String) {
        val context = fragment.context ?: return
        Toast.makeText(context, "${ServiceLocator.getTranslator().translate(key)} ($code)", Toast.LENGTH_LONG).show()
    }
}
