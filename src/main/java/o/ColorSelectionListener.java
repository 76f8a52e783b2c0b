/*
 * Relays a selected color to the CustomColorPickerInspectorDetailView that owns the given
 * listener, then updates two selection indicators on that view.
 */
package o;

import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView$3;

public final class ColorSelectionListener implements com.pspdfkit.internal.x5.d {
	private CustomColorPickerInspectorDetailView$3 listener;

	public ColorSelectionListener(CustomColorPickerInspectorDetailView$3 listener) {
		this.listener = listener;
	}

	@Override
	public final void a(int selectedColor) {
		CustomColorPickerInspectorDetailView$3 listener = this.listener;
		// Both static calls receive the outer view (this$0) and the color, and run before either
		// indicator changes.
		CustomColorPickerInspectorDetailView.native_onBookmarkMouseUpEvent(listener.this$0, selectedColor);
		CustomColorPickerInspectorDetailView.ProtoBufTypeBuilder(listener.this$0, selectedColor);
		// Each view is fetched twice; a null result skips its update, and the first shows its
		// indicator while the second hides it.
		if (CustomColorPickerInspectorDetailView.BuiltInFictitiousFunctionClassFactory(listener.this$0) !=
				null) {
			CustomColorPickerInspectorDetailView.BuiltInFictitiousFunctionClassFactory(listener.this$0).setShowSelectionIndicator(
					true);
		}
		if (CustomColorPickerInspectorDetailView.findIgnoreUnknownProperties(listener.this$0) != null) {
			CustomColorPickerInspectorDetailView.findIgnoreUnknownProperties(listener.this$0).setShowSelectionIndicator(
					false);
		}
	}
}
