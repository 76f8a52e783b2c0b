/*
 * Carries the JSON answer to an invitation lookup: account, landing event, invitations,
 * categories, SSO token and URL. The lists and the URL start non-null, so absent keys leave empty
 * values. Category resolves its display name and sorts by its order field.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.ServiceLocator;

@SuppressWarnings("unused")
public class InvitationResponse {

	@JsonProperty("account")
	public String account;

	@JsonProperty("landing_event")
	public String landingEvent;

	/**
	 * The invitations.
	 */
	@JsonProperty("invitations")
	public List<Invitation> invitations = new ArrayList<>();

	/**
	 * The categories.
	 */
	@JsonProperty("categories")
	public List<Category> categories = new ArrayList<>();

	@JsonProperty("sso_token")
	public String ssoToken;

	/**
	 * The URL.
	 */
	@JsonProperty("url")
	public String url = "";

	public static class Category implements Comparable<Category> {

		@JsonProperty("id")
		public String id;

		@JsonProperty("name")
		public Object name;

		@JsonProperty("order")
		public int order;

		/**
		 * Gets the name.
		 *
		 * @return The name.
		 */
		public String getName() {

			// A plain string name is returned as text, a map name is resolved through the
			// translator, and any other type, including null, yields an empty string.
			if (name instanceof String) {
				return CouchTyper.toText(name);
			} else if (name instanceof Map) {
				return ServiceLocator.getTranslator().resolveValue(CouchTyper.toMap(name), false);
			} else {
				return "";
			}
		}

		@Override
		public boolean equals(Object o) {

			if (o == null) {
				return false;
			}

			if (o instanceof Category) {
				// Equality and hashCode use only the id, so two categories with the same id but
				// different names count as equal.
				return id.equals(((Category) o).id);
			}

			return false;
		}

		@Override
		public int hashCode() {
			return id == null ? 0 : id.hashCode();
		}

		@Override
		public int compareTo(Category another) {
			// Sorts ascending by order, so order 1 comes before 3; equal orders compare as 0 even
			// when the ids differ.
			return Integer.compare(order, another.order);
		}
	}
}
