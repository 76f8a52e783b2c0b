/*
 * Maps a session document's id, "voting" and "comments" objects from JSON and answers whether
 * voting or commenting is switched on, each by reading that object's "enabled" entry through
 * CouchTyper with false as the default.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;

import java.io.Serializable;
import java.util.Map;

@SuppressWarnings("unused")
public class InteractiveSession implements Serializable {

	private static final long serialVersionUID = 6492884930026962588L;

	@JsonProperty("voting")
	private Map<String, Object> mVoteInfo;

	@JsonProperty("comments")
	private Map<String, Object> comments;

	@JsonProperty("_id")
	protected String id;

	public String getId() {
		// A missing id comes back as an empty string, so callers never get null.
		return id == null ? "" : id;
	}

	public Map<String, Object> getVoteInfo() {
		return mVoteInfo;
	}

	public Map<String, Object> getComments() {
		return comments;
	}

	public boolean hasVotes() {
		return mVoteInfo != null && CouchTyper.toBoolean(mVoteInfo.get("enabled"), false);
	}

	public boolean hasComments() {
		return comments != null && CouchTyper.toBoolean(comments.get("enabled"), false);
	}
}
