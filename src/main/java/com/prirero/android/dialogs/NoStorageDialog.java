/*
 * Builds a non-cancelable alert asking the user to insert an SD card, with translated text and an
 * alert icon. It has no buttons.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import androidx.appcompat.app.AlertDialog;
import common.TrHelper;
import common.TranslationProvider;

/**
 * No storage dialog representation helper class.
 */
public class NoStorageDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Back and outside taps do nothing, so the dialog remains until code dismisses the
		// fragment.
		setCancelable(false);

		final TrHelper trHelper = TranslationProvider.getHelper();
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		return builder.setTitle(trHelper.translate("general.sd_card_missed"))
						.setMessage(trHelper.translate("general.insert_sd_card"))
						.setIcon(R.drawable.alert)
						.create();
	}
}
