package o;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

/**
 * Forwards the row's info and the clicked view to the owning controller. position is stored but
 * not passed on.
 */
public final class EventRowClickListener implements View.OnClickListener {
    private int position;
    private EventListController owner;
    private EventRowInfo info;

    public EventRowClickListener(
            EventListController owner,
            int position,
            EventRowInfo info
    ) {
        this.owner = owner;
        this.position = position;
        this.info = info;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        owner.onRowClick(
                info,
                v
        );
    }
}
