/*
 * Shows a forgotten password dialog with a translated title, a message, and OK and Cancel buttons.
 * onCreateView inflates the layout and stores the three views in fields. It then sets their text
 * and attaches listeners, in that order, because both helpers read those fields. OK asks the
 * parent ShowLockFragment to send a reset email and then closes the dialog; Cancel only closes it.
 */
package com.prirero.android.lock.app.reset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;
import com.prirero.android.lock.app.show.ShowLockFragment;

import common.ServiceLocator;
import o.Translator;

public class ResetLockDialog extends DialogFragment {

    private static final String FORGOTTEN_PASSWORD_MESSAGE = "app_lock.forgot_password.info";
    private static final String FORGOTTEN_PASSWORD_TITLE = "app_lock.label.forgotten_password";

    /**
     * Assigned in onCreateView and null before it runs.
     */
    private TextView messageTextView;
    private Button okButton;
    private Button cancelButton;

    public static ResetLockDialog newInstance() {
        return new ResetLockDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View parent = inflater.inflate(R.layout.reset_app_lock_dialog, container, false);

        messageTextView = parent.findViewById(R.id.app_lock_message);
        okButton = parent.findViewById(R.id.ok);
        cancelButton = parent.findViewById(R.id.cancel);

        initText();
        initListener();

        return parent;
    }

    private void initText() {
        // Fetched on each call here, unlike the fingerprint dialog, which holds one in a field.
        final Translator trHelper = ServiceLocator.getTranslator();

        okButton.setText(trHelper.translate("general.ok"));
        cancelButton.setText(trHelper.translate("general.cancel"));

        // The title goes on the dialog window rather than into the inflated layout.
        getDialog().setTitle(trHelper.translate(FORGOTTEN_PASSWORD_TITLE));
        messageTextView.setText(trHelper.translate(FORGOTTEN_PASSWORD_MESSAGE));
    }

    private void initListener() {
        okButton.setOnClickListener(view -> sendResetEmail());
        cancelButton.setOnClickListener(view -> dismiss());
    }

    /**
     * The dialog must be shown as a child of a ShowLockFragment, because its parent is cast to
     * that type. The parent's request runs before the dialog closes.
     */
    private void sendResetEmail() {
        ((ShowLockFragment) getParentFragment()).sendResetEmailTap();
        dismiss();
    }
}
