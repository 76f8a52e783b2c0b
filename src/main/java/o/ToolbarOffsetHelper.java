package o;

import android.view.View;

/** Runs an action each time a toolbar is laid out, so views placed below it follow its height. */
public final class ToolbarOffsetHelper {
    private ToolbarOffsetHelper() {}

    public static void bindTopMargin(View toolbar, Runnable onMeasured) {
        toolbar.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom - top != oldBottom - oldTop) onMeasured.run();
        });
    }
}
