// Stand-in for OpenTok's com.opentok.android.Stream: the audio and video one publisher sends.
package com.opentok.android;

import java.util.UUID;

public final class Stream {
    public enum StreamVideoType { StreamVideoTypeCamera, StreamVideoTypeScreen }

    private final String streamId = UUID.randomUUID().toString();
    private final Connection connection;
    private final PublisherKit publisher;

    Stream(Connection connection, PublisherKit publisher) {
        this.connection = connection;
        this.publisher = publisher;
    }

    public String getStreamId() {
        return streamId;
    }

    public Connection getConnection() {
        return connection;
    }

    public String getName() {
        return publisher.getName();
    }

    public StreamVideoType getStreamVideoType() {
        return StreamVideoType.StreamVideoTypeCamera;
    }

    public boolean hasAudio() {
        return publisher.getPublishAudio();
    }

    public boolean hasVideo() {
        return publisher.getPublishVideo();
    }
}
