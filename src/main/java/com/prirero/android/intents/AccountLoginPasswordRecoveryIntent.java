/*
 * Reads the resetPasswordToken query parameter of a password-reset link; token becomes null when
 * that parameter is absent.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class AccountLoginPasswordRecoveryIntent extends PrireRoIntent {

	public String token = "";

	public AccountLoginPasswordRecoveryIntent(Intent intent) {
		super(intent);
		if (uri != null)
			token = uri.getQueryParameter("resetPasswordToken");
	}
}
