package o;

final class FingerprintPresenterCallback implements AppLockSettingsStore.Callback {
    private FingerprintPresenter owner;

    FingerprintPresenterCallback(FingerprintPresenter presenter) {
        this.owner = presenter;
    }

    /**
     * A canceled save is ignored; no state changes here.
     */
    @Override
    public final void onCanceled() {
    }
}
