package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An empty-state block's content: its picture and the text under it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmptyStateContent {

	@JsonProperty("image_url")
	private String imageUrl;
	@JsonProperty("title")
	private String titleText;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitleText() {
		return titleText;
	}
}
