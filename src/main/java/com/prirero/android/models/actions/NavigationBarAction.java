/*
 * Holds a navigation-bar button read from JSON: its title, action key and icon URL, plus a flag
 * the caller sets while the action runs.
 */
package com.prirero.android.models.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.utils.RenderValues;

import o.TemplateRenderer;

public class NavigationBarAction extends AppScriptInfo {

	private static final long serialVersionUID = 9009730267575825293L;

	@JsonProperty("title")
	private String title;

	private String iconUrl;

	@JsonProperty("action_key")
	private String actionKey;

	private boolean isExecuting = false;

	public boolean isExecuting() {
		return this.isExecuting;
	}

	public void setExecuting(boolean executing) {
		this.isExecuting = executing;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * Jackson sets the icon URL through this setter, so the template is rendered once at read time
	 * and getIconUrl returns the rendered result.
	 */
	@JsonProperty("icon_url")
	public void setIconUrl(String iconUrl) {
		this.iconUrl = TemplateRenderer.render(iconUrl, new RenderValues());
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getActionKey() {
		return actionKey;
	}
}
