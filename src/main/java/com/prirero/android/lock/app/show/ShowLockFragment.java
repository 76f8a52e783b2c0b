/*
 * Shows the app lock as a full-screen, non-cancelable dialog and acts as the LoginView of an
 * AppLockPresenter created in onCreate. The presenter fills the screen through the show, hide and
 * disable callbacks: hint, menu titles, errors, and removal of menu items. The fragment forwards
 * onStart and onResume, and sends the typed password on Enter or Done. The fingerprint dialog
 * opens from the menu, or on resume once the presenter has set the flag.
 */
package com.prirero.android.lock.app.show;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.R;
import com.prirero.android.databinding.FragmentAppLockBinding;
import com.prirero.android.lock.app.edit.EditLockDialog;
import com.prirero.android.lock.app.fingerprint.FingerprintDialog;
import com.prirero.android.lock.app.reset.ResetLockDialog;

import app.AppLockContract;
import app.AppLockPresenter;
import o.KeyboardUtils;
import o.LoginNavigation;

/**
 * The app lock's unlock screen: a full-screen dialog that asks for the lock password, and offers
 * the fingerprint, a reset by email and a change of the password from its toolbar. AppLockPresenter
 * drives it; it closes only through {@link #dismiss(DismissCallback)}.
 */
public class ShowLockFragment extends DialogFragment implements LoginNavigation.LoginView {

    /**
     * Set in onCreateView; every view callback dereferences it, so the presenter may call them
     * only once the view exists.
     */
    private FragmentAppLockBinding binding;
    private AppLockContract.AppLockController presenter;
    /**
     * Set by the presenter through showFingerprintDialogOnResume and read in each onResume.
     */
    private boolean showFingerprintDialogOnResume;

    public static ShowLockFragment newInstance() {
        return new ShowLockFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the fullscreen theme makes the dialog cover the whole screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);
        presenter = new AppLockPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAppLockBinding.inflate(inflater, container, false);
        binding.headerLayout.inflateMenu(R.menu.app_lock_menu);
        // Each item opens its own child dialog, and the listener returns false for all of them.
        binding.headerLayout.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.forgotten_password_menu) {
                ResetLockDialog.newInstance().show(getChildFragmentManager(), "reset_lock_dialog");
            } else if (item.getItemId() == R.id.fingerprint_menu) {
                showFingerprintDialog();
            } else if (item.getItemId() == R.id.edit_code_menu) {
                EditLockDialog dialog = EditLockDialog.newInstance();
                dialog.setOnDismissListener(d -> { });
                dialog.show(getChildFragmentManager(), "app_lock_settings");
            }
            return false;
        });
        binding.password.setOnEditorActionListener((v, actionId, event) -> {
            // A non-null event means a hardware Enter key, and Done comes from the soft keyboard;
            // returning false leaves the editor's default handling in place.
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.onPasswordEntered(binding.password.getText().toString());
            }
            return false;
        });
        // Back presses and outside touches do not close the lock.
        setCancelable(false);
        // Called after binding is set, so the presenter's callbacks can already fill the views.
        presenter.loadLockProperties();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // The presenter is asked first, then the stored flag may open the dialog as well.
        presenter.showFingerprintIfAllowed();
        if (showFingerprintDialogOnResume) {
            showFingerprintDialog();
        }
    }

    /** Called from ResetLockDialog once the user confirms: sends the reset email. */
    public void sendResetEmailTap() {
        presenter.onRecoveryRequested(false);
    }

    private void showFingerprintDialog() {
        // A fragment already tagged fingerprint_dialog blocks a second one, so repeated menu taps
        // or resumes do not stack dialogs.
        if (getChildFragmentManager().findFragmentByTag("fingerprint_dialog") == null) {
            KeyboardUtils.hideKeyboard(getActivity(), getView());
            FingerprintDialog.newInstance().show(getChildFragmentManager());
        }
    }

    private Menu menu() {
        return binding.headerLayout.getMenu();
    }

    /**
     * An item the presenter already removed is not found, so its title is ignored.
     */
    private void setMenuTitle(int itemId, String title) {
        if (menu().findItem(itemId) != null) {
            menu().findItem(itemId).setTitle(title);
        }
    }

    @Override
    public void showPasswordHint(String str) {
        binding.passwordTextInputLayout.setHint(str);
    }

    @Override
    public void showFingerprintText(String str) {
        setMenuTitle(R.id.fingerprint_menu, str);
    }

    @Override
    public void showEditCodeText(String str) {
        setMenuTitle(R.id.edit_code_menu, str);
    }

    @Override
    public void showForgotPasswordText(String str) {
        setMenuTitle(R.id.forgotten_password_menu, str);
    }

    @Override
    public void showAlertText(String str) {
        binding.alert.setText(str);
        binding.alert.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePasswordField() {
        binding.passwordTextInputLayout.setVisibility(View.GONE);
    }

    @Override
    public void clearError() {
        binding.passwordTextInputLayout.setErrorEnabled(false);
        binding.passwordTextInputLayout.setError("");
    }

    @Override
    public void showError(String str) {
        binding.passwordTextInputLayout.setErrorEnabled(true);
        binding.passwordTextInputLayout.setError(str);
    }

    /** Does nothing once detached; otherwise the activity is told the lock is gone before the callback runs. */
    @Override
    public void dismiss(DismissCallback dismissCallback) {
        PrireRoActivity activity = (PrireRoActivity) getActivity();
        if (activity != null) {
            // The activity is told first, then the dialog is dismissed, and the callback gets the
            // activity last.
            KeyboardUtils.hideKeyboard(activity, getView());
            activity.onLockViewHidden();
            dismiss();
            dismissCallback.onDismiss(activity);
        }
    }

    /** Posted to the view, so presenter callbacks from other threads show it on the UI thread. */
    @Override
    public void showToastMessage(String str) {
        // Without a view there is nothing to post to, so the message is dropped.
        if (getView() != null) {
            getView().post(() -> Toast.makeText(requireContext().getApplicationContext(), str, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void showFingerprintDialogOnResume(boolean z) {
        showFingerprintDialogOnResume = z;
    }

    @Override
    public void disableRecoverPassword() {
        // Removing items changes the menu for the rest of this view's life, and later setMenuTitle
        // calls for them do nothing.
        menu().removeItem(R.id.forgotten_password_menu);
    }

    @Override
    public void disableTouchListener() {
        binding.password.setEnabled(false);
    }

    @Override
    public void disableFingerprintAuth() {
        menu().removeItem(R.id.fingerprint_menu);
    }

    /** After a forced recovery only the reset by email is left. */
    @Override
    public void setToolbarMenuResetMode() {
        menu().removeItem(R.id.fingerprint_menu);
        menu().removeItem(R.id.edit_code_menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.password.setOnEditorActionListener(null);
        binding.password.setText(null);
    }
}
