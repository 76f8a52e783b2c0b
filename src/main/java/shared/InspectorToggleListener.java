/*
 * Click listener bound to one TextInputInspectorView; each click calls its
 * native_onBookmarkMouseUpEvent with a flag read from the findIgnoreUnknownProperties view, plus
 * false.
 */
package shared;

import android.view.View;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class InspectorToggleListener implements View.OnClickListener {
   private TextInputInspectorView inspectorView;

   @Override
   public final void onClick(View view) {
      TextInputInspectorView inspectorView = this.inspectorView;
      // Passes true while the toggled part is not visible.
      inspectorView.native_onBookmarkMouseUpEvent(inspectorView.findIgnoreUnknownProperties.getVisibility() != 0, false);
   }

   public InspectorToggleListener(TextInputInspectorView inspectorView) {
      this.inspectorView = inspectorView;
   }
}
