/*
 * Checks, under Robolectric, that navigating with ChromeCustomTabsNavigator from the app's nav
 * host starts an outside VIEW intent for the given uri and does not push a destination. The
 * navigator is taken from the host's own NavigatorProvider, so the host has to be registered that
 * navigator for this test to pass.
 */
package com.prirero.android.utils.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;

import com.prirero.android.PrireRoNavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ChromeCustomTabsNavigatorTest {

    /** The app's nav host opens a "chrome" destination's uri in a custom tab and keeps its own back stack. */
    @Test
    public void navHostOpensUriInCustomTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrireRoNavHostFragment host = new PrireRoNavHostFragment();
        // commitNow attaches the host at once, so its NavController exists for the next line;
        // NavHostFragment's getNavController throws if asked before the fragment is created.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();

        ChromeCustomTabsNavigator navigator = host.getNavController().getNavigatorProvider()
                .getNavigator(ChromeCustomTabsNavigator.class);
        Bundle args = new Bundle();
        args.putParcelable(ChromeCustomTabsNavigator.URI_KEY, Uri.parse("https://example.com/agenda"));
        // Navigator.navigate returning null means no destination was added, so opening the tab
        // leaves the host's back stack as it was.
        assertNull(navigator.navigate(navigator.createDestination(), args, null, null));

        // Robolectric records each startActivity on the shadow application; getNextStartedActivity
        // takes the earliest recorded intent, or null when none was started.
        Intent started = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/agenda", started.getDataString());
        // The session extra is what CustomTabsIntent adds and a plain VIEW intent lacks, so it
        // shows the uri went out as a custom tab.
        assertTrue(started.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }
}
