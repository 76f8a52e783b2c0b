package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.ReloadTriggers;

import java.io.Serializable;
import java.util.Map;

/**
 * Where a screen's or a block's data comes from: inline ("enum": the source value itself), an app
 * script on the event's node ("js": path and params) or a URL (url, method, headers).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataSource implements Serializable {

    public enum Type {
        Enum("enum"), JavaScript("js"), URL("url"), UNDEFINED("");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        @JsonCreator
        public static Type from(String value) {
            for (Type type : values()) {
                if (type.value.equalsIgnoreCase(value)) return type;
            }
            return UNDEFINED;
        }
    }

    @JsonProperty("type")
    private Type sourceType = Type.UNDEFINED;
    @JsonProperty("source")
    private Object source;
    @JsonProperty("params")
    private Map<String, Object> params;
    @JsonProperty("path")
    private String jsPath;
    @JsonProperty("url")
    private String sourceUrl;
    @JsonProperty("method")
    private String method;
    @JsonProperty("headers")
    private Map<String, String> sourceHeaders;
    @JsonProperty("reload_on")
    private ReloadTriggers reloadTriggers = new ReloadTriggers();

    public Type getSourceType() {
        return sourceType;
    }

    public Object getSource() {
        return source;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getJsPath() {
        return jsPath;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getSourceHeaders() {
        return sourceHeaders;
    }

    public ReloadTriggers getReloadTriggers() {
        return reloadTriggers == null ? new ReloadTriggers() : reloadTriggers;
    }
}
