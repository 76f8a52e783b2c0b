/*
 * Finds EventItems through a provider resolved once per instance from ServiceLocator; with no
 * provider, a new empty list is returned.
 */
package app;

import java.util.ArrayList;
import java.util.List;

public class EventItemLookup {
    private final EventItemProvider provider = ServiceLocator.get(EventItemProvider.class);

    public List<EventItem> findItems(String eventUid, int eventTypeId) {
        if (provider == null)
            return new ArrayList<EventItem>();

        return provider.findItems(eventUid, eventTypeId);
    }
}
