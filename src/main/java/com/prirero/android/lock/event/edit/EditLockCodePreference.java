/*
 * A DialogPreference that serves as the view of a change-password presenter. The constructor
 * builds the presenter, configures the dialog's layout and buttons, and creates one
 * EditLockCodeDialog with its argument bundle. Presenter callbacks are forwarded to that dialog or
 * shown as toasts.
 */
package com.prirero.android.lock.event.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.preference.DialogPreference;

import com.prirero.android.R;
import com.prirero.android.lock.data.LockFieldType;

import o.ChangeLockPasswordContract;
import o.ChangeLockPasswordPresenter;
import o.LockRepository;

public class EditLockCodePreference extends DialogPreference
        implements ChangeLockPasswordContract.View {

    /**
     * Package-private, so that EditLockCodeDialog.onDismiss can reach it and call changePassword.
     */
    ChangeLockPasswordContract.Presenter presenter;
    private boolean digitKeyboard;
    private boolean appLockAlert;
    /**
     * One dialog instance per preference, created once in the constructor. Every callback below
     * acts on it.
     */
    public EditLockCodeDialog dialog;

    public EditLockCodePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The presenter receives this preference as its view before the rest of the constructor
        // has run.
        this.presenter = new ChangeLockPasswordPresenter(LockRepository.INSTANCE, this);

        setDialogLayoutResource(R.layout.edit_lock_code_dialog);
        setPositiveButtonText(getContext().getString(android.R.string.ok));
        setNegativeButtonText(getContext().getString(android.R.string.cancel));
        setDialogMessage(null);

        // KEY_ARG carries getKey(), so the dialog's argument bundle names this preference.
        dialog = new EditLockCodeDialog();
        Bundle bundle = new Bundle();
        // The bundle holds the flag values as they are now. Later usePinInput() or
        // onFeatureActive() calls change only the fields, not these arguments.
        bundle.putString(EditLockCodeDialog.KEY_ARG, getKey());
        bundle.putBoolean(EditLockCodeDialog.SHOW_DIGIT_KEYBOARD_ARG, digitKeyboard);
        bundle.putBoolean(EditLockCodeDialog.SHOW_APP_LOCK_ALERT_ARG, appLockAlert);
        dialog.setArguments(bundle);
    }

    /**
     * Closes the dialog after the presenter reports a successful change.
     */
    @Override
    public final void onPasswordSaved() {
        dialog.dismiss();
    }

    @Override
    public final void usePinInput() {
        digitKeyboard = true;
    }

    @Override
    public final void showFieldError(LockFieldType field, String message) {
        dialog.showError(field, message);
    }

    @Override
    public final void clearErrors() {
        dialog.clearErrors();
    }

    /**
     * The toast is posted to the main looper, so this method can be called from any thread. The
     * preference is captured so that the runnable can read its context.
     */
    @Override
    public final void showMessage(String message) {
        EditLockCodePreference preference = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(preference.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final void onFeatureActive() {
        appLockAlert = true;
    }

}
