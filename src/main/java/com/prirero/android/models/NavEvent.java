package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of a nav doc's "events": on a tap, success, failure or last-page tap, the app opens
 * target (a prirero:// URI, rendered with the screen's values).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NavEvent implements Serializable {

    public enum NavEventType {
        Tap, Success, Fail, LastPageTap, Unknown;

        @JsonCreator
        public static NavEventType from(String value) {
            for (NavEventType type : values()) {
                if (type.name().equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value == null ? null : value.replace("_", ""))) {
                    return type;
                }
            }
            return Unknown;
        }
    }

    @JsonProperty("type")
    private NavEventType type = NavEventType.Tap;
    @JsonProperty("target")
    private String target;

    public NavEvent() {
    }

    public NavEvent(NavEventType type, String target) {
        this.type = type;
        this.target = target;
    }

    public NavEventType getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }
}
