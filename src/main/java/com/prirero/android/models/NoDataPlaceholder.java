/*
 * Describes what to show when a screen has no data: title, subtitle and button caption templates
 * plus the navigation events listed under "on". Each text is rendered on demand against a fresh
 * RenderValues.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;

import o.TemplateRenderer;

/**
 * Getter and setter detection is off, so Jackson binds only the annotated fields and never treats
 * the rendering getters as properties.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
		isGetterVisibility = JsonAutoDetect.Visibility.NONE,
		setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NoDataPlaceholder implements Serializable {

	private static final long serialVersionUID = -1132188588867630959L;

	@JsonProperty("title_text")
	String mTitleTemplate;

	@JsonProperty("subtitle_text")
	String mDescriptionTemplate;

	@JsonProperty("button_text")
	String mButtonCaptionTemplate;

	@JsonProperty("on")
	ArrayList<NavEvent> mNavEventSpecs;

	public String getTitle() {
		return TemplateRenderer.render(mTitleTemplate, new RenderValues());
	}

	public String getDescription() {
		return TemplateRenderer.render(mDescriptionTemplate, new RenderValues());
	}

	public String getButtonCaption() {
		return TemplateRenderer.render(mButtonCaptionTemplate, new RenderValues());
	}

	public ArrayList<NavEvent> getNavEventSpecs() {

		// Creates the list on first access so callers always get a non-null list they can add to.
		if (mNavEventSpecs == null) {
			mNavEventSpecs = new ArrayList<>();
		}

		return mNavEventSpecs;
	}
}
