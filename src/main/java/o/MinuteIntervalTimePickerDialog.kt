/*
 * Time picker dialog whose minute spinner steps by minuteInterval, so the spinner holds an index
 * rather than a minute: minutes are divided by the interval going in and multiplied by it going
 * out. When attached, it finds the platform's time picker and minute spinner by system id and
 * rewrites that spinner's range and labels; updateTime and the positive button act only once the
 * picker has been found.
 */
package o

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.widget.NumberPicker
import android.widget.TimePicker
import com.prirero.android.R
import kotlin.math.max

class MinuteIntervalTimePickerDialog(
        context: Context,
        private val listener: TimePickerDialog.OnTimeSetListener?,
        hourOfDay: Int, minute: Int,
        is24HourView: Boolean,
        interval: Int
) : TimePickerDialog(context, R.style.SpinnerTimePickerDialog, listener, hourOfDay, minute / interval, is24HourView) {

    @JvmField
    val minuteInterval: Int = max(1, interval)
    private var picker: TimePicker? = null

    override fun updateTime(hourOfDay: Int, minuteOfHour: Int) {
        picker?.hour = hourOfDay
        // Minute 45 with a 15-minute interval becomes spinner index 3.
        picker?.minute = minuteOfHour / minuteInterval
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> cancel()
            // Index 3 times 15 gives 45 back to the listener; with no picker found, nothing is
            // reported.
            DialogInterface.BUTTON_POSITIVE -> {
                picker?.let { p ->
                    listener?.onTimeSet(p, p.hour, p.minute * minuteInterval)
                        ?: return
                } ?: return
            }
        }
    }

    override fun onAttachedToWindow() {

        super.onAttachedToWindow()

        // Try to find a time picker
        val timePickerId = Resources.getSystem().getIdentifier(
                // This value should be "timePicker"
                "timePicker", "id", "android"
        )
        picker = findViewById(timePickerId)

        // This value should be "minute"
        val minuteId = Resources.getSystem().getIdentifier("minute", "id", "android")
        picker?.findViewById<NumberPicker>(minuteId)?.run {
            setOnValueChangedListener(null)
            minValue = 0
            // With interval 15: maxValue 3, labels 00, 15, 30, 45.
            maxValue = (60 / minuteInterval) - 1
            displayedValues = generateSequence(0) { it + minuteInterval }
                    .takeWhile { it < 60 }
                    .map { String.format("%02d", it) }
                    .toList()
                    .toTypedArray()
        }
    }
}
