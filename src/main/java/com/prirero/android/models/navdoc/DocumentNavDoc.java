/*
 * Holds the settings of a screen that shows one document: which document and where it lives,
 * whether it is cached, its live stream, and which viewer features are on. Values come from JSON
 * by property name; keys it does not name are ignored and absent ones keep the field defaults, so
 * every boolean but noCache and pageBarEnabled is false unless the key says true.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A document screen (document_nav): a PDF by its document id and what the viewer allows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("doc_id")
    private String docId;
    @JsonProperty("parent_doc_id")
    private String parentDocId;
    @JsonProperty("doc_location")
    private String docLocation;
    /**
     * Defaults to true when the key is absent; only an explicit false changes it.
     */
    @JsonProperty("no_cache")
    private boolean noCache = true;
    @JsonProperty("live_stream_id")
    private String liveStreamId;
    /**
     * Read independently of highlight_annotations_allowed; neither flag implies the other here.
     */
    @JsonProperty("annotations_allowed")
    private boolean anyAnnotationsAllowed;
    @JsonProperty("highlight_annotations_allowed")
    private boolean highlightAnnotationsAllowed;
    /**
     * The page bar is on unless the key is explicitly false.
     */
    @JsonProperty("page_bar")
    private boolean pageBarEnabled = true;
    @JsonProperty("live_slides")
    private boolean liveSlidesEnabled;
    @JsonProperty("live_voting")
    private boolean liveVotingEnabled;
    @JsonProperty("text_search")
    private boolean textSearchEnabled;
    @JsonProperty("file_sharing")
    private boolean fileSharingEnabled;
    @JsonProperty("portrait_only")
    private boolean portraitOnly;

    public String getDocId() {
        return docId;
    }

    /**
     * The only setter: the document id can be replaced after reading, while the other fields stay
     * as parsed.
     */
    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    public String getDocLocation() {
        return docLocation;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public boolean isAnyAnnotationsAllowed() {
        return anyAnnotationsAllowed;
    }

    public boolean isHighlightAnnotationsAllowed() {
        return highlightAnnotationsAllowed;
    }

    public boolean isPageBarEnabled() {
        return pageBarEnabled;
    }

    public boolean isLiveSlidesEnabled() {
        return liveSlidesEnabled;
    }

    public boolean isLiveVotingEnabled() {
        return liveVotingEnabled;
    }

    public boolean isTextSearchEnabled() {
        return textSearchEnabled;
    }

    public boolean isFileSharingEnabled() {
        return fileSharingEnabled;
    }

    public boolean isPortraitOnly() {
        return portraitOnly;
    }
}
