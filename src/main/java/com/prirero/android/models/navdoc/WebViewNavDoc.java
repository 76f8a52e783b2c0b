/*
 * Holds a web page screen's settings as Jackson reads them: the URL, an optional live stream id,
 * extra request headers, and whether redirects are allowed, which is true when the key is absent.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * A web page screen (webview_nav); with a live stream id it opens the live session instead.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebViewNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("url")
    private String url;
    @JsonProperty("live_stream_id")
    private String liveStreamId;
    @JsonProperty("headers")
    private Map<String, String> requestHeaders = new HashMap<>();
    @JsonProperty("redirect_allowed")
    private boolean webviewRedirectAllowed = true;

    public String getUrl() {
        return url;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public Map<String, String> getRequestHeaders() {
        // A JSON null for headers yields a fresh empty map that is not kept.
        return requestHeaders == null ? new HashMap<>() : requestHeaders;
    }

    public boolean getWebviewRedirectAllowed() {
        return webviewRedirectAllowed;
    }
}
