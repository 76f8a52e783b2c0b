/*
 * Takes the whole query string of an activation link, upper-cased, as the code.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class ActivationIntent extends PrireRoIntent {

	public String code = "";

	public ActivationIntent(Intent intent) {
		super(intent);
		if(uri.getQuery() != null)
			code = uri.getQuery().toUpperCase();
	}
}
