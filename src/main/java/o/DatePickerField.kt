/*
 * Shows a labelled, read-only date field and, when it is enabled and tapped, opens a Material date
 * picker whose choice is returned as a Joda DateTime. A tap runs DatePickerLauncher, which calls
 * onClick first, then builds calendar constraints and the picker from epoch-millisecond bounds
 * shifted by the offset of zone, and shows the picker through the given FragmentManager. A
 * confirmed choice goes to DateSelectionListener, which turns the picker's UTC-midnight value back
 * into the start of that day in zone. The field never changes its own text; it always shows the
 * value the caller passes in.
 */
package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.prirero.android.R
import com.prirero.android.compose.formcomponents.RequirabilityType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * minDate, maxDate and initialDate are epoch milliseconds whose calendar day is read in zone;
 * value is only displayed and is not derived from them.
 */
@Composable
fun DatePickerField(
    label: String,
    value: String,
    backgroundColor: Color = Color.White,
    requirability: RequirabilityType = RequirabilityType.None,
    enabled: Boolean = true,
    minDate: Long,
    maxDate: Long,
    initialDate: Long,
    zone: DateTimeZone,
    onClick: () -> Unit,
    onDateSelected: (DateTime) -> Unit,
    fragmentManager: FragmentManager,
) {
    // Label, border, text and icon all take their colours from the same composition-local set.
    val colors = LocalFieldColors.current

    Column {
        FieldLabel(
            modifier = Modifier.padding(bottom = 8.dp),
            text = label,
            color = colors.textColor,
            requirability = requirability,
        )

        FieldContainer(
            modifier = Modifier
                .semantics { applyFieldSemantics() }
                .testTag("dateField")
                .then(
                    // The picker can only be opened while the field is enabled
                    if (enabled) {
                        // A new launcher capturing the current arguments is created on each
                        // recomposition, so a tap always uses the latest bounds and callbacks.
                        Modifier.clickable(
                            onClick = DatePickerLauncher(
                                onClick = onClick,
                                minDate = minDate,
                                maxDate = maxDate,
                                initialDate = initialDate,
                                zone = zone,
                                manager = fragmentManager,
                                onDateSelected = onDateSelected,
                            )
                        )
                    } else {
                        Modifier
                    }
                ),
            backgroundColor = backgroundColor,
            borderColor = colors.borderColor,
        ) {
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = value,
                    modifier = Modifier,
                    color = colors.textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )

                // The weighted spacer takes the free width of the row, pushing the calendar icon
                // to the far end.
                Spacer(Modifier.weight(1f))

                Icon(
                    painter = painterResource(id = R.drawable.ic_date),
                    contentDescription = "Calendar",
                    tint = colors.iconColor,
                )
            }
        }
    }
}

/**
 * Implements a plain function type so one instance can be handed straight to clickable as its
 * onClick.
 */
private class DatePickerLauncher(
    private val onClick: () -> Unit,
    private val minDate: Long,
    private val maxDate: Long,
    private val initialDate: Long,
    private val zone: DateTimeZone,
    private val manager: FragmentManager,
    private val onDateSelected: (DateTime) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The caller's onClick runs before the picker is built and shown.
        onClick.invoke()

        showDatePicker(
            manager,
            minDate,
            maxDate,
            initialDate,
            zone,
            onDateSelected,
        )
    }

    private fun showDatePicker(
        manager: FragmentManager,
        minDate: Long,
        maxDate: Long,
        initialDate: Long,
        zone: DateTimeZone,
        onDateSelected: (DateTime) -> Unit,
    ) {
        val constraints = CalendarConstraints.Builder().run {
            // Start and end need to go to UTC
            val startUtc = minDate + zone.getOffset(minDate)
            // Example in a zone at UTC+2: local midnight of day D is 22:00 UTC on the day before;
            // adding the 7,200,000 ms offset gives 00:00 UTC on D, which is how the picker
            // represents that day.
            setStart(startUtc)
            val endUtc = maxDate + zone.getOffset(maxDate)
            setEnd(endUtc)

            // We need to create a min and max date for the date picker
            val min = DateTime.now(zone).withTimeAtStartOfDay().millis.let { it + zone.getOffset(it) }
            // Same value as endUtc; min is today's local midnight shifted the same way, so days
            // before today stay disabled even if minDate is earlier.
            val max = maxDate + zone.getOffset(maxDate)

            // Only days from today up to the max date can be picked
            setValidator(
                CompositeDateValidator.allOf(
                    listOf(
                        DateValidatorPointForward.from(min),
                        DateValidatorPointBackward.before(max),
                    )
                )
            )

            build()
        }

        val picker = MaterialDatePicker.Builder.datePicker().run {
            // The preselected day gets the same UTC shift, so the picker highlights the initial
            // local date rather than the day before or after.
            setSelection(initialDate + zone.getOffset(initialDate))

            setCalendarConstraints(constraints)

            setTheme(R.style.MaterialCalendarThemeNeutral)

            build()
        }

        val selectionListener: (Long?) -> Unit = DateSelectionListener(
            zone = zone,
            onDateSelected = onDateSelected,
        )
        // Only the positive button delivers a result; cancelling or dismissing the picker never
        // calls onDateSelected.
        picker.addOnPositiveButtonClickListener(selectionListener)

        picker.show(manager, picker.toString())
    }
}

private class DateSelectionListener(
    private val zone: DateTimeZone,
    private val onDateSelected: (DateTime) -> Unit,
) : (Long?) -> Unit {
    override fun invoke(selection: Long?) {
        // The picker reports UTC midnight of the chosen day; its calendar date is read in UTC
        // and turned into the start of that day in zone.
        val time = DateTime(selection, DateTimeZone.UTC).toLocalDate().toDateTimeAtStartOfDay(zone)
        // Example at UTC+2: a selection of 00:00 UTC on D becomes the local date D, then 00:00
        // +02:00 on D, which is 22:00 UTC on the day before.
        onDateSelected(time)
    }
}
