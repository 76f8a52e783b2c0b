package o;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

/** Forwards a long click on an event list row, with its info, to the owning controller. */
public final class EventRowLongClickListener implements View.OnLongClickListener {
    private final EventListController owner;
    private final int position;
    private final EventRowInfo info;

    public EventRowLongClickListener(EventListController owner, int position, EventRowInfo info) {
        this.owner = owner;
        this.position = position;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        return owner.canLongClick(info, v);
    }
}
