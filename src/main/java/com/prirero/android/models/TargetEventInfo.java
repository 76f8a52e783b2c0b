/*
 * Holds the event id and person id, each set once by the constructor and never changed; neither is
 * checked, so either may be null.
 */
package com.prirero.android.models;

import java.io.Serializable;

/**
 * The event and person a notification is meant for.
 */
public class TargetEventInfo implements Serializable {

    private final String eventId;
    private final String personId;

    public TargetEventInfo(String eventId, String personId) {
        this.eventId = eventId;
        this.personId = personId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPersonId() {
        return personId;
    }
}
