package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A media screen (media_nav): one video or audio stream by its URL (a full URL, or
 * "serviceId/path" on the event's node), its title, whether it starts by itself, and the video id
 * its playback statistics are reported under.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("media_url")
    private String mediaUrl;
    @JsonProperty("media_title")
    private String mediaTitle;
    @JsonProperty("autoplay")
    private boolean autoPlay;
    @JsonProperty("video_id")
    private String videoId;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public String getVideoId() {
        return videoId;
    }
}
