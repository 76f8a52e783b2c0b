package o;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

/** What the event list's row listeners report a click or a long click to. */
public interface EventListController {
    void onRowClick(EventRowInfo info, View view);

    boolean canLongClick(EventRowInfo info, View view);
}
