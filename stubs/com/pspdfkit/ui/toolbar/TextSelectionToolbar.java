// Stand-in for PSPDFKit (not served by Maven Central): the toolbar of the text selection mode.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

public class TextSelectionToolbar extends ContextualToolbar {
    public TextSelectionController controller;
    public boolean initialized;

    public TextSelectionToolbar(Context context) { super(context); }

    /** Lays the toolbar out for the bound controller. */
    public void refresh() { initialized = controller != null; }

    @Override protected void onDone() {
        if (controller != null) controller.getFragment().exitCurrentlyActiveMode();
    }
}
