/*
 * Combines an EditText and an ImageView button, inflated from one layout, into one input field
 * with an action button. The constructor routes button clicks to an optional Listener and
 * recolours the button after every text change: mid gray when the field is empty, otherwise a
 * darker gray or the contrast-mode foreground. Callers set the hint, text, listener and
 * accessibility descriptions, and can call applyContrastMode to recolour the background and text.
 */
package common

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import androidx.core.content.ContextCompat
class ActionEditTextView : FrameLayout {
    private val layoutId = R.layout.action_edit_text

    lateinit var editText: EditText
    private lateinit var button: ImageView

    private var listener: Listener? = null

    /**
     * Read once at construction and used only by the text watcher below; applyContrastMode takes
     * its own helper instead.
     */
    private val contrastMode = ServiceLocator.getContrastModeHelper()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflation must come before the lookups below, and the !! calls throw if the layout lacks
        // either id.
        inflate(context, layoutId, this)

        editText = findViewById<EditText>(R.id.edit_text)!!
        button = findViewById<ImageView>(R.id.button)!!

        // The listener is read at click time, so setListener may be called at any point; while it
        // is null, clicks do nothing.
        button.setOnClickListener { listener?.onButtonClick() }

        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The tint changes only on text edits, so until the first edit the button keeps
            // whatever tint the layout gives it.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    button.setColorFilter(ContextCompat.getColor(this@ActionEditTextView.context,
                        R.color.gray_mid), PorterDuff.Mode.SRC_ATOP)
                } else {
                    button.setColorFilter(
                        if (contrastMode.appearance != ContrastModeHelper.Appearance.Default) {
                            contrastMode.resolveColor(ContrastModeColor.Foreground1)
                        } else {
                            ContextCompat.getColor(this@ActionEditTextView.context, R.color.gray_dark)
                        }, PorterDuff.Mode.SRC_ATOP)
                }
            }
        })
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onButtonClick()
    }

    fun applyContrastMode(contrastMode: ContrastModeHelper) {
        // With the Default appearance nothing is changed, so colours set by an earlier non-default
        // call are not reverted.
        if (contrastMode.appearance != ContrastModeHelper.Appearance.Default) {
            findViewById<View>(R.id.rootCL)!!.background.setTint(contrastMode.resolveColor(ContrastModeColor.Background2))
            editText.setTextColor(contrastMode.resolveColor(ContrastModeColor.Foreground1))
        }
    }

    fun setButtonEnabled(enabled: Boolean) {
        // GONE also frees the button's space in the layout.
        button.visibility = if (enabled) View.VISIBLE else View.GONE
        button.isClickable = enabled
    }

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    fun setEditTextContentDescription(desc: String) {
        editText.contentDescription = desc
    }

    fun setButtonContentDescription(desc: String) {
        button.contentDescription = desc
    }
}
