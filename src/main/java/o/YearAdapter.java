/*
 * RecyclerView adapter that shows one text row per year for a MaterialCalendar. The row count and
 * the first year come from the calendar constraints. Each bound row is styled as a selected,
 * current or plain year, and a click hands the year to YearClickListener, which moves the calendar
 * to it.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public final class YearAdapter extends RecyclerView.Adapter
{
    public final MaterialCalendar<?> materialCalendar;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        YearViewHolder factory = (YearViewHolder) holder;
        // Years count up from the constraints' findIgnoreUnknownProperties value, so with 1900
        // there, position 5 shows 1905.
        int year = materialCalendar.getCalendarConstraints().findIgnoreUnknownProperties.removeAppearanceStreamGenerator + position;
        String yearString = factory.textView.getContext().getString(com.google.android.material.R.string.mtrl_picker_navigate_to_year_description);
        // The visible text uses the default locale's digits, while the content description fills
        // the year into a string resource.
        factory.textView.setText(String.format(Locale.getDefault(), "%d", new Object[]{year}));
        factory.textView.setContentDescription(String.format(yearString, new Object[]{year}));
        CalendarStyle calendarStyle = materialCalendar.getCalendarStyle();
        Calendar thisYear = CalendarProvider.getCalendar();
        // Field 1 is Calendar.YEAR: today's year gets the current-year style unless a selection
        // overrides it below.
        ItemStyle yearStyle = thisYear.get(1) == year ? calendarStyle.currentYear : calendarStyle.year;
        Iterator<Long> selectedDays = materialCalendar.getDateSelector().ProtoBufTypeBuilder().iterator();
        while (selectedDays.hasNext())
        {
            long timeInMillis = (Long)selectedDays.next();
            // thisYear is reused as a scratch calendar here, which is fine because today's year
            // has already been read.
            thisYear.setTimeInMillis(timeInMillis);
            if (thisYear.get(1) == year)
            {
                // A selected day in this year takes precedence over the current-year style; later
                // matches only set the same style again.
                yearStyle = calendarStyle.selectedYear;
            }
        }
        yearStyle.apply(factory.textView);
        factory.textView.setOnClickListener(new YearClickListener(this, year));
    }

    public YearAdapter(MaterialCalendar<?> materialCalendar)
    {
        this.materialCalendar = materialCalendar;
    }

    @Override
    public final int getItemCount()
    {
        return materialCalendar.getCalendarConstraints().removeAppearanceStreamGenerator;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(com.google.android.material.R.layout.mtrl_calendar_year, viewGroup, false);
        return new YearViewHolder((TextView)view);
    }

    public static final class YearViewHolder extends RecyclerView.ViewHolder
    {
        final TextView textView;
        YearViewHolder(TextView textView)
        {
            super(textView);
            this.textView = textView;
        }
    }
}
