/*
 * Sets up fingerprint login and handles its success. The constructor creates an AES key under the
 * alias "lock_key" in the Android keystore. The key needs user authentication and uses CBC with
 * PKCS7 padding. initCipher then reads the key back and prepares an encrypting cipher, which the
 * view gets wrapped in a CryptoObject. After authentication, onFingerprintAuthenticated updates
 * saved lock state and closes the login screen, but only when the view sits inside a LoginView.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.prirero.android.PrireRoActivity;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import common.LockPropertiesSource;
import common.Logger;
import common.ServiceLocator;

public final class FingerprintPresenter implements FingerprintContract.Presenter {
    private static final String TAG = "FingerprintPresenter";
    private Cipher cipher;
    private LockPropertiesSource lockManager;
    private EventTracker tracker = ServiceLocator.internalTracker();
    private FingerprintContract.View view;

    /**
     * Reads the key back by the same alias the constructor gives it, so it only works after
     * generateKey. If no Cipher supports AES/CBC/PKCS7Padding, it returns false and the view gets
     * no CryptoObject. Keystore, certificate and key errors are rethrown unchecked instead. The
     * constructor does not catch those, so they escape from it.
     */
    private boolean initCipher() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("lock_key", null);
            try {
                this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                this.cipher.init(Cipher.ENCRYPT_MODE, key);
                return true;
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                return false;
            }
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        } catch (InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    @Override
    public final void onFingerprintAuthenticated() {
        // With any other parent, or none, this method does nothing.
        if (this.view.getParentView() != null && (this.view.getParentView() instanceof LoginNavigation.LoginView)) {
            // Stores -1 under appLeftAttempts in the appLockPreferences file.
            ServiceLocator.getSharedPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
            UserLockData settings = this.lockManager.getUserProperties();
            // When there are no saved user properties, the fingerprint flag is not saved, but the
            // view is still hidden and the login dismissed.
            if (settings != null) {
                settings.useFingerprint = true;
                this.lockManager.saveUserProperties(settings, new FingerprintPresenterCallback(this));
            }
            // The fingerprint view is hidden before the parent login view is asked to dismiss.
            this.view.hide();
            ((LoginNavigation.LoginView) this.view.getParentView()).dismiss(new LoginNavigation.LoginView.DismissCallback() {
                @Override
                public final void onDismiss(PrireRoActivity activity) {
                    // Dispatched call; the returned instance is not used
                    AppLockManager appLockManager = (AppLockManager) AppLockManager.dispatch(new Object[0], 1204461988, -1204461988, (int) System.currentTimeMillis());
                }
            });
        }
    }

    public FingerprintPresenter(LockPropertiesSource lockManager, FingerprintContract.View view) {
        this.lockManager = lockManager;
        this.view = view;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            // The key is generated by the AndroidKeyStore provider, so it stays in that keystore
            // under "lock_key", where initCipher looks it up.
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Because user authentication is required, the key can only be used after the user
            // authenticates. The fingerprint CryptoObject is built on this key.
            keyGenerator.init(new KeyGenParameterSpec.Builder("lock_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("CBC").setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding").build());
            keyGenerator.generateKey();
            if (initCipher()) {
                view.setCryptoObject(new FingerprintManager.CryptoObject(this.cipher));
            }
        } catch (NoSuchProviderException | NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException | InvalidAlgorithmParameterException e) {
            // Key generation errors are logged, not rethrown. The presenter still exists, but the
            // view never gets a CryptoObject.
            Logger.log(TAG, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
    }
}
