package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.ReloadTriggers;

import java.io.Serializable;
import java.util.Map;

/**
 * Where a screen's or a block's data comes from (its source_type): inline ("enum": the source
 * value itself), an app script on the event's node ("js": js_path and params) or a URL on the
 * event's API ("url": source_url, method, source_headers).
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

    @JsonProperty("source_type")
    private Type sourceType = Type.UNDEFINED;
    @JsonProperty("source")
    private Object source;
    @JsonProperty("params")
    private Map<String, Object> params;
    @JsonProperty("js_path")
    private String jsPath;
    @JsonProperty("source_url")
    private String sourceUrl;
    @JsonProperty("method")
    private String method;
    @JsonProperty("source_headers")
    private Map<String, String> sourceHeaders;
    @JsonProperty("reload_on")
    private ReloadTriggers reloadTriggers = new ReloadTriggers();
    /** The templates a row of the source is read with (a recipient's pid, name, search, ...). */
    @JsonProperty("keys")
    private Map<String, Object> keys;

    public Map<String, Object> getKeys() {
        return keys;
    }

    public Type getSourceType() {
        return sourceType;
    }

    public Object getSource() {
        return source;
    }

    /** The source's params; a source without any gets an empty map, which callers add to. */
    public Map<String, Object> getParams() {
        if (params == null) {
            params = new java.util.HashMap<>();
        }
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
