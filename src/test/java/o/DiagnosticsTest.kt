package o

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirero.android.PrireRoActivity
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Diagnostics from the app's start: a two-finger triple tap on the root asks for the password; a
 * wrong one opens nothing, a listed one opens the diagnostics screen, and later taps open it at once.
 */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {

    @Test
    fun twoFingerTripleTapAsksThePasswordAndOpensDiagnostics() {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val root = activity.binding.root as TapDetectorFrameLayout

        tripleTap(root)
        enterPassword(activity, "wrong")
        assertNull(shadowOf(activity).nextStartedActivity)

        tripleTap(root)
        enterPassword(activity, "<DIAGNOSTIC_PASSWORD_1>")
        assertEquals(DiagnosticsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Signed in now: the taps open diagnostics without asking again.
        tripleTap(root)
        assertEquals(DiagnosticsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Three two-finger taps, each a second finger lifted; the layout watches them as ViewGroup's dispatch hands them on. */
    private fun tripleTap(root: TapDetectorFrameLayout) {
        // A pause longer than the 200 ms window ends any earlier gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        repeat(3) {
            val now = SystemClock.uptimeMillis()
            val properties = Array(2) { id -> MotionEvent.PointerProperties().apply { this.id = id } }
            val coords = Array(2) { i -> MotionEvent.PointerCoords().apply { x = 100f + 50 * i; y = 300f } }
            val lift = MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_UP, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
            root.onInterceptTouchEvent(lift)
            lift.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun enterPassword(activity: Activity, password: String) {
        val fragment = (activity as PrireRoActivity).supportFragmentManager
            .findFragmentByTag("diagnostic_sign_in_dialog") as DialogFragment?
        assertNotNull("the sign-in dialog shows", fragment)
        val dialog = fragment!!.dialog as AlertDialog
        // Its texts are the app's bundled translations (raw/i18n).
        assertEquals("Diagnostics", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        findEditText(dialog.window!!.decorView)!!.setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }
}
