package o

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import common.AppContextHolder

/** Shows short messages over whatever screen is open. */
class InAppNotificationHelper {

    fun showError(message: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_LONG).show()
        }
    }
}
