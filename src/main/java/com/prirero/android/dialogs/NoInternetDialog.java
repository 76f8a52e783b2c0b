/*
 * Tells the user the internet connection is missing and offers a cancel button plus up to two
 * shortcuts: one to Wi-Fi settings and one to data-roaming settings or the phone settings screen.
 * Each shortcut button is added only if some activity resolves its intent. Cancelling is reported
 * to the registered NoInternetListener.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import androidx.appcompat.app.AlertDialog;
import common.TrHelper;
import common.TranslationProvider;

/**
 * No internet dialog representation helper class.
 */
public class NoInternetDialog extends DialogFragment {

	private NoInternetListener noInternetDialogListener;

	public void setNoInternetDialogListener(NoInternetListener pNoInternetDialogListener) {
		noInternetDialogListener = pNoInternetDialogListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final TrHelper trHelper = TranslationProvider.getHelper();

		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
						.setTitle(trHelper.translate("instantiation.internet_connection_missed"))
						.setMessage(trHelper.translate("instantiation.turn_on_internet_connection"))
						.setNegativeButton(trHelper.translate("general.cancel"), new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialog, int which) {
								// cancel() goes through the fragment's onCancel, so this button
								// also notifies the listener.
								dialog.cancel();
							}
						})
						.setIcon(R.drawable.alert);

		final Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);

		// Launching an intent no activity can handle would throw ActivityNotFoundException, so
		// without a match the positive button is left out.
		if (wifiIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			builder.setPositiveButton(trHelper.translate("instantiation.turn_on_wifi"),
							new DialogInterface.OnClickListener() {
								@Override
								public final void onClick(DialogInterface dialog, int which) {
									// Both shortcut buttons use request code 27083, so their
									// results cannot be told apart by code.
									startActivityForResult(wifiIntent, 27083);
								}
							});
		}

		final Intent roamingIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
		// fall back to the phone settings screen when no roaming settings activity exists
		if (roamingIntent.resolveActivity(getActivity().getPackageManager()) == null) {
			// This makes the intent explicit; whether that target exists is decided by the check
			// below.
			roamingIntent.setComponent(new ComponentName("com.android.phone", "com.android.phone.Settings"));
		}

		// If neither the roaming screen nor the fallback resolves, the dialog has no neutral
		// button.
		if (roamingIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			builder.setNeutralButton(trHelper.translate("instantiation.turn_on_networking_internet"),
							new DialogInterface.OnClickListener() {
								@Override
								public final void onClick(DialogInterface dialog, int which) {
									startActivityForResult(roamingIntent, 27083);
								}
							});
		}

		return builder.create();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Besides the cancel button, back presses and taps outside also land here, because the
		// fragment stays cancelable.
		if (noInternetDialogListener != null) {
			noInternetDialogListener.onDialogCanceled();
		}
	}

	@Override
	public void onDestroyView() {
		// Stops a retained fragment from being dismissed when its dialog is torn down with the
		// view.
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}

	public interface NoInternetListener {
		void onDialogCanceled();
	}

}
