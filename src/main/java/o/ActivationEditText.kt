package o

import android.content.Context
import com.google.android.material.textfield.TextInputEditText

/** A text field of an activation form; its tag names the form field it fills. */
class ActivationEditText(context: Context) : TextInputEditText(context)
