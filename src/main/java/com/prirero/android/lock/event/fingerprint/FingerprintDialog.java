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

import o.AppContextHolder;
import o.FingerprintAuthHelper;
import o.FingerprintContract;
import o.FingerprintPresenter;
import o.LockDependencies;
import o.TranslationHolder;
import o.Translator;

public class FingerprintDialog extends DialogFragment
        implements FingerprintContract.View, FingerprintAuthHelper.Callback {

    private static final String TITLE_TEXT = "event_lock.label.unlock_event";
    private static final String BUTTON_TEXT = "event_lock.label.enter_master_password";
    private static final String HINT_TEXT = "event_lock.label.touch_sensor";
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "event_lock.error.fingerprint_setup_android";

    private FingerprintContract.Presenter presenter;
    private FingerprintAuthHelper fingerprintCallback;
    private FingerprintManager.CryptoObject cryptoObject;
    private Translator translator;

    public static FingerprintDialog newInstance() {
        FingerprintDialog dialog = new FingerprintDialog();

        return dialog;
    }

    /**
     * The translator is fetched once per instance and used for every label in this dialog.
     */
    public FingerprintDialog() {
        this.translator = TranslationHolder.getIsoParser();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);

        this.presenter = new FingerprintPresenter(LockDependencies.INSTANCE, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(translator.translate(TITLE_TEXT));
        // Not cancelable, so back or an outside tap cannot close it. Only the master-password
        // button or a successful authentication calls hide().
        setCancelable(false);

        View view = inflater.inflate(R.layout.fingerprint_dialog, container, false);

        ((TextView) view.findViewById(R.id.fingerprintHint))
                .setText(translator.translate(HINT_TEXT));

        Button button = view.findViewById(R.id.use_master_button);
        button.setText(translator.translate(BUTTON_TEXT));
        button.setOnClickListener(v -> hide());

        FingerprintManager manager = (FingerprintManager) AppContextHolder.context.getSystemService(Context.FINGERPRINT_SERVICE);
        FingerprintAuthHelper.Factory fingerprintAuthHelperFactory = new FingerprintAuthHelper.Factory(manager);
        ImageView icon = (ImageView) view.findViewById(R.id.fingerprintIcon);
        // The hint view doubles as the helper's error text, so helper messages replace the
        // touch-sensor hint.
        TextView errorTextView = (TextView) view.findViewById(R.id.fingerprintHint);
        this.fingerprintCallback = new FingerprintAuthHelper(fingerprintAuthHelperFactory.fingerprintManager, icon, errorTextView, this);

        showNoFingerprintAlertIfNecessary(view);

        return view;
    }

    /**
     * The warning shows when there is no sensor or no enrolled fingerprint. In both cases
     * onResume() never starts listening.
     */
    private void showNoFingerprintAlertIfNecessary(View view) {
        FingerprintAuthHelper fingerprintAuthHelper = fingerprintCallback;

        if (!fingerprintAuthHelper.fingerprintManager.isHardwareDetected()
                || !fingerprintAuthHelper.fingerprintManager.hasEnrolledFingerprints()) {
            TextView noFingerprintAlertTextView = (TextView) view.findViewById(R.id.noFingerprintAlertTextView);
            String noFingerprintRegisteredErrorMsg = translator.translate(NO_FINGERPRINT_REGISTERED_TEXT);

            noFingerprintAlertTextView.setText(noFingerprintRegisteredErrorMsg);
            noFingerprintAlertTextView.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.noFingerprintAlertTextView).setVisibility(View.GONE);
        }
    }

    public Fragment getParentView() {
        return getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is started unless setCryptoObject() ran before resume.
        FingerprintManager.CryptoObject cryptoObject = this.cryptoObject;
        if (cryptoObject != null) {
            FingerprintAuthHelper fingerprintCallback = this.fingerprintCallback;
            // Start listening only when the sensor exists and a fingerprint is enrolled
            if (fingerprintCallback.fingerprintManager.isHardwareDetected()
                    && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints()) {
                // A new CancellationSignal is made on every resume. selfCancelled is reset so that
                // only hide() marks a cancellation as its own.
                CancellationSignal cancellationSignal = fingerprintCallback.cancellationSignal = new CancellationSignal();
                fingerprintCallback.selfCancelled = false;
                fingerprintCallback.fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, fingerprintCallback, null);
                fingerprintCallback.icon.setImageResource(R.drawable.ic_fp_40px);
            }
        }
    }

    /**
     * The parent lock view is dismissed first, then this dialog, which also cancels any pending
     * listening.
     */
    @Override
    public void onAuthenticated() {
        dismissLockView();
        hide();
    }

    /**
     * Errors leave the dialog open. The master-password button is still there as a way out.
     */
    @Override
    public void onError() {
        //do nothing
    }

    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        this.show(fragmentManager, "fingerprint_dialog");
    }

    /**
     * selfCancelled is set before cancel(). The signal is then cleared, so a repeated hide() skips
     * the cancel and only dismisses.
     */
    public void hide() {
        FingerprintAuthHelper fingerprintCallback = this.fingerprintCallback;
        CancellationSignal cancellationSignal = fingerprintCallback.cancellationSignal;
        if (cancellationSignal != null) {
            fingerprintCallback.selfCancelled = true;
            cancellationSignal.cancel();
            fingerprintCallback.cancellationSignal = null;
        }
        this.dismiss();
    }

    private void dismissLockView() {
        // A non-null parent must be a ShowLockFragment, or the cast throws.
        if (getParentFragment() != null) {
            ((ShowLockFragment) getParentFragment()).hideView();
        }
    }

}
