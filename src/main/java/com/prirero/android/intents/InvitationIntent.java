/*
 * Copies the invitationToken and email query parameters of an invite link; each field keeps its
 * empty-string default when its parameter is absent.
 */
package com.prirero.android.intents;

import android.content.Intent;

@SuppressWarnings("WeakerAccess")
public class InvitationIntent extends PrireRoIntent {

	public String invitationToken = "";
	public String email = "";

	public InvitationIntent(Intent intent) {
		super(intent);

		if(uri.getQueryParameter("invitationToken") != null) {
			invitationToken = uri.getQueryParameter("invitationToken");
		}

		if(uri.getQueryParameter("email") != null) {
			email = uri.getQueryParameter("email");
		}
	}
}
