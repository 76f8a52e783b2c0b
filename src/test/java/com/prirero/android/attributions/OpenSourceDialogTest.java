/*
 * Opens the attributions dialog from the landing page's centre footer and checks both of its
 * views. The test waits until the footer text has loaded, clicks the footer, finds the dialog by
 * its tag in the landing fragment's child fragment manager, and waits for the list adapter to
 * fill. Clicking a row swaps the list for a web view showing that component's licence and retitles
 * the toolbar; the presenter's back handling then brings the list back and hides the web view.
 */
package com.prirero.android.attributions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OpenSourceDialogTest {

    /** The landing page's centre footer opens the attributions: they list the bundled components; a tap shows that component's licence, back returns to the list. */
    @Test
    public void listsComponentsAndShowsALicence() throws Exception {
        keystore.AndroidKeyStoreStandIn.install();
        ActivityController<PrireRoActivity> app = Robolectric.buildActivity(PrireRoActivity.class).setup();
        PrireRoActivity activity = app.get();
        TextView footer = activity.requireViewById(R.id.center_footer);
        // Polls up to 500 times, about ten seconds of real sleep, while the footer text is still
        // empty, since the footer is only clicked once it shows text.
        for (int i = 0; i < 500 && footer.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more second of looper time lets tasks posted after the text appeared run before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        footer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment landing = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        OpenSourceDialog dialog = (OpenSourceDialog) landing.getChildFragmentManager().findFragmentByTag("open_source_dialog");

        View root = dialog.requireView();
        RecyclerView list = root.findViewById(R.id.policiesList);
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, list.getAdapter().getItemCount());
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        assertEquals("Open source licenses", toolbar.getTitle().toString());

        // A RecyclerView creates no row views until it is measured and laid out, so without this
        // step getChildAt(3) would find no fourth row; the 480 by 800 size must leave room for
        // that row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(3).performClick();
        WebView detail = root.findViewById(R.id.policyWebView);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals("OkHttp", toolbar.getTitle().toString());
        assertTrue(shadowOf(detail).getLastLoadData().data.contains("Copyright Square, Inc."));

        dialog.presenter.backButtonClicked();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, detail.getVisibility());
        app.pause().stop().destroy();
    }
}
