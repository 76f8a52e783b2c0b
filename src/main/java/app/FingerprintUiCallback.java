/*
 * Turns fingerprint authentication events into UI feedback and AuthCallback calls. Help, failure
 * and error events show a warning through showMessage. Each warning schedules resetRunnable 1600
 * ms later to restore the hint text, color and icon. Success cancels any pending reset and reports
 * onAuthenticated. An error also schedules onError after the same delay, unless errorShown is set.
 */
package app;

import o.Translator;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

public class FingerprintUiCallback extends FingerprintManager.AuthenticationCallback {

    public final FingerprintManager fingerprintManager;
    public final ImageView icon;
    private final TextView label;
    private final AuthCallback callback;
    /**
     * While this is true, onAuthenticationError shows nothing and does not schedule onError.
     */
    public boolean errorShown;
    public CancellationSignal cancellationSignal;
    private Translator stringResolver = common.ServiceLocator.getTranslator();
    /**
     * Restores the idle look: hint color, the translated touch-sensor label and the default
     * fingerprint icon.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public final void run() {
            label.setTextColor(label.getResources().getColor(com.prirero.android.R.color.hint_color, null));
            label.setText(stringResolver.translate("event_lock.label.touch_sensor"));
            icon.setImageResource(com.prirero.android.R.drawable.ic_fp_40px);
        }
    };

    /**
     * The marker byte is ignored. This constructor only makes the private one reachable from
     * outside.
     */
    public FingerprintUiCallback(FingerprintManager fingerprintManager, ImageView icon, TextView label,
            AuthCallback callback, byte marker) {
        this(fingerprintManager, icon, label, callback);
    }

    private FingerprintUiCallback(FingerprintManager fingerprintManager, ImageView icon, TextView label, AuthCallback callback) {
        this.fingerprintManager = fingerprintManager;
        this.icon = icon;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!errorShown) {
            showMessage(errString);
            // The delay gives the error text time on screen before onError runs. The post is made
            // on the icon, so removing label callbacks does not cancel it.
            icon.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    callback.onError();
                }
            }, 1600);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showMessage(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        showMessage(stringResolver.translate("event_lock.error.fingerprint_not_recognized"));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Dropping the pending reset stops it from overwriting the label after success.
        label.removeCallbacks(resetRunnable);
        callback.onAuthenticated();
    }

    private void showMessage(CharSequence errString) {
        icon.setImageResource(com.prirero.android.R.drawable.ic_fingerprint_error);
        label.setText(errString);
        label.setTextColor(label.getResources().getColor(com.prirero.android.R.color.warning_color, null));
        // The old reset is removed before the new one is posted. Otherwise an earlier message's
        // reset could fire before the new message has had its 1600 ms.
        label.removeCallbacks(resetRunnable);
        label.postDelayed(resetRunnable, 1600);
    }

    public interface AuthCallback {
        void onAuthenticated();
        void onError();
    }

    public final static class ManagerHolder {
        public final FingerprintManager manager;

        public ManagerHolder(FingerprintManager manager) {
            this.manager = manager;
        }
    }
}
