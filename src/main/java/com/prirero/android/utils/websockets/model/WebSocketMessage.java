/*
 * Base class for messages sent over the web socket. toString renders a message as JSON with the
 * app-wide mapper, taking the type from the subclass getter and including the optional replyId.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;

import common.ErrorReporter;

public abstract class WebSocketMessage implements Serializable {

    protected String type;
    @JsonProperty("replyId")
    protected String replyId;

    private static ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();

    @JsonProperty("type")
    public abstract String getType();

    /**
     * Sets replyId and returns the same object, so the call can be chained.
     */
    public WebSocketMessage expectResponseFromServer(String replyId){
        this.replyId = replyId;
        return this;
    }

    @Override
    public String toString() {
        try {
            return objectMapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            ErrorReporter.report(e);
        }
        // If serialization fails, the error is reported and Object's default string is returned
        // instead, so toString never throws JsonProcessingException.
        return super.toString();
    }
}
