/*
 * Drives the set-branding view. start shows the translated title and subtitle with the input and
 * enabled buttons. confirm trims the entry and refuses an empty one with a toast; otherwise it
 * saves the entry under MainApplication.KEY_BRANDING in the private preferences, tells the
 * listener and closes the view. cancel only closes it.
 */
package internal;

import android.content.Context;

import common.TrHelper;
import o.MainApplication;

/**
 * Sets the branding the app works under (MainApplication's branding): an empty entry is refused,
 * an entry is stored and the listener told.
 */
public class BrandingPresenterImpl implements BrandingContract.Presenter {

    private final BrandingContract.View view;
    private final TrHelper trHelper = TrHelper.getInstance();

    public BrandingPresenterImpl(BrandingContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setTitle(trHelper.translate("branding.set.title"));
        view.setSubtitle(trHelper.translate("branding.set.subtitle"));
        view.hideProgressBar();
        view.showInputText();
        view.enableButtons();
    }

    @Override
    public void confirm(String branding, BrandingContract.View.Listener listener) {
        // A null entry counts as empty and outer spaces are dropped, so "  a b " is stored as "a
        // b" and "   " is refused.
        String name = branding == null ? "" : branding.trim();
        if (name.isEmpty()) {
            view.showToastMessage(trHelper.translate("branding.set.error_empty"));
            return;
        }
        view.disableButtons();
        view.hideInputText();
        view.showProgressBar();
        // apply saves in the background, so the progress bar is hidden again at once.
        MainApplication.getInstance()
                .getSharedPreferences(MainApplication.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(MainApplication.KEY_BRANDING, name).apply();
        view.hideProgressBar();
        if (listener != null) {
            listener.onBrandingSet(name);
        }
        view.closeView();
    }

    @Override
    public void cancel() {
        view.closeView();
    }
}
