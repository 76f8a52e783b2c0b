/*
 * Shows a non-cancelable dialog with one editable address field, prefilled with the value passed
 * to newInstance. The value travels in the arguments bundle, so it is still there when
 * onCreateDialog builds the view, while the listener is kept only in a field. Either button closes
 * the dialog.
 */
package com.prirero.android.ui.elements;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import androidx.appcompat.app.AlertDialog;

public class DsOverrideDialog extends DialogFragment {

    /**
     * Arguments key that newInstance writes and onCreateDialog reads.
     */
    private static final String LAST_USED_CUSTOM_DS_URL = "last_used_custom_ds_url";

    public interface DsOverrideListener {
    }

    private DsOverrideListener mListener;

    private EditText mAddress;

    /**
     * currentValue may be null; setText then leaves the field empty.
     */
    public static DsOverrideDialog newInstance(String currentValue, DsOverrideListener properties) {
        DsOverrideDialog fragment = new DsOverrideDialog();
        fragment.setDsOverrideDialog(properties);

        //init args
        Bundle args = new Bundle();
        args.putString(LAST_USED_CUSTOM_DS_URL, currentValue);
        fragment.setArguments(args);

        return fragment;
    }

    private void setDsOverrideDialog(DsOverrideListener listener) {
        mListener = listener;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // getArguments() is non-null only when the fragment came from newInstance; a directly
        // constructed instance makes this line throw NullPointerException.
        String lastUsedValue = getArguments().getString(LAST_USED_CUSTOM_DS_URL);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        setCancelable(false);

        // The cast requires the layout's root to be an EditText; mAddress keeps it so the button
        // handlers can reach it.
        mAddress = (EditText) inflater.inflate(R.layout.ds_override_dialog, null);
        mAddress.setText(lastUsedValue);

        builder.setView(mAddress)
                .setTitle("DS Override")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The listener declares no callbacks, so nothing is reported
                        DsOverrideListener listener = mListener;
                        mAddress.getText();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        DsOverrideListener listener = mListener;
                    }
                });

        return builder.create();
    }
}
