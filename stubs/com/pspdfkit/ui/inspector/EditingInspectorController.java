// Stand-in for PSPDFKit (not served by Maven Central): keeps the annotation editing mode's controller while it is bound;
// the stand-in shows no properties to change.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public class EditingInspectorController implements EditingInspector {
    private final InspectorContainer container;
    private AnnotationEditingController controller;

    public EditingInspectorController(Context context, InspectorContainer container) { this.container = container; }

    @Override public void bind(AnnotationEditingController controller) { this.controller = controller; }

    @Override public void unbind() { controller = null; }
}
