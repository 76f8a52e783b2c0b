/*
 * These Robolectric tests of the app lock run against the ServiceLocator's plain
 * "appLockPreferences" and encrypted "appLockSecurePreferences". Each test starts from cleared
 * preferences and a stored value of "1234;false", whose part before the semicolon is the password.
 * Each also waits for the lock properties' load callback. The tests then drive the password
 * dialogs, the shown lock and the reset deep links, and check the stored value, the attempt count
 * and the pending reset code. Dialogs are shown on a plain FragmentActivity, while the reset-link
 * test starts the full PrireRoActivity.
 */
package com.prirero.android.lock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.R;
import com.prirero.android.lock.app.edit.EditLockDialog;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.prirero.android.domain.db.PrireRoDao;
import com.prirero.android.domain.db.dto.DBAccount;

import common.LockPropertiesSource;
import common.ServiceLocator;
import core.EventRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import o.MainApplication;
import o.UserLockData;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private FragmentActivity activity;
    private SharedPreferences preferences;
    private SharedPreferences securePreferences;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        keystore.AndroidKeyStoreStandIn.install();
        preferences = ServiceLocator.getSharedPreferences("appLockPreferences");
        preferences.edit().clear().apply();
        securePreferences = ServiceLocator.securePreferences("appLockSecurePreferences");
        // Seeds the password 1234, which the tests enter as the right one, as in changePassword's
        // second try.
        securePreferences.edit().clear().putString("appLockUserData", "1234;false").apply();
        // The lock's properties (assets/app_lock.json) are loaded off the main thread once.
        java.util.concurrent.CountDownLatch loaded = new java.util.concurrent.CountDownLatch(1);
        // The callback counts the latch down. The loop below waits up to 100 × 20 ms = 2 s, idling
        // the main looper so work posted there can run, and goes on without failing if the
        // properties never arrive.
        ServiceLocator.getLockPropertiesRepository().loadLockProperties(properties -> loaded.countDown());
        for (int i = 0; i < 100 && loaded.getCount() > 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private <T extends DialogFragment> T show(T dialog, String tag) {
        dialog.show(activity.getSupportFragmentManager(), tag);
        // Runs the show transaction so getDialog returns the built dialog.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * The id must name an EditText in the dialog, or the cast throws.
     */
    private static void type(DialogFragment dialog, int id, String text) {
        ((EditText) dialog.getDialog().findViewById(id)).setText(text);
    }

    /** A new password replaces the stored one only after the old one is given right. */
    @Test
    public void changePassword() {
        EditLockDialog dialog = show(EditLockDialog.newInstance(), "app_lock_settings");
        dialog.setOnDismissListener(d -> { });
        type(dialog, R.id.oldPasswordTextInputEditText, "9999");
        type(dialog, R.id.newPasswordTextInputEditText, "5678");
        type(dialog, R.id.newPasswordConfirmTextInputEditText, "5678");
        dialog.getDialog().findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(((TextInputLayout) dialog.getDialog().findViewById(R.id.oldPasswordTextInputLayout)).getError());
        // The refused change leaves the stored value as it was seeded.
        assertEquals("1234;false", securePreferences.getString("appLockUserData", ""));

        // Only the old password is typed again; both new fields still hold 5678 from the first
        // try.
        type(dialog, R.id.oldPasswordTextInputEditText, "1234");
        dialog.getDialog().findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("5678;false", securePreferences.getString("appLockUserData", ""));
        // On success the dialog is gone from the fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("app_lock_settings"));
    }

    /** The password is kept in the encrypted preferences; the plain lock preferences hold none of it. */
    @Test
    public void passwordIsNotStoredInPlainPreferences() {
        ServiceLocator.getLockPropertiesRepository().saveUserProperties(new UserLockData("5678", false), new LockPropertiesSource.SaveCallback() {
            @Override
            public void onSaved() { }

            @Override
            public void onFailure() { }
        });
        // This read comes right after the save with no looper idle in between, so the saved
        // password must be readable at once.
        assertEquals("5678", ServiceLocator.getLockPropertiesRepository().getUserProperties().lockPassword);
        // Searches the text of every plain entry for the password's digits.
        assertFalse(preferences.getAll().toString().contains("5678"));
    }

    /** A wrong password keeps the lock shown, says so and uses up one of the allowed attempts. */
    @Test
    public void wrongPasswordIsRefused() {
        ShowLockFragment lock = show(ShowLockFragment.newInstance(), "app_lock_fragment");
        EditText password = lock.getDialog().findViewById(R.id.password);
        password.setText("0000");
        // The Done action submits the entry.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();

        assertNotNull(((TextInputLayout) lock.getDialog().findViewById(R.id.passwordTextInputLayout)).getError());
        // One wrong entry leaves 2; the default of -1 makes the check fail if the count was never
        // written.
        assertEquals(2, preferences.getInt("appLeftAttempts", -1));
        assertTrue(lock.isAdded());
        // A wrong entry doesn't wipe the stored password.
        assertFalse(securePreferences.getString("appLockUserData", "").isEmpty());
    }

    /** The mailed reset link with a wrong token is refused; with the pending code it opens the set screen, whose new code is stored; used once, it is spent. */
    @Test
    public void resetLinkLetsANewCodeBeSet() {
        keystore.AndroidKeyStoreStandIn.install();
        // The pending reset code is tied to the current account id, so only the token 123456
        // matches it.
        preferences.edit().putString("resetAppCode", MainApplication.instance.getAccountId() + ";123456").apply();
        ActivityController<PrireRoActivity> app = Robolectric.buildActivity(PrireRoActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?token=654321"))).setup();
        ShadowLooper.idleMainLooper();
        // The token 654321 doesn't match, so no lock fragment is opened.
        assertNull(app.get().getSupportFragmentManager().findFragmentByTag("app_lock_fragment"));

        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?token=123456")));
        ShadowLooper.idleMainLooper();
        // The matching token opens SetLockFragment under the lock's tag; any other fragment there
        // makes this cast throw.
        SetLockFragment set = (SetLockFragment) app.get().getSupportFragmentManager().findFragmentByTag("app_lock_fragment");
        ((EditText) set.requireView().findViewById(R.id.password)).setText("5678");
        EditText confirm = set.requireView().findViewById(R.id.password_confirm);
        confirm.setText("5678");
        // Done on the confirm field submits the two entries.
        confirm.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertEquals("5678;false", securePreferences.getString("appLockUserData", ""));
        // The pending code is kept as an empty string, not removed: a removed key would read back
        // as null under this default.
        assertEquals("", preferences.getString("resetAppCode", null));

        // The link once used is spent: it is refused as expired.
        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?token=123456")));
        ShadowLooper.idleMainLooper();
        assertNull(app.get().getSupportFragmentManager().findFragmentByTag("app_lock_fragment"));
        assertEquals(ServiceLocator.getTranslator().translate("app_lock.forgot_password.code_expired"), ShadowToast.getTextOfLatestToast());
        // Ends the activity's lifecycle.
        app.pause().stop().destroy();
    }

    /** With no attempts left the lock mails one reset code; a later change to the accounts mails no other that would void it. */
    @Test
    public void noAttemptsLeftMailsOneResetCode() throws Exception {
        // Accounts are written straight into EventRepository's database through its dao.
        PrireRoDao dao = EventRepository.INSTANCE.getDatabase().dao();
        preferences.edit().putInt("appLeftAttempts", 0).apply();
        addAccount(dao, "nia@example.com");
        try {
            ShowLockFragment lock = show(ShowLockFragment.newInstance(), "app_lock_fragment");
            // Waits up to 100 × 20 ms = 2 s for a reset code to appear.
            for (int i = 0; i < 100 && preferences.getString("resetAppCode", "").isEmpty(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            String mailed = preferences.getString("resetAppCode", "");
            assertFalse(mailed.isEmpty());

            addAccount(dao, "alan@example.com");
            // Gives any reaction to the second account 25 turns of 20 ms, about 500 ms; the code
            // must be unchanged after that.
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(mailed, preferences.getString("resetAppCode", ""));
            lock.dismiss();
        } finally {
            // The finally block deletes both accounts even when an assertion fails, so later tests
            // don't see them. From Java, the suspending dao calls run in BuildersKt.runBlocking,
            // and the lambda passes its continuation as the last argument.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.deleteAccount("nia@example.com", c));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.deleteAccount("alan@example.com", c));
        }
    }

    private static void addAccount(PrireRoDao dao, String id) throws InterruptedException {
        // An AccountLogin account with only its id set; the other fields are null, empty or 0.
        DBAccount account = new DBAccount(id, DBAccount.Type.AccountLogin, null, null, java.util.Collections.emptyMap(), false, null, null, 0L, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insertAccount(account, c));
    }
}
