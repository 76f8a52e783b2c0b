// Stand-in for OpenTok's com.opentok.android.SubscriberKit: what this device receives of another's stream.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {
    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    public interface StreamListener {
        void onReconnected(SubscriberKit subscriber);
        void onDisconnected(SubscriberKit subscriber);
        void onAudioEnabled(SubscriberKit subscriber);
        void onAudioDisabled(SubscriberKit subscriber);
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);
        void onVideoDisabled(SubscriberKit subscriber, String reason);
        void onVideoEnabled(SubscriberKit subscriber, String reason);
        void onVideoDisableWarning(SubscriberKit subscriber);
        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);
        void onDisconnected(SubscriberKit subscriber);
        void onError(SubscriberKit subscriber, OpentokError error);
    }

    private final Stream stream;
    private final View view;
    private AudioLevelListener audioLevelListener;
    private StreamListener streamListener;
    private VideoListener videoListener;
    private SubscriberListener subscriberListener;

    protected SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        this.view = new View(context);
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return view;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
        audioLevelListener = listener;
    }

    public void setStreamListener(StreamListener listener) {
        streamListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setSubscriberListener(SubscriberListener listener) {
        subscriberListener = listener;
    }

    void connected() {
        if (subscriberListener != null) subscriberListener.onConnected(this);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
