package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An image block's content: the image's address and the text read out for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageContent {

	@JsonProperty("img")
	private String imageUri;
	@JsonProperty("content_description")
	private String contentDescription;

	public String getImageUri() {
		return imageUri;
	}

	public String getContentDescription() {
		return contentDescription;
	}
}
