/*
 * Builds an alert with a translated insufficient-storage title, a translated message and an alert
 * icon. The dialog has no buttons and cannot be cancelled.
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
 * Insufficient space dialog representation helper class.
 */
public class InsufficientSpaceDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Back presses and taps outside do not dismiss it, and with no buttons the dialog stays up
        // until code dismisses the fragment.
        setCancelable(false);

        final TrHelper trHelper = TranslationProvider.getHelper();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        return builder.setTitle(trHelper.translate("general.insufficient_storage"))
                        .setMessage(trHelper.translate("general.insufficient_storage_text"))
                        .setIcon(R.drawable.alert)
                        .create();
    }
}
