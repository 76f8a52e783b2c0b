/*
 * Click handler for day cells that looks up the clicked view's layout position and reports it to
 * the calendar's day-picked listener.
 */
package o;

import android.view.View;

import com.prirero.android.models.agenda.DayInfo;

import java.util.List;

public final class DayClickListener implements View.OnClickListener
{
	private DayCalendarView dayPickerView;
	private List<DayInfo> days;

	@Override
	public final void onClick(View view)
	{
		int position = dayPickerView.getChildLayoutPosition(view);
		// Clicks on the already-selected position or on a disabled day are ignored, and days must
		// follow the calendar's layout order.
		if (position != dayPickerView.selectedPosition && days.get(position).isEnabled()) {
			DayCalendarView.OnDayPickedListener listener = dayPickerView.listener;
			if (listener != null) {
				listener.onDayPicked(position);
			}
		}
	}

	public DayClickListener(DayCalendarView dayPickerView, List<DayInfo> days)
	{
		super();
		this.dayPickerView = dayPickerView;
		this.days = days;
	}
}
