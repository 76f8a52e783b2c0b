/*
 * Holds the polling settings for live slides of one session, bound by Jackson from annotated
 * fields only. Absent numbers fall back to built-in defaults, and an absent URL template falls
 * back to a default template. The session id both decides validity and is filled into the URL
 * template when the URL is built.
 */
package com.prirero.android.models.navdocsections;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

import o.TemplateRenderer;

@JsonAutoDetect(setterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public class LiveSlidesSettings implements Serializable {

    private static final long serialVersionUID = -8266353928211793177L;

    @JsonProperty("session_id")
    String mSessionId;

    @JsonProperty("refresh_interval")
    Integer mRefreshInterval;

    @JsonProperty("request_timeout")
    Integer mTimeOutToCancelRequest;

    @JsonProperty("session_url")
    String mLiveSlidesUrlTemplate;

    private static final int defaultRefreshInterval = 2;
    private static final int defaultTimeOutInterval = 30;

    private static final String defaultLiveSlidesUrlTemplate = "{{cloudinstanceurl}}/_fphandler/api/v1/eid/{{{eid}}}/slidesession/{{{session_id}}}/slide";

    public boolean isValid() {
        // Both null and empty session ids count as invalid.
        return !TextUtils.isEmpty(mSessionId);
    }

    public int getRefreshInterval() {
        // An absent "refresh_interval" yields 2.
        return mRefreshInterval != null ? mRefreshInterval : defaultRefreshInterval;
    }

    public Integer getTimeOutToCancelRequest() {
        // An absent "request_timeout" yields 30, returned boxed as an Integer.
        return mTimeOutToCancelRequest != null ? mTimeOutToCancelRequest : defaultTimeOutInterval;
    }

    public String getLiveSlidesUrl() {
        // Both null and empty templates fall back to the default.
        String urltemplate = TextUtils.isEmpty(mLiveSlidesUrlTemplate) ? defaultLiveSlidesUrlTemplate : mLiveSlidesUrlTemplate;
        RenderValues renderVals = new RenderValues();
        // Only session_id is supplied here; any other placeholder in the template is left to
        // TemplateRenderer.
        renderVals.put("session_id", mSessionId);
        return TemplateRenderer.render(urltemplate, renderVals);
    }
}
