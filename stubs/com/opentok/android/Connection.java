// Stand-in for OpenTok's com.opentok.android.Connection: one participant's link to a session, with the
// data its token carried.
package com.opentok.android;

import java.util.UUID;

public final class Connection {
    private final String connectionId = UUID.randomUUID().toString();
    private final String data;
    private final long creationTime = System.currentTimeMillis();

    Connection(String data) {
        this.data = data;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getData() {
        return data;
    }

    public long getCreationTime() {
        return creationTime;
    }
}
