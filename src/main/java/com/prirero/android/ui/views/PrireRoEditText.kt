/*
 * Builds a compound input widget: it inflates a layout holding an AutoCompleteTextView, an
 * optional tinted icon, a divider, a progress bar and a LinearLayout container. The constructor
 * reads styled attributes into fields, pushes them onto those child views, and only then attaches
 * a text watcher, so the initial text never counts as an edit. The watcher compares the field's
 * content with the last baseline text and reports each crossing between MODIFIED and UNCHANGED to
 * an optional TextStateListener. The remaining setters store a value and forward it to the
 * matching child view.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.prirero.android.R

class PrireRoEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : FrameLayout(context, attrs, defStyle) {

    private val layoutRes = R.layout.edit_text

    val editText: AutoCompleteTextView
    private val icon: ImageView
    private val divider: View
    val container: LinearLayout
    /** The picked items' pills stand in the picker container. */
    val pillContainer: LinearLayout get() = container
    private val progressBar: ProgressBar

    /**
     * Baseline the watcher compares against. While it is null no content ever equals it, so the
     * first edit marks MODIFIED and the watcher never detects a reset.
     */
    private var text: String? = null
    private var hint: String? = null
    private var iconRes: Int = 0
    private var textColor: Int = 0xDE000000.toInt()
    private var hintColor: Int = 0xFF9B9B9B.toInt()
    private var iconColor: Int = 0xFF4A4A4A.toInt()
    private var dividerColor: Int = 0xFFE6E6E6.toInt()
    /**
     * Not read from attributes, so init tints the progress bar with this default until
     * setProgressBarColor is called.
     */
    private var progressColor: Int = 0xFFFB4F15.toInt()
    private var maxLines: Int = 1
    private var focusableInTouchMode: Boolean = true
    private var imeOptions: Int = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
    private var inputType: Int = InputType.TYPE_CLASS_TEXT

    /**
     * Only PICKER has an effect in this class: it makes the container visible at the end of init.
     */
    private var mode = Mode.EDIT_TEXT
    /**
     * Changed only by the watcher and by setText; starts UNCHANGED to match the initial baseline.
     */
    private var textState: TextState = TextState.UNCHANGED

    enum class Mode(val value: Int) {
        EDIT_TEXT(0), SUGGESTIONS(1), PICKER(2)
    }

    enum class TextState {
        MODIFIED,
        UNCHANGED
    }

    interface TextStateListener {
        fun onTextReset()
        fun onTextModified()
    }
    private var textStateListener: TextStateListener? = null

    init {
        // Inflating with this as the root attaches the layout's children, so the findViewById
        // calls below resolve inside this view.
        FrameLayout.inflate(context, layoutRes, this)

        editText = findViewById<View>(R.id.edit_text) as AutoCompleteTextView
        icon = findViewById<View>(R.id.icon) as ImageView
        divider = findViewById<View>(R.id.divider) as View
        container = findViewById<View>(R.id.container) as LinearLayout
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar

        // Load attributes (indices into R.styleable.PrireRoEditText)
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PrireRoEditText, 0, 0)

        try {
            // Each index selects an entry of the styleable array; the getColor, getInt and
            // getBoolean calls fall back to the field defaults when that attribute is absent.
            text = a.getString(10)
            hint = a.getString(3)
            iconRes = a.getResourceId(5, 0)
            textColor = a.getColor(11, textColor)
            hintColor = a.getColor(4, hintColor)
            iconColor = a.getColor(6, iconColor)
            dividerColor = a.getColor(9, dividerColor)
            maxLines = a.getInt(7, maxLines)
            focusableInTouchMode = a.getBoolean(2, focusableInTouchMode)
            imeOptions = a.getInt(1, imeOptions)
            inputType = a.getInt(0, inputType)

            // An absent or unmatched value keeps EDIT_TEXT. The constants have distinct values, so
            // at most one matches; return@forEach only ends the current lambda call.
            if (a.hasValue(8)) {
                val modeValue = a.getInt(8, 0)
                Mode.values().forEach { value ->
                    if (modeValue == value.value) {
                        mode = value
                        return@forEach
                    }
                }

            }
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            a.recycle()
        }

        // Apply attributes
        editText.setText(text)
        editText.setHint(hint)
        editText.setTextColor(textColor)
        editText.setHintTextColor(hintColor)
        editText.maxLines = maxLines
        editText.isFocusableInTouchMode = focusableInTouchMode
        editText.imeOptions = imeOptions
        editText.inputType = inputType

        // A resource id of 0 means no icon, and GONE collapses the view so it takes no space.
        if (iconRes != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            icon.visibility = View.GONE
        }

        divider.setBackgroundColor(dividerColor)

        editText.addTextChangedListener(object : TextWatcher {
            // Callbacks fire only on transitions. With baseline "ab", typing "abc" switches to
            // MODIFIED and calls onTextModified, typing "abcd" calls nothing, and deleting back to
            // "ab" switches to UNCHANGED and calls onTextReset.
            override fun afterTextChanged(s: Editable) {
                when (textState) {
                    TextState.UNCHANGED -> {
                        if (s.toString() != text) {
                            textState = TextState.MODIFIED
                            textStateListener?.onTextModified()
                        }
                    }
                    TextState.MODIFIED -> {
                        if (s.toString() == text) {
                            textState = TextState.UNCHANGED
                            textStateListener?.onTextReset()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        progressBar.indeterminateTintList = ColorStateList.valueOf(progressColor)

        if (mode == Mode.PICKER)
            container.visibility = View.VISIBLE
    }

    fun setText(text: String?) {
        // The baseline is stored before the view text changes, so for non-null text the watcher
        // sees equal content and reports no modification. If the state was MODIFIED, the watcher
        // already sends onTextReset, and this method then sends it again unconditionally.
        this.text = text
        editText.setText(text)
        textState = TextState.UNCHANGED
        textStateListener?.onTextReset()
    }

    fun setHint(hint: String?) {
        this.hint = hint
        editText.hint = hint
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        editText.maxLines = maxLines
    }

    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
        // The current iconColor filter is applied to the new icon.
        if (iconRes != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else{
            icon.visibility = View.GONE
        }
    }

    fun setTextColor(color: Int) {
        textColor = color
        editText.setTextColor(color)
    }

    fun setHintColor(color: Int) {
        hintColor = color
        editText.setHintTextColor(color)
    }

    /**
     * Applies the filter even while the icon is hidden; setIconRes reuses the stored color for
     * later icons.
     */
    fun setIconColor(color: Int) {
        iconColor = color
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(color: Int) {
        dividerColor = color
        divider.setBackgroundColor(color)
    }

    fun setProgressBarColor(color: Int) {
        progressColor = color
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }

    fun setTextStateListener(callbacks: TextStateListener) {
        // Only one listener is held; a later call replaces the earlier one.
        this.textStateListener = callbacks
    }

    fun setDropDownAnchor(id: Int) {
        editText.dropDownAnchor = id
    }

    /**
     * The drop-down draws its entries from this adapter once the typed length reaches the value
     * given to setThreshold.
     */
    fun setAdapter(adapter: ArrayAdapter<out Any>?) {
        editText.setAdapter(adapter)
    }

    fun setThreshold(threshold: Int) {
        editText.threshold = threshold
    }

    /**
     * Receives taps on drop-down suggestion rows of the inner field.
     */
    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
        editText.onItemClickListener = onItemClickListener
    }

    fun setContentDescription(contenDescription: String) {
        // The description is set on the inner field, not on this FrameLayout.
        editText.contentDescription = contenDescription
    }

    fun setContainerVisibility(visibility: Int) {
        // Lets callers show or hide the container after init, regardless of the mode read from
        // attributes.
        container.visibility = visibility
    }
}
