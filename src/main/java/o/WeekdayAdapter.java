/*
 * Adapter over the days of one week, starting at the calendar's first day of week, that shows each
 * day's abbreviated name in a calendar header cell. A UTC calendar cleared once in the constructor
 * is reused by getView, which sets only the day-of-week field before reading display names.
 */
package o;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class WeekdayAdapter extends BaseAdapter {
    // Narrow day names on API 26+, short names otherwise.
    private static final int dayNameStyle = (Build.VERSION.SDK_INT >= 26 ? Calendar.NARROW_FORMAT : Calendar.SHORT);
    private final Calendar calendar;
    private final int daysInWeek;
    private final int firstDayOffset;

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    public WeekdayAdapter() {
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        instance.clear();
        this.calendar = instance;
        // In a Gregorian calendar this maximum is 7, giving seven items.
        this.daysInWeek = instance.getMaximum(Calendar.DAY_OF_WEEK);
        this.firstDayOffset = instance.getFirstDayOfWeek();
    }

    @Override
    public final int getCount() {
        return this.daysInWeek;
    }

    @Override
    public final Object getItem(int i) {
        if (i >= this.daysInWeek) {
            return null;
        }
        // Wraps around the week: with first day 2 (Monday) and 7 days, position 6 gives 8,
        // returned as 1 (Sunday).
        int day = i + this.firstDayOffset;
        int days = this.daysInWeek;
        if (day > days) {
            return day - days;
        }
        return day;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        // Recycled views are reused as TextViews; otherwise the header cell layout is inflated
        // without attaching it to the parent.
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(com.google.android.material.R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }
        Calendar calendar = this.calendar;
        int day = i + this.firstDayOffset;
        int days = this.daysInWeek;
        if (day > days) {
            day -= days;
        }
        // 7 is Calendar.DAY_OF_WEEK
        calendar.set(Calendar.DAY_OF_WEEK, day);
        textView.setText(this.calendar.getDisplayName(Calendar.DAY_OF_WEEK, dayNameStyle, textView.getResources().getConfiguration().locale));
        // The spoken description uses the long name in the default locale, while the visible text
        // uses the view's configured locale.
        textView.setContentDescription(String.format(viewGroup.getContext().getString(com.google.android.material.R.string.mtrl_picker_day_of_week_column_header), this.calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));
        return textView;
    }
}
