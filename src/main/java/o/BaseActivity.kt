package o

import android.app.PictureInPictureParams
import android.util.Rational
import androidx.appcompat.app.AppCompatActivity

/** Base of the app's activities (the main one, live session, video call). */
open class BaseActivity : AppCompatActivity() {

    /** Moves the playing stream into a picture-in-picture window of the stream's aspect. */
    fun startPictureInPicture(url: String, sessionId: Any?, width: Int, height: Int, analyticParams: Any?, navDoc: Any?) {
        intent.putExtra(PIP_URL, url)
        intent.putExtra(PIP_SESSION_ID, sessionId?.toString())
        val aspect = if (width > 0 && height > 0) Rational(width, height) else Rational(16, 9)
        enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(aspect).build())
    }

    companion object {
        private const val PIP_URL = "PrireRoActivity#pipUrl"
        private const val PIP_SESSION_ID = "PrireRoActivity#pipSessionId"
    }
}
