// Stand-in for PSPDFKit (not served by Maven Central): listener of the text selection mode.
package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

public final class TextSelectionModes {
    private TextSelectionModes() {}

    public interface TextSelectionModeListener {
        void onEnterTextSelectionMode(TextSelectionController controller);
        void onExitTextSelectionMode(TextSelectionController controller);
    }
}
