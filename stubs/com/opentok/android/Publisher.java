// Stand-in for OpenTok's com.opentok.android.Publisher: a PublisherKit filming with a camera.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    public enum CameraCaptureResolution { LOW, MEDIUM, HIGH }

    private boolean frontCamera = true;

    protected Publisher(Context context, String name) {
        super(context, name);
    }

    public void cycleCamera() {
        frontCamera = !frontCamera;
    }

    public static class Builder {
        private final Context context;
        private String name = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder resolution(CameraCaptureResolution resolution) {
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name);
        }
    }
}
