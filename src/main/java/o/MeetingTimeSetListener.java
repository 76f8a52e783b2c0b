/*
 * Adapts TimePickerDialog's time-set callback to NewMeetingFragment. Each selection passes the
 * fragment stored at construction, plus the chosen hour and minute, to the static onTimeSelected
 * helper. The TimePicker itself is not forwarded.
 */
package o;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.prirero.android.modules.meeting.NewMeetingFragment;
import com.prirero.android.modules.meeting.NewMeetingFragment$onCreateView$1$1$1$1;

public final class MeetingTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private NewMeetingFragment fragment;

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        NewMeetingFragment$onCreateView$1$1$1$1.onTimeSelected(this.fragment, hour, minute);
    }

    public MeetingTimeSetListener(NewMeetingFragment fragment) {
        this.fragment = fragment;
    }
}
