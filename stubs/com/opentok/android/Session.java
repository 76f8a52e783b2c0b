// Stand-in for OpenTok's com.opentok.android.Session. The OpenTok cloud can't be had: a session here
// connects locally (its connection carries the token's data). Sessions of one id in this process share
// a room: a session that connects receives the streams already published there, and each stream
// published or unpublished reaches the others. Callbacks run on the main thread.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {
    public interface SessionListener {
        void onConnected(Session session);
        void onDisconnected(Session session);
        void onStreamReceived(Session session, Stream stream);
        void onStreamDropped(Session session, Stream stream);
        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    private static final Map<String, List<Session>> rooms = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String apiKey;
    private final String sessionId;
    private final List<PublisherKit> publishers = new ArrayList<>();
    private final List<SubscriberKit> subscribers = new ArrayList<>();
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private Connection connection;

    protected Session(Context context, String apiKey, String sessionId) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    public void connect(String token) {
        if (token == null || token.isEmpty() || apiKey == null || sessionId == null) {
            handler.post(() -> {
                if (sessionListener != null) sessionListener.onError(this, new OpentokError("Invalid session credentials"));
            });
            return;
        }
        connection = new Connection(token);
        List<Session> others = new ArrayList<>(room());
        room().add(this);
        handler.post(() -> {
            if (sessionListener == null || connection == null) return;
            sessionListener.onConnected(this);
            for (Session other : others) {
                for (PublisherKit publisher : other.publishers) sessionListener.onStreamReceived(this, publisher.getStream());
            }
        });
    }

    public void disconnect() {
        if (connection == null) return;
        for (PublisherKit publisher : new ArrayList<>(publishers)) unpublish(publisher);
        subscribers.clear();
        connection = null;
        room().remove(this);
        handler.post(() -> {
            if (sessionListener != null) sessionListener.onDisconnected(this);
        });
    }

    public void publish(PublisherKit publisher) {
        if (connection == null) {
            handler.post(() -> {
                if (sessionListener != null) sessionListener.onError(this, new OpentokError("Session is not connected"));
            });
            return;
        }
        Stream stream = new Stream(connection, publisher);
        publisher.setStream(stream);
        publishers.add(publisher);
        for (Session other : room()) if (other != this) other.tell(listener -> listener.onStreamReceived(other, stream));
    }

    public void unpublish(PublisherKit publisher) {
        Stream stream = publisher.getStream();
        if (!publishers.remove(publisher)) return;
        publisher.setStream(null);
        for (Session other : room()) if (other != this) other.tell(listener -> listener.onStreamDropped(other, stream));
    }

    private List<Session> room() {
        return rooms.computeIfAbsent(sessionId, id -> new ArrayList<>());
    }

    private void tell(java.util.function.Consumer<SessionListener> call) {
        handler.post(() -> {
            if (sessionListener != null && connection != null) call.accept(sessionListener);
        });
    }

    public void subscribe(SubscriberKit subscriber) {
        subscribers.add(subscriber);
        handler.post(subscriber::connected);
    }

    public void unsubscribe(SubscriberKit subscriber) {
        subscribers.remove(subscriber);
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(context, apiKey, sessionId);
        }
    }
}
