package com.prirero.android.databinding;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.prirero.android.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Inflates every binding class in the build through its static inflate, so a layout that lacks
 *  an id or holds another view class than its binding casts to fails here. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BindingsInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Set<String> outOfBuild = new HashSet<>();
        for (File list : new File("out-of-build").listFiles()) {
            for (String line : Files.readAllLines(list.toPath())) {
                outOfBuild.add(line.split("\t")[0].replaceAll("\\.(java|kt)$", ""));
            }
        }
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (File file : new File("src/main/java/com/prirero/android/databinding").listFiles()) {
            String name = file.getName().replace(".java", "");
            if (outOfBuild.contains("com/prirero/android/databinding/" + name)) {
                continue;
            }
            Class<?> binding = Class.forName("com.prirero.android.databinding." + name);
            // A fresh activity each time, so that layouts holding a fragment inflate on their own.
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
            controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
            Context context = controller.setup().get();
            LayoutInflater inflater = LayoutInflater.from(context);
            FrameLayout parent = new FrameLayout(context);
            try {
                Object result;
                try {
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    result = inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    // A <merge> layout inflates straight into its parent.
                    result = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                // Runs the fragment work that inflating posted, so its faults count against this layout.
                shadowOf(Looper.getMainLooper()).idle();
                if (binding.getMethod("getRoot").invoke(result) == null) {
                    failures.add(name + ": no root");
                }
                inflated++;
            } catch (InvocationTargetException | RuntimeException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                if (!missingClassOutOfBuild(cause, outOfBuild)) {
                    failures.add(name + ": " + cause);
                } else {
                    // What the half-made fragment left queued fails the same way; it is dropped here.
                    try {
                        shadowOf(Looper.getMainLooper()).idle();
                    } catch (RuntimeException alreadyReported) {
                    }
                }
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue("inflated " + inflated, inflated > 150);
    }

    /** A fragment that a layout names and that is not in the build yet is no fault of the layout. */
    private static boolean missingClassOutOfBuild(Throwable e, Set<String> outOfBuild) {
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            if (cause instanceof ClassNotFoundException && cause.getMessage() != null
                    && outOfBuild.contains(cause.getMessage().replace('.', '/'))) {
                return true;
            }
        }
        return false;
    }
}
