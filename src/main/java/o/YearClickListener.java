/*
 * Handles a tap on a year row. It builds a month for that year from the calendar's current month,
 * clamps it into the constraints' bounds, shows it and switches the picker back to day selection.
 */
package o;

import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;

final class YearClickListener implements View.OnClickListener
{
    private YearAdapter adapter;

    private int year;

    @Override
    public final void onClick(View view)
    {
        Month simple = Month.native_onBookmarkMouseUpEvent(year, adapter.materialCalendar.getCurrentMonth().effectTypeIsVoIP);
        CalendarConstraints constraints = adapter.materialCalendar.getCalendarConstraints();
        Month startMonth = constraints.findIgnoreUnknownProperties;
        // A month before findIgnoreUnknownProperties becomes that month, and one after
        // native_onBookmarkMouseUpEvent becomes that one, so the calendar never opens outside its
        // range.
        if (simple.native_onBookmarkMouseUpEvent.compareTo(startMonth.native_onBookmarkMouseUpEvent) < 0)
        {
            simple = constraints.findIgnoreUnknownProperties;
        } else
        {
            Month endMonth = constraints.native_onBookmarkMouseUpEvent;
            if (simple.native_onBookmarkMouseUpEvent.compareTo(endMonth.native_onBookmarkMouseUpEvent) > 0)
            {
                simple = constraints.native_onBookmarkMouseUpEvent;
            }
        }
        adapter.materialCalendar.setCurrentMonth(simple);
        adapter.materialCalendar.setSelector(MaterialCalendar.CalendarSelector.DAY);
    }

    YearClickListener(YearAdapter yearAdapter, int year)
    {
        this.adapter = yearAdapter;
        this.year = year;
    }
}
