/*
 * Receives the result of saving user lock properties for the fingerprint presenter. It does
 * nothing on either success or failure.
 */
package o;

import common.LockPropertiesSource;

final class FingerprintPresenterCallback implements LockPropertiesSource.SaveCallback {
    private FingerprintPresenter owner;

    FingerprintPresenterCallback(FingerprintPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSaved() {
    }
}
