/*
 * Reacts when one of the outer detail view's palette views fires this callback with a value i,
 * moving the selection indicator to that palette and forwarding i to the outer view. The three
 * palettes reached through the static accessors all lose their indicator first and only then does
 * the calling palette gain it, so the caller ends up marked even when it is one of those three.
 */
package o;

import com.pspdfkit.internal.ui.inspector.ColorPaletteView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView$3;

public final class ColorPaletteSelectionListener implements ColorPaletteView.a {
    private CustomColorPickerInspectorDetailView$3 listener;

    @Override
    public final void a(ColorPaletteView colorPaletteView, int i) {
        CustomColorPickerInspectorDetailView$3 customColorPickerInspectorDetailView$3 = this.listener;
        CustomColorPickerInspectorDetailView.BuiltInFictitiousFunctionClassFactory(customColorPickerInspectorDetailView$3.this$0).setShowSelectionIndicator(false);
        CustomColorPickerInspectorDetailView.findIgnoreUnknownProperties(customColorPickerInspectorDetailView$3.this$0).setShowSelectionIndicator(false);
        CustomColorPickerInspectorDetailView.setIconSize(customColorPickerInspectorDetailView$3.this$0).setShowSelectionIndicator(false);
        colorPaletteView.setShowSelectionIndicator(true);
        CustomColorPickerInspectorDetailView.native_onBookmarkMouseUpEvent(customColorPickerInspectorDetailView$3.this$0, i);
        // The second forward is skipped only for the palette returned by setIconSize; every other
        // palette also passes i to ProtoBufTypeBuilder.
        if (colorPaletteView != CustomColorPickerInspectorDetailView.setIconSize(customColorPickerInspectorDetailView$3.this$0)) {
            CustomColorPickerInspectorDetailView.ProtoBufTypeBuilder(customColorPickerInspectorDetailView$3.this$0, i);
        }
    }

    public ColorPaletteSelectionListener(CustomColorPickerInspectorDetailView$3 customColorPickerInspectorDetailView$3) {
        this.listener = customColorPickerInspectorDetailView$3;
    }
}
