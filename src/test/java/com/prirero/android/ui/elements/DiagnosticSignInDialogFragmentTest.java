package com.prirero.android.ui.elements;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticSignInDialogFragmentTest {

    /** The diagnostics sign-in asks for the password and refuses a wrong one. */
    @Test
    public void wrongPasswordIsRefused() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] matched = {false};
        DiagnosticSignInDialogFragment fragment = DiagnosticSignInDialogFragment.newInstance(context -> matched[0] = true);
        fragment.show(activity.getSupportFragmentManager(), "diagnostic_sign_in_dialog");
        ShadowLooper.idleMainLooper();

        AlertDialog shown = (AlertDialog) fragment.getDialog();
        assertTrue(shown.isShowing());
        EditText input = (EditText) ((FrameLayout) shown.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        input.setText("guess");
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(matched[0]);
    }
}
