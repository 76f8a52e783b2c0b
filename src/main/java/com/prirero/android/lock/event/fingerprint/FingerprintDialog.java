/*
 * A dialog fragment that unlocks an event by fingerprint. onCreate builds the presenter, and
 * onCreateView translates the labels and wraps the system FingerprintManager, the icon and the
 * hint text in a FingerprintAuthCallback. It also shows a notice when there is no sensor or no
 * enrolled fingerprint. Listening runs from onResume to onPause, and only once setCryptoObject has
 * supplied a crypto object. A match hides the parent ShowLockFragment's view and dismisses this
 * dialog; the master-password button only dismisses it.
 */
package com.prirero.android.lock.event.fingerprint;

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
import com.prirero.android.lock.event.show.ShowLockFragment;

import common.AppContextHolder;
import common.ServiceLocator;
import o.FingerprintAuthCallback;
import o.FingerprintContract;
import o.FingerprintPresenter;
import o.Translator;

public class FingerprintDialog extends DialogFragment
        implements FingerprintContract.View, FingerprintAuthCallback.Listener {

    private static final String TITLE_TEXT = "event_lock.label.unlock_event";
    private static final String BUTTON_TEXT = "event_lock.label.enter_master_password";
    private static final String HINT_TEXT = "event_lock.label.touch_sensor";
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "event_lock.error.fingerprint_setup_android";

    private FingerprintContract.Presenter presenter;
    private FingerprintAuthCallback fingerprintCallback;
    private FingerprintManager.CryptoObject cryptoObject;
    private Translator translator;

    public static FingerprintDialog newInstance() {
        FingerprintDialog dialog = new FingerprintDialog();

        return dialog;
    }

    /**
     * The translator is taken here on each construction, including when the framework recreates
     * the fragment through this no-argument constructor.
     */
    public FingerprintDialog() {
        this.translator = ServiceLocator.getTranslator();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created. onCreate comes before that step.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);

        this.presenter = new FingerprintPresenter(ServiceLocator.getLockPropertiesRepository(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(translator.translate(TITLE_TEXT));
        // Back and outside touches cannot close the dialog, so only the button or a successful
        // match dismisses it.
        setCancelable(false);

        View view = inflater.inflate(R.layout.fingerprint_dialog, container, false);

        ((TextView) view.findViewById(R.id.fingerprintHint))
                .setText(translator.translate(HINT_TEXT));

        Button button = view.findViewById(R.id.use_master_button);
        button.setText(translator.translate(BUTTON_TEXT));
        // hide() does not hide the parent's lock view, so the lock screen stays up for password
        // entry.
        button.setOnClickListener(v -> hide());

        FingerprintManager manager = (FingerprintManager) AppContextHolder.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        FingerprintAuthCallback.ManagerHolder managerHolder = new FingerprintAuthCallback.ManagerHolder(manager);
        ImageView icon = view.findViewById(R.id.fingerprintIcon);
        // This is the same view as the hint above, so messages from the callback replace the hint
        // text.
        TextView errorTextView = view.findViewById(R.id.fingerprintHint);
        this.fingerprintCallback = new FingerprintAuthCallback(managerHolder.fingerprintManager, icon, errorTextView, this, (byte) 0);

        showNoFingerprintAlertIfNecessary(view);

        return view;
    }

    private void showNoFingerprintAlertIfNecessary(View view) {
        FingerprintAuthCallback callback = fingerprintCallback;

        // The notice is shown when either check fails, which is the same condition under which
        // onResume skips authentication.
        if (!callback.fingerprintManager.isHardwareDetected()
                || !callback.fingerprintManager.hasEnrolledFingerprints()) {
            TextView noFingerprintAlertTextView = view.findViewById(R.id.noFingerprintAlertTextView);
            String noFingerprintRegisteredErrorMsg = translator.translate(NO_FINGERPRINT_REGISTERED_TEXT);

            noFingerprintAlertTextView.setText(noFingerprintRegisteredErrorMsg);
            noFingerprintAlertTextView.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.noFingerprintAlertTextView).setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the dialog was shown directly from an activity and not from a fragment.
     */
    public Fragment getParentView() {
        return getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no crypto object yet, a resume does nothing. A crypto object set after this point
        // starts listening only at the next resume.
        FingerprintManager.CryptoObject cryptoObject = this.cryptoObject;
        if (cryptoObject != null) {
            FingerprintAuthCallback fingerprintCallback = this.fingerprintCallback;
            // Start listening only when the sensor exists and a fingerprint is enrolled
            if (fingerprintCallback.fingerprintManager.isHardwareDetected()
                    && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints()) {
                // A new CancellationSignal is made on every resume. cancelled is reset so that
                // only hide() or onPause() marks a cancellation as its own.
                CancellationSignal cancellationSignal = fingerprintCallback.cancellationSignal = new CancellationSignal();
                fingerprintCallback.cancelled = false;
                // Flags are 0 and no handler is passed, so callbacks arrive on the manager's
                // default thread.
                fingerprintCallback.fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, fingerprintCallback, null);
                // The icon is read through a reference that can return null, so the reset to the
                // default fingerprint image is skipped when the icon is gone.
                if (fingerprintCallback.iconRef.get() != null) {
                    fingerprintCallback.iconRef.get().setImageResource(R.drawable.ic_fp_40px);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listening stops while paused; onResume() starts it again.
        cancelListening();
    }

    /**
     * The parent's lock view is hidden first, then listening is cancelled and this dialog is
     * dismissed.
     */
    @Override
    public void onAuthenticated() {
        dismissLockView();
        hide();
    }

    /**
     * An error leaves the dialog open, and the master-password button still closes it.
     */
    @Override
    public void onError() {
        //do nothing
    }

    /**
     * Only stores the object. onResume reads it to start authentication.
     */
    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    /**
     * Every call uses the same fixed fragment tag.
     */
    @Override
    public void show(FragmentManager fragmentManager) {
        this.show(fragmentManager, "fingerprint_dialog");
    }

    /**
     * cancelled is set before cancel(). The signal is then cleared, so a repeated hide() skips
     * the cancel and only dismisses.
     */
    public void hide() {
        cancelListening();
        this.dismiss();
    }

    private void cancelListening() {
        FingerprintAuthCallback fingerprintCallback = this.fingerprintCallback;
        CancellationSignal cancellationSignal = fingerprintCallback.cancellationSignal;
        // A null signal means listening never started or was already cancelled, so a pause after
        // hide() does nothing here.
        if (cancellationSignal != null) {
            fingerprintCallback.cancelled = true;
            cancellationSignal.cancel();
            fingerprintCallback.cancellationSignal = null;
        }
    }

    /**
     * A parent fragment must be a ShowLockFragment, or the cast throws. With no parent, nothing is
     * hidden.
     */
    private void dismissLockView() {
        if (getParentFragment() != null) {
            ((ShowLockFragment) getParentFragment()).hideView();
        }
    }

}
