package o;

import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** The app lock's fingerprint dialog and its presenter (FingerprintPresenter). */
public interface FingerprintContract {

    interface View {
        /** The lock screen the dialog is shown over. */
        Fragment getParentView();

        void setCryptoObject(FingerprintManager.CryptoObject cryptoObject);

        void hide();

        void show(FragmentManager fragmentManager);
    }

    interface Presenter {
        void onFingerprintAuthenticated();
    }
}
