/*
 * Click handler that first reports the item to its parent container, then runs each named effect
 * against the stored fragment. Names are handled in list order, and a failure on one is logged
 * without stopping the rest.
 */
package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;

import java.util.List;

public final class EventClickListener implements View.OnClickListener {
    private EventContainer.Item event;
    private List effectNames;
    private Fragment fragment;

    public EventClickListener(EventContainer.Item eventItem, List list, Fragment fragment) {
        event = eventItem;
        effectNames = list;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        EventContainer.Item eventItem = event;
        List<String> list = effectNames;
        Fragment targetFragment = fragment;
        ((EventContainer) eventItem.getParent()).onItemClicked(eventItem);
        for (String str : list) {
            try {
                PrireRoFunction function = FunctionFactory.fromString(str).create();
                if (function != null) {
                    function.execute(targetFragment);
                }
            } catch (Exception e) {
                AppLogger.log(LogTag.EVENTS, "Unable to execute event: ".concat(String.valueOf(str)));
            }
        }
    }
}
