package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** A signal for the server to pass on to every socket registered for the signal's type. */
public class SendSignalMessage extends WebSocketMessage {

    @JsonProperty("signal")
    private final Map<String, Object> signal;

    public SendSignalMessage(Map<String, Object> signal) {
        this.signal = signal;
    }

    @Override
    public String getType() {
        return "signal";
    }
}
