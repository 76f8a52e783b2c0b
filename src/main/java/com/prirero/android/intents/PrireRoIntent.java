package com.prirero.android.intents;

import android.content.Intent;
import android.net.Uri;

import app.Logger;
import o.MainApplication;

/**
 * Only the data URI of the wrapped intent is read. Its action and extras are not copied into this
 * intent.
 */
public class PrireRoIntent extends Intent {
	private static final String TAG = PrireRoIntent.class.getSimpleName();

	public enum PrireRoIntentType {
		ACTIVATION, INVITATION, RESET_APP_LOCK, RESET_EVENT_LOCK, PASSWORD_RECOVERY, SHORTLINK, UNKNOW
	}

	public boolean isPrireRo = false;
	/**
	 * Stays null for URIs that are not prirero or have no authority. UNKNOW marks an unrecognised
	 * authority.
	 */
	public PrireRoIntentType type;
	public Uri uri;

	public PrireRoIntent(Intent intent) {
		if(intent != null && intent.getData() != null) {
			try {
				uri = Uri.parse(intent.getData().toString());

				// Both the app's configured scheme and "prirero" count as in-app links. The
				// authority then selects the type.
				if (MainApplication.SCHEME.equals(uri.getScheme()) || "prirero".equals(uri.getScheme())) {
					isPrireRo = true;

					String authority = uri.getAuthority();
					if (authority != null) {
						switch (authority) {
							case "password-reset":
								type = PrireRoIntentType.PASSWORD_RECOVERY;
								break;
							case "act":
								type = PrireRoIntentType.ACTIVATION;
								break;
							case "invite":
								type = PrireRoIntentType.INVITATION;
								break;
							case "shortlink":
								type = PrireRoIntentType.SHORTLINK;
								break;
							case "resetAppLock":
								type = PrireRoIntentType.RESET_APP_LOCK;
								break;
							case "resetLock":
								type = PrireRoIntentType.RESET_EVENT_LOCK;
								break;
							default:
								type = PrireRoIntentType.UNKNOW;
								break;
						}
					}
				}
			} catch (Exception e) {
				// Any failure is logged, and fields keep whatever values were set before it.
				Logger.warn(TAG, "Unable to parse activation code from intent data", e);
			}
		}
	}
}
