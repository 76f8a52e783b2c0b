// Stand-in for OpenTok's com.opentok.android.OpentokError (the OpenTok SDK is not served by Maven Central).
package com.opentok.android;

public final class OpentokError {
    private final String message;

    public OpentokError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "OpentokError: " + message;
    }
}
