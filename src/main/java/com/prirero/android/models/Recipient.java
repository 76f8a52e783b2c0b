/*
 * Represents a message recipient built in one of three ways: from a data map plus a mapping of
 * template strings, from an id, token and email, or from an email alone. The getters render the
 * stored templates against the data's RenderValues. toString supplies the search text, cached
 * after first use.
 */
package com.prirero.android.models;

import com.prirero.android.utils.RenderValues;

import java.util.Map;

import o.TemplateRenderer;

@SuppressWarnings("Unused")
public class Recipient {

	protected String idTemplate;
	protected String tokenTemplate;
	protected String nameTemplate;
	protected String searchTemplate;
	protected String senderTemplate;

	private RenderValues localRenderValues;
	public String email;

	private String cachedSearchString;
	private String fpType;

	/**
	 * Each mapping key ("pid", "search", "token", "name", "sender") must hold a String or be
	 * absent; any other type fails the cast.
	 */
	public Recipient(Map<String, Object> data, Map<String, Object> mapping) {
		this.localRenderValues = new RenderValues(data);
		this.idTemplate = (String) mapping.get("pid");
		this.searchTemplate = (String) mapping.get("search");
		this.tokenTemplate = (String) mapping.get("token");
		this.nameTemplate = (String) mapping.get("name");
		this.senderTemplate = (String) mapping.get("sender");
	}

	public Recipient(String id, String token, String fpType, String email) {
		this.idTemplate = id;
		this.tokenTemplate = token;
		// Seeding the cache with the token makes toString return it, since this constructor sets
		// no search template.
		this.cachedSearchString = token;
		this.fpType = fpType;
		this.email = email;
	}

	public Recipient(String email) {
		this.email = email;
		this.cachedSearchString = email;
	}

	/**
	 * Renders the ID (pid).
	 *
	 * @return The ID.
	 */
	public String getId() {
		return TemplateRenderer.render(idTemplate, localRenderValues);
	}

	public String getToken() {
		return TemplateRenderer.render(tokenTemplate, localRenderValues);
	}

	public String getName() {
		return TemplateRenderer.render(nameTemplate, localRenderValues);
	}

	public String getSenderName() {
		return TemplateRenderer.render(senderTemplate, localRenderValues);
	}

	public Boolean isProspect() {
		return fpType != null && fpType.equals("prospect");
	}

	@Override
	public String toString() {
		// Renders the search template only once; later calls return the cached text even if the
		// data changes.
		if (cachedSearchString == null) {
			cachedSearchString = getSearchTarget();
		}
		return cachedSearchString;
	}

	private String getSearchTarget() {
		return TemplateRenderer.render(searchTemplate, localRenderValues);
	}

	public Boolean isExternalEmail() {
		// True when the rendered id is null or empty and the email is non-empty.
		return (getId() == null || getId().isEmpty()) && email != null && !email.isEmpty();
	}
}
