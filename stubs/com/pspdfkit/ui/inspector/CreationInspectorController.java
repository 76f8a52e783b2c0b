// Stand-in for PSPDFKit (not served by Maven Central): keeps the annotation creation mode's controller while it is bound;
// the stand-in shows no properties to change.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class CreationInspectorController implements CreationInspector {
    private final InspectorContainer container;
    private AnnotationCreationController controller;

    public CreationInspectorController(Context context, InspectorContainer container) { this.container = container; }

    @Override public void bind(AnnotationCreationController controller) { this.controller = controller; }

    @Override public void unbind() { controller = null; }
}
