/*
 * Shows an alert dialog on the caller's child fragment manager. Its title and message are
 * template-rendered from the parameters, and its button list is passed through unchanged. If the
 * lock set-up screen is showing and has not been dismissed, the dialog is flagged beforeStart and
 * shown only once the lock manager reports the dismissal; otherwise it is shown at once.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import o.AppLockManager;
import o.TemplateRenderer;

class AlertFunction extends PrireRoFunction {

    /**
     * Obtained once per instance in the constructor, and checked each time an alert is about to be
     * shown.
     */
    private AppLockManager appLockManager;
    /**
     * Kept in a field so the deferred callback shows the same instance that execute configured.
     */
    private AlertDialogFragment alertDialogFragment;

    public AlertFunction() {
        appLockManager = (AppLockManager) AppLockManager.dispatch(new Object[0], 1204461988, -1204461988,
                (int) System.currentTimeMillis());
    }

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> parameters = getParameters();
        if (parameters != null) {
            List buttons = (List) parameters.get("buttons");
            String title = TemplateRenderer.render((String)parameters.get("title"), new RenderValues());
            String msg = TemplateRenderer.render((String)parameters.get("message"), new RenderValues());

            // An empty map shows nothing; a null map was already skipped by the outer check.
            if(!parameters.isEmpty()) {
                alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.setButtons(buttons);
                alertDialogFragment.setTitle(title);
                alertDialogFragment.setMessage(msg);
                // Copied from the function's URI. It is forced to true later if the alert has to
                // wait for the lock screen.
                alertDialogFragment.setBeforeStart(getUri().beforeStart);
                alertDialogFragment.setParentNavFragment(fragment);
                showAlertAfterSetLockHasBeenDismissedIfNecessary(fragment.getChildFragmentManager());

            }
        }
    }

    private void showAlertAfterSetLockHasBeenDismissedIfNecessary(FragmentManager fragmentManager) {
        // Deferring needs both conditions: this instance reports the set-lock screen as shown, and
        // the static flag says it has not yet been dismissed.
        if (appLockManager.isSetLockShown() && !AppLockManager.isSetLockDismissed()) {
            alertDialogFragment.setBeforeStart(true);
            appLockManager.runWhenSetLockDismissed(() -> showAlertDialogFragment(fragmentManager));
        } else {
            showAlertDialogFragment(fragmentManager);
        }
    }

    private void showAlertDialogFragment(FragmentManager fragmentManager) {
        alertDialogFragment.show(fragmentManager, "alert_dialog");
    }
}
