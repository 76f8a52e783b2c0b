/*
 * Reads the token query parameter; token is null when the parameter is absent, and stays empty
 * only when there is no uri.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class ResetAppLockIntent extends PrireRoIntent {

	public String token = "";

	public ResetAppLockIntent(Intent intent) {
		super(intent);
		if (uri != null)
			token = uri.getQueryParameter("token");
	}
}
