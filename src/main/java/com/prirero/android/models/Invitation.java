package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * An event the user's account is invited to, as listed in an InvitationResponse; activating it
 * uses actcode. A group invitation holds further invitations. Dates are epoch seconds.
 */
@SuppressWarnings("unused")
public class Invitation implements Serializable {

	@JsonProperty("eid")
	public String eid;

	@JsonProperty("pid")
	public String pid;

	@JsonProperty("actcode")
	public String actcode;

	@JsonProperty("node_url")
	public String nodeUrl;

	@JsonProperty("title")
	public Object title;

	@JsonProperty("subtitle")
	public Object subtitle;

	@JsonProperty("venue")
	public Object venue;

	@JsonProperty("start_date")
	public long startDate;

	@JsonProperty("end_date")
	public long endDate;

	@JsonProperty("timezone")
	public String timezone;

	@JsonProperty("category_id")
	public String categoryId;

	@JsonProperty("stage")
	public String stage;

	@JsonProperty("img_url")
	public String imgUrl;

	@JsonProperty("invitations")
	public List<Invitation> invitations;

	@JsonProperty("i18n")
	public Map<String, Object> i18n;
}
