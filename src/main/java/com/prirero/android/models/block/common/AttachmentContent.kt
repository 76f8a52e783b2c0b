package com.prirero.android.models.block.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The content of an attachment block: the attached media's url (empty until one is picked), which
 * kinds the block accepts ("image", "video"), the longest video in seconds, and the remove button's
 * labels.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AttachmentContent {
    @JsonProperty("url")
    var url: String? = null

    @JsonProperty("supported_types")
    var supportedTypes: List<String>? = null

    @JsonProperty("video_max_length")
    var videoMaxLength: Int = 30

    @JsonProperty("remove_label")
    var removeLabel: String? = null

    @JsonProperty("remove_photo_label")
    var removePhotoLabel: String = ""

    @JsonProperty("remove_video_label")
    var removeVideoLabel: String = ""
}
