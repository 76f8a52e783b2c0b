/*
 * Edits one integer within a range through a label, a seek bar and a text field that shows a unit.
 * configure must run first: it stores the range, routes text edits and seek bar moves into
 * setValue, and applies the initial value without notifying. The seek bar works in 0..max-min, so
 * every write subtracts minValue and every read adds it back. listener is called only from
 * setValue when fromUser is true.
 */
package com.pspdfkit.framework.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.pspdfkit.framework.c
import com.prirero.eventspace.R
import shared.UnitEditText

class ValueSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val labelView: TextView

    private val seekBar: SeekBar

    private val unitEditText: UnitEditText

    var listener: ((value: Int) -> Unit)? = null

    /**
     * Both stay 0 until configure runs, so setValue before then uses 0 for both bounds.
     */
    private var minValue = 0
    private var maxValue = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.pspdf__value_slider_layout, this)
        orientation = VERTICAL

        labelView = findViewById(R.id.pspdf__sliderLabel)
        seekBar = findViewById(R.id.pspdf__sliderSeekBar)
        unitEditText = findViewById(R.id.pspdf__sliderUnitEditText)
    }

    fun configure(label: String, min: Int, max: Int, initialValue: Int) {
        this.minValue = min
        this.maxValue = max

        labelView.text = label
        unitEditText.setUnitLabel("%d", initialValue, min, max) { _, value ->
            setValue(value, true)
        }

        // We need to do this because the seek bar uses the value between 0 and max, and we
        // need it to be between min and max.
        seekBar.max = max - min
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // With min 10 and max 50 the bar's max is 40, so progress 15 becomes 25. A
                // progress change made by setValue also lands here with fromUser false and calls
                // setValue again without notifying; the progress already equals that value, so the
                // bar does not call back a second time.
                val newValue = c.a(progress + min, min, max)
                setValue(newValue, fromUser)

                // While the text field has focus, select the number in front of the unit label.
                if (unitEditText.hasFocus()) {
                    val text = unitEditText.text.toString()
                    val unitLabel = unitEditText.unitLabel
                    // With text "25%" and unit label "%", the selection runs from index 0 to 2 and
                    // covers the digits.
                    val selectionEnd = text.lastIndexOf(unitLabel)
                    unitEditText.setSelection(0, selectionEnd)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        setValue(initialValue, false)
    }

    fun setValue(value: Int, fromUser: Boolean = true) {
        var value = value
        if (fromUser) {
            value = c.a(value, minValue, maxValue)
        }
        seekBar.progress = value - minValue
        unitEditText.setTextToFormat(value)
        if (fromUser) {
            listener?.invoke(value)
        }
    }

    val value: Int
        get() = seekBar.progress + minValue
}
