/*
 * Opens a non-prirero URI through Android by building an ACTION_VIEW intent for the URI's rootUri,
 * starting it only when some activity resolves it and logging otherwise.
 */
package com.prirero.android.functions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import common.Logger;

public class SystemFunction extends PrireRoFunction {
	@Override
	public void execute(Fragment caller) {
		Intent intent = new Intent(Intent.ACTION_VIEW, getUri().rootUri);

		if (intent.resolveActivity(caller.getActivity().getPackageManager()) != null) {
			caller.getActivity().startActivityForResult(intent, 27083);
		} else {
			Logger.info(TAG, "No external system app registered for URL: " + getUri().rootUri);
		}
	}
}
