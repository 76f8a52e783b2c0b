/*
 * Checks in Robolectric that the set-branding dialog keeps the app's branding and stays open when
 * OK is tapped on an empty field. It then checks that a typed name becomes the app's branding and
 * that the dialog closes. A helper shows the dialog under a fixed fragment tag and drains the main
 * looper, so its views exist before the test reads them. The test looks the fragment up by that
 * tag to tell whether the dialog is still shown.
 */
package com.prirero.android.branding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.prirero.android.R;
import com.prirero.android.branding.set.SetBrandingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import o.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class SetBrandingDialogTest {

    /**
     * Showing a DialogFragment runs through a posted fragment transaction, and idling the main
     * looper runs it. So the dialog and its views exist when the caller looks them up.
     */
    private static SetBrandingDialog show(FragmentActivity activity) {
        SetBrandingDialog dialog = SetBrandingDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "set_branding");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** The entered branding becomes the app's; an empty entry is refused and the dialog stays. */
    @Test
    public void setBranding() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Read before any click, so the check after the empty entry can show that nothing changed.
        String before = MainApplication.getInstance().getBrandingName();

        SetBrandingDialog dialog = show(activity);
        // Its texts are the app's bundled translations (raw/i18n).
        assertEquals("Enter the branding the app works under",
                ((TextView) dialog.getDialog().findViewById(R.id.subtitleTextView)).getText().toString());
        dialog.getDialog().findViewById(R.id.ok).performClick();
        // The click's effects, a dismissal included, are posted, so idling runs them before the
        // fragment lookup.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("set_branding"));
        assertEquals(before, MainApplication.getInstance().getBrandingName());

        ((EditText) dialog.getDialog().findViewById(R.id.brandingTextInputEditText)).setText("acme");
        dialog.getDialog().findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("acme", MainApplication.getInstance().getBrandingName());
        // A null lookup by the show tag means the dialog was dismissed after it accepted the
        // entry.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("set_branding"));
    }
}
