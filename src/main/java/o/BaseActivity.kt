package o

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's secondary activities (live session, video call). */
open class BaseActivity : AppCompatActivity()
