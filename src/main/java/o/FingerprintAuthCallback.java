/*
 * Shows fingerprint authentication progress in an icon and a text view and reports the outcome to
 * a Listener. Errors and help messages switch the views to a warning state, and a reset task
 * posted on the text view restores the touch prompt after 1600 ms. A hard error also calls
 * Listener.onError after the same delay unless cancelled is set, while success drops any pending
 * reset and calls onAuthenticated. The views are held through weak references, so each update
 * first checks that they still exist.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.R;

import java.lang.ref.WeakReference;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    /**
     * When true, onAuthenticationError neither shows the error nor calls Listener.onError.
     */
    public boolean cancelled;

    private Translator strings = common.ServiceLocator.getTranslator();

    public static final class ManagerHolder {
        public final FingerprintManager fingerprintManager;

        public ManagerHolder(FingerprintManager fingerprintManager) {
            this.fingerprintManager = fingerprintManager;
        }
    }

    private final Listener listener;
    public CancellationSignal cancellationSignal;
    public final FingerprintManager fingerprintManager;
    public final WeakReference<ImageView> iconRef;

    /**
     * Restores the hint color, prompt text and fingerprint icon; it does nothing if either view
     * has been collected.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public final void run() {
            if (textRef.get() != null && iconRef.get() != null) {
                textRef.get().setTextColor(textRef.get().getResources().getColor(R.color.hint_color, null));
                textRef.get().setText(strings.translate("app_lock.label.touch_sensor"));
                iconRef.get().setImageResource(R.drawable.ic_fp_40px);
            }
        }
    };

    private WeakReference<TextView> textRef;


    public interface Listener {
        void onAuthenticated();
        void onError();
    }

    // The trailing byte argument is unused; it only selects this public constructor.
    public FingerprintAuthCallback(FingerprintManager fingerprintManager,
                                   ImageView icon,
                                   TextView text,
                                   Listener listener,
                                   byte b) {
        this(fingerprintManager, icon, text, listener);
    }

    private FingerprintAuthCallback(FingerprintManager fingerprintManager,
                                    ImageView icon,
                                    TextView text,
                                    Listener listener) {
        this.fingerprintManager = fingerprintManager;
        iconRef = new WeakReference<>(icon);
        textRef = new WeakReference<>(text);
        this.listener = listener;
    }

    @Override
    public void onAuthenticationError(int errorCode, final CharSequence errString) {

        if (!cancelled && iconRef.get() != null) {
            showError(errString);
            // The delayed onError lets the error text stay visible for 1600 ms before the listener
            // acts; it is posted on the icon view.
            iconRef.get().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    listener.onError();
                }
            }, 1600L);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(strings.translate("app_lock.error.fingerprint_not_recognized"));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Without a live text view the success is ignored and the listener is not told.
        if (textRef.get() != null) {
            textRef.get().removeCallbacks(this.resetRunnable);
            listener.onAuthenticated();
        }
    }


    /**
     * Show auth error and return to ready state
     * @param errString Error to display
     */
    private void showError(CharSequence errString) {

        if (textRef.get() != null && iconRef.get() != null) {
            iconRef.get().setImageResource(R.drawable.ic_fingerprint_error);
            textRef.get().setText(errString);
            textRef.get().setTextColor(textRef.get().getResources().getColor(R.color.warning_color, null));

            // Removing before posting means a burst of errors leaves a single reset, timed from
            // the latest error.
            textRef.get().removeCallbacks(resetRunnable);
            textRef.get().postDelayed(resetRunnable, 1600L);
        }
    }

}
