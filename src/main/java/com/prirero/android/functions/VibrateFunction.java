/*
 * Vibrates the device for one second through the application's Vibrator system service. Any
 * exception thrown while getting or using the service is logged and swallowed.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import o.MainApplication;
import common.Logger;

class VibrateFunction extends PrireRoFunction {
	protected static final String TAG = VibrateFunction.class.getSimpleName();

	@Override
	public void execute(Fragment caller) {
		try {
			Vibrator v = (Vibrator) MainApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(1000);
		} catch (Exception e) {
			Logger.error(TAG, "Unable to perform action!", e);
		}
	}
}
