package com.prirero.android.attributions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenSourceDialogTest {

    /** The attributions list the bundled components; a tap shows that component's licence, back returns to the list. */
    @Test
    public void listsComponentsAndShowsALicence() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OpenSourceDialog dialog = new OpenSourceDialog();
        dialog.show(activity.getSupportFragmentManager(), "open_source_dialog");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.requireView();
        RecyclerView list = root.findViewById(R.id.policiesList);
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, list.getAdapter().getItemCount());
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        assertEquals("Open source licenses", toolbar.getTitle().toString());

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
    }
}
