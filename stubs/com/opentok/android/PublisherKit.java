// Stand-in for OpenTok's com.opentok.android.PublisherKit: what this device sends into a session. Its view
// is a plain view (a camera is a device: no frames are rendered).
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {
    public interface AudioLevelListener {
        void onAudioLevelUpdated(PublisherKit publisher, float audioLevel);
    }

    private final String name;
    private final View view;
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    private Stream stream;
    private AudioLevelListener audioLevelListener;

    protected PublisherKit(Context context, String name) {
        this.name = name;
        this.view = new View(context);
    }

    public String getName() {
        return name;
    }

    public View getView() {
        return view;
    }

    public Stream getStream() {
        return stream;
    }

    void setStream(Stream stream) {
        this.stream = stream;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
        this.audioLevelListener = listener;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        stream = null;
    }
}
