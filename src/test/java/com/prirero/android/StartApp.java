package com.prirero.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the backend stand-in and the app from PrireRoActivity under
 * Robolectric, prints the texts on screen and writes a PNG of it (to -Dscreenshot.out, else target/screenshot.png).
 * Not a test: surefire does not pick it up; run it with JUnitCore (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + BackendStandIn.start());
        keystore.AndroidKeyStoreStandIn.install();
        PrireRoActivity activity = Robolectric.buildActivity(PrireRoActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The first screen's texts arrive from a background load: wait for them, as LandingPageTest does.
        long until = System.currentTimeMillis() + 10_000;
        List<CharSequence> texts = new ArrayList<>();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            texts.clear();
            collectTexts(root, texts);
        } while (texts.isEmpty() && System.currentTimeMillis() < until);
        System.out.println("Screen: " + activity.navController.getCurrentDestination());
        for (CharSequence text : texts) System.out.println("  " + text);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.out", "target/screenshot.png"));
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void collectTexts(View view, List<CharSequence> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
