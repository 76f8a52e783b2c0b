/*
 * Builds a PIN entry from a row of digit boxes under a transparent EditText that takes the typing.
 * After each edit, the field's full text goes to a DigitInputListener, which is given this group
 * as its DigitCounter along with the caller's DigitsListener. Holder creates every view in its
 * constructor, so view and digits are ready as soon as a DigitGroup exists.
 */
package o

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.R

/** The PIN entry: one box per digit over a hidden field that takes the typing. */
class DigitGroup(val context: Context, private val listener: DigitInput.DigitsListener, size: Int = 4) : DigitInput.DigitCounter {

    val holder = Holder(context, size)
    val digits: List<TextView> get() = holder.digits
    val view: View get() = holder.root

    init {
        val textListener: DigitInput.TextListener = DigitInputListener(this, listener)
        holder.hiddenDigitText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) = textListener.onTextChanged(s.toString())
        })
    }

    /** Shows each typed digit in its box. */
    override fun setDigits(digits: CharSequence) {
        // this.digits is the box list and the parameter is the typed text; boxes past its end are
        // blanked, so with 4 boxes and "27" the last two clear.
        this.digits.forEachIndexed { i, digit -> digit.text = if (i < digits.length) digits[i].toString() else "" }
    }

    override fun maxDigits(): Int = digits.size

    class Holder(context: Context, size: Int) {
        /**
         * This is 48 dp in pixels: at density 2.0 each box is 96 px square with 12 px side
         * margins.
         */
        private val box = (48 * context.resources.displayMetrics.density).toInt()
        val digits: List<TextView> = List(size) {
            TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 22f
                setBackgroundResource(R.drawable.digit_box)
                layoutParams = LinearLayout.LayoutParams(box, box).apply { setMargins(box / 8, 0, box / 8, 0) }
            }
        }
        val hiddenDigitText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // The length filter caps input at the box count, so the text never holds more digits
            // than there are boxes.
            filters = arrayOf(InputFilter.LengthFilter(size))
            alpha = 0f
            isCursorVisible = false
        }
        val root = FrameLayout(context).apply {
            addView(LinearLayout(context).apply { gravity = Gravity.CENTER; digits.forEach(::addView) })
            // Added second, the hidden field lies over the boxes, full width and one box high, so
            // taps there land on it.
            addView(hiddenDigitText, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, box))
        }
    }
}

object DigitInput {
    interface DigitsListener {
        fun onDigitsComplete(digits: CharSequence)
        fun onDigitsChange(digits: CharSequence)
    }

    /** The name the PIN page implements. */
    interface DigitInputListener : DigitsListener

    /** The boxes: they show the digits typed so far and say how many make a full code. */
    interface DigitCounter {
        fun setDigits(digits: CharSequence)
        fun maxDigits(): Int
    }

    /** Told of each change of the typed text (o.DigitInputListener). */
    interface TextListener {
        fun onTextChanged(seq: CharSequence?)
    }
}
