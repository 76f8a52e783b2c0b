package o;

import android.view.View;

/** The clear label of a filter group: drops that group's checked choices. */
public class ClearFilterClickListener implements View.OnClickListener {
    private final FilterExpandableAdapter adapter;
    private final int groupPosition;

    public ClearFilterClickListener(FilterExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.checkedChoices.remove(groupPosition);
        adapter.notifyDataSetChanged();
    }
}
