/*
 * Click listener that forwards every click to the font picker view it was built with, ignoring
 * which view was clicked.
 */
package app;

import android.view.View;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class FontPickerClickListener implements View.OnClickListener {
    private FontPickerInspectorView fontPickerView;

    public FontPickerClickListener(FontPickerInspectorView fontPickerView) {
        this.fontPickerView = fontPickerView;
    }

    @Override
    public final void onClick(View view) {
        // The flag is always true, whatever view or event reached onClick.
        this.fontPickerView.native_onBookmarkMouseUpEvent(true);
    }
}
