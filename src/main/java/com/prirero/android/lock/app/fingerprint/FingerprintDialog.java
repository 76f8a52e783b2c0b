/*
 * Shows a fingerprint unlock dialog that cannot be cancelled by the user, scans only while it is
 * in the foreground, and passes a successful match to a presenter. onCreate builds the presenter
 * with the lock properties repository and this dialog as its view. onCreateView fills in
 * translated text, wires both buttons to hide(), and builds the FingerprintAuthCallback, passing
 * in the icon and hint views and this dialog as its listener. A crypto object must be given
 * through setCryptoObject before onResume for any scan to start. onResume stores a fresh
 * cancellation signal on the callback, and onPause and hide() both cancel it through cancelScan().
 */
package com.prirero.android.lock.app.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.R;

import common.AppContextHolder;
import common.ServiceLocator;
import o.FingerprintAuthCallback;
import o.FingerprintContract;
import o.FingerprintPresenter;
import o.Translator;

public class FingerprintDialog extends DialogFragment implements FingerprintContract.View, FingerprintAuthCallback.Listener {

    /**
     * Translation keys, not display text; each is looked up through the translator when the view
     * is created.
     */
    private static final String BUTTON_TEXT = "app_lock.label.enter_master_password";
    private static final String TITLE_TEXT = "app_lock.label.unlock_event";
    private static final String HINT_TEXT = "app_lock.label.touch_sensor";
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "app_lock.error.fingerprint_setup_android";
    /**
     * Fetched once when the fragment object is constructed, before any lifecycle method runs.
     */
    private final Translator trHelper = ServiceLocator.getTranslator();

    /**
     * Null until setCryptoObject is called; while it stays null, onResume starts no scan.
     */
    private FingerprintManager.CryptoObject cryptoObject;

    private FingerprintContract.Presenter userActionListener;
    private FingerprintAuthCallback fingerprintCallback;


    public static FingerprintDialog newInstance() {
        return new FingerprintDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        // The presenter receives this dialog as its view; a successful scan reaches it through
        // onAuthenticated().
        userActionListener = new FingerprintPresenter(ServiceLocator.getLockPropertiesRepository(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(trHelper.translate(TITLE_TEXT));
        // Back press and outside touches cannot close the dialog, so it closes only through
        // hide().
        setCancelable(false);
        View v = inflater.inflate(R.layout.fingerprint_dialog, container, false);

        TextView hintTextView = v.findViewById(R.id.fingerprintHint);
        hintTextView.setText(trHelper.translate(HINT_TEXT));

        Button cancelButton = v.findViewById(R.id.cancel);
        cancelButton.setText(trHelper.translate("general.cancel"));
        // Cancel and the master password button both just close the dialog; neither tells anything
        // else which one was tapped.
        cancelButton.setOnClickListener(view -> hide());

        Button masterPasswordButton = v.findViewById(R.id.use_master_button);
        masterPasswordButton.setText(trHelper.translate(BUTTON_TEXT));
        masterPasswordButton.setOnClickListener(view -> hide());

        // The manager is taken from the application context held by AppContextHolder rather than
        // from the fragment's own context.
        FingerprintManager fingerprintManager = (FingerprintManager) (AppContextHolder.getContext().getSystemService(Context.FINGERPRINT_SERVICE));
        FingerprintAuthCallback.ManagerHolder managerHolder = new FingerprintAuthCallback.ManagerHolder(fingerprintManager);
        ImageView fingerPrintIconView = v.findViewById(R.id.fingerprintIcon);

        // The callback keeps the icon and hint views and holds the cancellation signal that
        // onResume(), onPause() and hide() share.
        fingerprintCallback = new FingerprintAuthCallback(managerHolder.fingerprintManager, fingerPrintIconView, hintTextView, this, (byte) 0);

        // Must run after the callback is built, because the check reads the manager stored on it.
        showNoFingerprintAlertIfNecessary(v);

        return v;
    }

    private void showNoFingerprintAlertIfNecessary(View v) {
        FingerprintAuthCallback callback = fingerprintCallback;

        // The alert shows if either check fails, e.g. the sensor is present but no fingerprint is
        // enrolled; it is hidden only when both pass.
        if (!(callback.fingerprintManager.isHardwareDetected() && callback.fingerprintManager.hasEnrolledFingerprints())) {
            TextView noFingerprintText = v.findViewById(R.id.noFingerprintAlertTextView);
            noFingerprintText.setText(trHelper.translate(NO_FINGERPRINT_REGISTERED_TEXT));
            noFingerprintText.setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.noFingerprintAlertTextView).setVisibility(View.GONE);
        }
    }

    @Override
    public Fragment getParentView() {
        // Returns null when the dialog was shown from an activity's fragment manager rather than
        // from a parent fragment.
        return getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cryptoObject != null) {
            FingerprintAuthCallback callback = fingerprintCallback;
            // Start listening only when the device can actually authenticate
            if (callback.fingerprintManager.isHardwareDetected() && callback.fingerprintManager.hasEnrolledFingerprints()) {
                // A new signal is made on each resume because a cancelled signal stays cancelled
                // and cannot start another scan.
                CancellationSignal signal = callback.cancellationSignal = new CancellationSignal();
                // Cleared for the new scan; cancelScan() sets it again, so it records whether this
                // dialog cancelled the current scan.
                callback.cancelled = false;
                callback.fingerprintManager.authenticate(cryptoObject, signal, 0, callback, null);
                // The icon reference can return null, so it is checked before the icon is reset.
                if (callback.iconRef.get() != null) {
                    callback.iconRef.get().setImageResource(R.drawable.ic_fp_40px);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Stop the scan while the dialog is not in front; onResume() starts a new one.
        cancelScan();
        super.onPause();
    }

    @Override
    public void onAuthenticated() {
        userActionListener.onFingerprintAuthenticated();
    }



    @Override
    public void onError() {
        // silently ignore the error
    }

    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject object) {
        // Has no effect on a scan that is already running; it is used on the next onResume().
        cryptoObject = object;
    }

    public void show(FragmentManager manager) {
        // Shown under a fixed tag, so every instance uses the same tag in the manager.
        show(manager, "fingerprint_dialog");
    }

    @Override
    public void hide() {
        // Scanning stops before the dialog closes; the onPause() that follows calls cancelScan()
        // again, which does nothing because the signal is already null.
        cancelScan();
        dismiss();
    }

    /**
     * Safe to call more than once: the first call cancels the scan and nulls the signal, and later
     * calls skip the block. The flag is set before cancel() so the callback already sees it as
     * true when the cancellation takes effect.
     */
    private void cancelScan() {
        FingerprintAuthCallback callback = fingerprintCallback;
        CancellationSignal signal = callback.cancellationSignal;
        if (signal != null) {
            callback.cancelled = true;
            signal.cancel();
            callback.cancellationSignal = null;
        }
    }
}
