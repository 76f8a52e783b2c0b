/*
 * A preference dialog for changing a lock code. It has old, new and confirm password fields,
 * translated labels, and input types and an app-lock notice chosen from its argument bundle.
 * onClick records the pressed button, and onDismiss reads it: after OK, it passes the three texts
 * to the owning EditLockCodePreference's presenter. The presenter reports back through showError
 * and clearErrors, which mark individual fields.
 */
package com.prirero.android.lock.event.edit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;
import com.prirero.android.lock.data.LockFieldType;

import com.google.android.material.textfield.TextInputEditText;

import common.ServiceLocator;
import o.Translator;

public class EditLockCodeDialog extends PreferenceDialogFragmentCompat
        implements DialogPreference.TargetFragment {

    public static final String KEY_ARG = "key";
    public static final String SHOW_DIGIT_KEYBOARD_ARG = "showDigitKeyboard";
    public static final String SHOW_APP_LOCK_ALERT_ARG = "showAppLockAlert";

    private static final String PASSWORD_OLD_HINT_TEXT = "event_lock.label.old_password";
    private static final String PASSWORD_NEW_HINT_TEXT = "event_lock.label.new_password";
    private static final String PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.confirm_new_password";
    private static final String SUBTITLE_TEXT = "event_lock.label.subtitle";
    /**
     * This literal, untranslated text replaces the subtitle when the app-lock argument is set.
     */
    private static final String APP_LOCK_ENABLED_ERROR_MSG = "App lock is set, event lock is disabled";

    private TextInputEditText oldPasswordTextInputEditText;

    private TextInputEditText newPasswordTextInputEditText;

    private TextInputEditText newPasswordConfirmTextInputEditText;

    private TextInputLayout oldPasswordTextInputLayout;

    private TextInputLayout newPasswordTextInputLayout;

    private TextInputLayout newPasswordConfirmTextInputLayout;

    private TextView editLockSubtitleTextView;

    private boolean showDigitKeyboard;

    private boolean showAppLockAlert;

    /**
     * Null until the first dismiss. After that, it holds the dismissed dialog so that showError
     * can show it again.
     */
    private Dialog alertDialog;

    /**
     * Set by onClick and read by onDismiss, then reset to 0. 0 matches none of the DialogInterface
     * button constants (-1, -2, -3), so a dismiss without a click submits nothing.
     */
    private int whichButtonClicked;

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Both flags come from the bundle the preference built in its constructor, so they hold
        // the values from that moment. getArguments() must be non-null here.
        showDigitKeyboard = getArguments().getBoolean(SHOW_DIGIT_KEYBOARD_ARG);
        showAppLockAlert = getArguments().getBoolean(SHOW_APP_LOCK_ALERT_ARG);


        this.oldPasswordTextInputLayout = view.findViewById(R.id.oldPasswordTextInputLayout);
        this.newPasswordTextInputLayout = view.findViewById(R.id.newPasswordTextInputLayout);
        this.newPasswordConfirmTextInputLayout = view.findViewById(R.id.newPasswordConfirmTextInputLayout);
        this.oldPasswordTextInputEditText = view.findViewById(R.id.oldPasswordTextInputEditText);
        this.newPasswordTextInputEditText = view.findViewById(R.id.newPasswordTextInputEditText);
        this.newPasswordConfirmTextInputEditText = view.findViewById(R.id.newPasswordConfirmTextInputEditText);
        this.editLockSubtitleTextView = view.findViewById(R.id.event_lock_subtitle);

        // Order matters here. showAppLockAlert runs after the translations, so its text overwrites
        // the translated subtitle; in the other order the notice would be replaced.
        setI18NTranslations();
        useDigitKeyboard();
        showAppLockAlert();
    }

    /**
     * The old-code field is a masked text field in both branches. The flag switches only the new
     * and confirm fields to the number keyboard. Those fields have no password variation, so the
     * PasswordTransformationMethod is what masks their digits.
     */
    private void useDigitKeyboard() {
        if (showDigitKeyboard) {
            this.oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            this.newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            this.newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            this.oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            this.newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            this.newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Hides all three field layouts but leaves the OK button in place. onDismiss checks the same
     * flag and skips the password change.
     */
    private void showAppLockAlert() {
        if (showAppLockAlert) {
            this.oldPasswordTextInputLayout.setVisibility(View.GONE);
            this.newPasswordTextInputLayout.setVisibility(View.GONE);
            this.newPasswordConfirmTextInputLayout.setVisibility(View.GONE);
            this.editLockSubtitleTextView.setText(APP_LOCK_ENABLED_ERROR_MSG);
        }
    }

    private void setI18NTranslations() {
        Translator translator = ServiceLocator.getTranslator();
        this.oldPasswordTextInputLayout.setHint(translator.translate(PASSWORD_OLD_HINT_TEXT));
        this.newPasswordTextInputLayout.setHint(translator.translate(PASSWORD_NEW_HINT_TEXT));
        this.newPasswordConfirmTextInputLayout.setHint(translator.translate(PASSWORD_CONFIRM_HINT_TEXT));
        this.editLockSubtitleTextView.setText(translator.translate(SUBTITLE_TEXT));
    }

    /**
     * super.onClick records the positive or negative result. The button is also stored here
     * because onDialogClosed does nothing and the save runs in onDismiss.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        whichButtonClicked = which;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.alertDialog = (Dialog) dialog;
        // A submit happens only after OK with no app-lock notice. Back, cancel or an outside touch
        // leaves whichButtonClicked at 0, so the fields are not read.
        if (!showAppLockAlert && whichButtonClicked == DialogInterface.BUTTON_POSITIVE) {
            String oldLockCode = oldPasswordTextInputEditText.getText().toString();
            String newLockCode = newPasswordTextInputEditText.getText().toString();
            String confirmLockCode = newPasswordConfirmTextInputEditText.getText().toString();
            ((EditLockCodePreference) getPreference()).presenter.changePassword(oldLockCode, newLockCode, confirmLockCode);
        }
        // The reset comes before super.onDismiss, so a later dismiss with no new click cannot send
        // the same codes again.
        whichButtonClicked = 0;
        super.onDismiss(dialog);
    }

    /**
     * Left empty because saving is handled in onDismiss, where the button recorded by onClick is
     * available.
     */
    @Override
    public void onDialogClosed(boolean positiveResult) {
        //do nothing
    }

    /**
     * Ignores the key and returns this dialog's own preference.
     */
    @Override
    public Preference findPreference(CharSequence key) {
        return getPreference();
    }

    /**
     * Sets the message on the one layout matching the field and leaves the others as they are. A
     * field value outside the three cases changes no layout. In every case, a dialog captured by
     * an earlier onDismiss is shown again so the user sees the error.
     */
    public void showError(LockFieldType field, String message) {
        switch (field) {
            case OLD_PASSWORD:
                oldPasswordTextInputLayout.setErrorEnabled(true);
                oldPasswordTextInputLayout.setError(message);
                break;
            case PASSWORD:
                newPasswordTextInputLayout.setErrorEnabled(true);
                newPasswordTextInputLayout.setError(message);
                break;
            case CONFIRM_PASSWORD:
                newPasswordConfirmTextInputLayout.setErrorEnabled(true);
                newPasswordConfirmTextInputLayout.setError(message);
                break;
        }
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * Both disables each layout's error and sets an empty message, for all three fields.
     */
    public void clearErrors() {
        oldPasswordTextInputLayout.setErrorEnabled(false);
        oldPasswordTextInputLayout.setError("");
        newPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordTextInputLayout.setError("");
        newPasswordConfirmTextInputLayout.setErrorEnabled(false);
        newPasswordConfirmTextInputLayout.setError("");
    }

}
