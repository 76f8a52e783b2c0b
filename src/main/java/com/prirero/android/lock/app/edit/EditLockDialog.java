/*
 * Lets the user change the app lock's password or PIN in a dialog that serves as the view of an
 * EditLockPresenter. onCreate builds the presenter with the lock properties repository and this
 * view. Each onResume calls its start, after which the presenter fills the title, subtitle, hints
 * and input types through the LockView callbacks. OK hands the three raw field texts to
 * onPasswordChanged, and the presenter answers through showError, clearErrors, showToastMessage or
 * hide. Every dismissal, whether by Cancel, hide or otherwise, ends in onDismiss, which reports to
 * the listener given through setOnDismissListener.
 */
package com.prirero.android.lock.app.edit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

import common.EditLockPresenter;
import common.ServiceLocator;
import o.KeyboardUtils;
import o.LockContract;

public class EditLockDialog extends DialogFragment implements LockContract.LockView {


    private TextInputLayout oldPasswordTextInputLayout;
    private TextInputLayout newPasswordTextInputLayout;
    private TextInputLayout newPasswordConfirmTextInputLayout;
    private TextInputEditText oldPasswordTextInputEditText;
    private TextInputEditText newPasswordTextInputEditText;
    private TextInputEditText newPasswordConfirmTextInputEditText;
    private TextView editLockSubtitleTextView;

    private Button okButton;
    private Button cancelButton;

    /**
     * Fixed button labels applied in onCreateView; unlike the presenter's texts they do not
     * change.
     */
    private String okText = "OK";
    private String cancelText = "CANCEL";

    private LockContract.Listener userActionListener;
    /**
     * Must be set through setOnDismissListener before the dialog closes, because onDismiss calls
     * it with no null check.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Takes no arguments and sets no listener; the caller adds the dismiss listener afterwards.
     */
    public static EditLockDialog newInstance() {
        return new EditLockDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);

        // Created fresh in each onCreate, so a recreated dialog gets a new presenter bound to the
        // new view.
        userActionListener = new EditLockPresenter(ServiceLocator.getLockPropertiesRepository(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_app_lock_dialog, container, false);

        oldPasswordTextInputLayout = view.findViewById(R.id.oldPasswordTextInputLayout);
        newPasswordTextInputLayout = view.findViewById(R.id.newPasswordTextInputLayout);
        newPasswordConfirmTextInputLayout = view.findViewById(R.id.newPasswordConfirmTextInputLayout);

        oldPasswordTextInputEditText = view.findViewById(R.id.oldPasswordTextInputEditText);
        newPasswordTextInputEditText = view.findViewById(R.id.newPasswordTextInputEditText);
        newPasswordConfirmTextInputEditText = view.findViewById(R.id.newPasswordConfirmTextInputEditText);

        editLockSubtitleTextView = view.findViewById(R.id.edit_lock_subtitle);

        okButton = view.findViewById(R.id.ok);
        cancelButton = view.findViewById(R.id.cancel);

        okButton.setText(okText);
        cancelButton.setText(cancelText);

        initListener();

        return view;
    }

    private void initListener() {
        okButton.setOnClickListener(v -> {
            // Reads all three fields at click time and passes the texts unchanged; the dialog
            // itself does not compare or check them, and it stays open until the presenter calls
            // hide.
            String oldPassword = oldPasswordTextInputEditText.getText().toString();
            String newPassword = newPasswordTextInputEditText.getText().toString();
            String confirmNewPassword = newPasswordConfirmTextInputEditText.getText().toString();

            userActionListener.onPasswordChanged(oldPassword, newPassword, confirmNewPassword);
        });

        // Cancel closes without telling the presenter; onDismiss still runs and notifies the
        // dismiss listener.
        cancelButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter's set-up calls repeat whenever the dialog returns
        // to the foreground, and they always come after onCreateView has found the views.
        userActionListener.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes getDialog() rather than the dialog argument to the caller's listener.
        dismissListener.onDismiss(getDialog());
    }

    @Override
    public void showKeyboard(LockType lockType) {
        setKeyboardLayout(lockType);
    }

    private void setKeyboardLayout(LockType lockType) {
        // PASSWORD and any other type give all three fields masked text input. PIN keeps the old
        // field as text but switches the new and confirm fields to the number keyboard. Each field
        // gets PasswordTransformationMethod, so typed digits are masked too.
        switch (lockType) {
            case PASSWORD:
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case PIN:
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void hide() {
        // Closing from the presenter also runs onDismiss and the dismiss listener.
        dismiss();
    }

    @Override
    public void showError(LockFieldType lockFieldType, String message) {
        // Turns the error area on before setting the message on the matching field; a type not
        // listed here changes nothing, and earlier errors stay until clearErrors.
        switch (lockFieldType) {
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
    }

    @Override
    public void clearErrors() {
        // Hides the keyboard first, then switches off and blanks the errors on all three fields,
        // so messages from an earlier attempt do not stay visible.
        KeyboardUtils.hideKeyboard(getContext(), getView());

        oldPasswordTextInputLayout.setErrorEnabled(false);
        oldPasswordTextInputLayout.setError("");
        newPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordTextInputLayout.setError("");
        newPasswordConfirmTextInputLayout.setErrorEnabled(false);
        newPasswordConfirmTextInputLayout.setError("");
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTitle(String title) {
        // Sets the dialog window's title, which can show because onCreate uses STYLE_NORMAL and so
        // keeps the title area; getDialog() is non-null only while the dialog exists.
        getDialog().setTitle(title);
    }

    @Override
    public void showSubtitle(String subtitle) {
        editLockSubtitleTextView.setText(subtitle);
    }

    @Override
    public void showOldPasswordHint(String oldPasswordHint) {
        oldPasswordTextInputLayout.setHint(oldPasswordHint);
    }

    @Override
    public void showNewPasswordHint(String newPasswordHint) {
        newPasswordTextInputLayout.setHint(newPasswordHint);
    }

    @Override
    public void showConfirmNewPasswordHint(String newPasswordConfirmHint) {
        newPasswordConfirmTextInputLayout.setHint(newPasswordConfirmHint);
    }

    /**
     * A later call replaces the previous listener, since only one is kept.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener customOnDismissListener) {
        this.dismissListener = customOnDismissListener;
    }
}
