/*
 * Shows a non-cancelable dialog that asks for a diagnostic password and notifies a listener when
 * the entry matches one of the accepted values. newInstance creates the fragment and stores the
 * listener in a field. onCreateDialog inflates the input, takes the title and message from the
 * translator found through ServiceLocator, and checks the entry when OK is pressed.
 */
package com.prirero.android.ui.elements;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import java.util.Arrays;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import common.ServiceLocator;
import o.Translator;

public class DiagnosticSignInDialogFragment extends DialogFragment {

    /**
     * Holds the last text submitted with OK; each press overwrites it.
     */
    private String mEnteredPassword;
    /**
     * Entries accepted by the OK button; List.contains matches the whole entered string exactly
     * and is case-sensitive.
     */
    private List<String> passwords = Arrays.asList("<DIAGNOSTIC_PASSWORD_1>", "<DIAGNOSTIC_PASSWORD_2>", "<DIAGNOSTIC_PASSWORD_3>");

    public interface OnPasswordMatchedListener {
        void onPasswordMatched(Context context);
    }

    private OnPasswordMatchedListener mListener;

    /**
     * The listener may be null; the OK handler checks it before calling.
     */
    public static DiagnosticSignInDialogFragment newInstance(OnPasswordMatchedListener f) {
        DiagnosticSignInDialogFragment fragment = new DiagnosticSignInDialogFragment();
        fragment.setMatchedPasswordListener(f);
        return fragment;
    }

    private void setMatchedPasswordListener(OnPasswordMatchedListener listener) {
        mListener = listener;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final Translator diagStrings = ServiceLocator.getTranslator();

        // With cancel disabled, back presses and touches outside do not close the dialog; only the
        // two buttons do.
        setCancelable(false);

        // The cast requires the layout's root view to be an EditText, or this throws
        // ClassCastException; the null parent is what the InflateParams suppression covers.
        final EditText input = (EditText) inflater.inflate(R.layout.diagnostic_signin_dialog, null);

        builder.setView(input)
                .setTitle(diagStrings.translate("diagnostic.validation.alert.title"))
                .setMessage(diagStrings.translate("diagnostic.validation.alert.text"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        mEnteredPassword = input.getText().toString();
                        // The callback gets the fragment's current context; a wrong entry just
                        // closes the dialog, with no message and no retry.
                        if (passwords.contains(mEnteredPassword) && mListener != null) {
                            mListener.onPasswordMatched(getContext());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        return builder.create();
    }
}
