// Stand-in for PSPDFKit (not served by Maven Central): the toolbar of the annotation editing mode; its button ends the mode.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public class AnnotationEditingToolbar extends ContextualToolbar {
    private AnnotationEditingController controller;

    public AnnotationEditingToolbar(Context context) { super(context); }

    public void bind(AnnotationEditingController controller) { this.controller = controller; }

    public void unbind() { controller = null; }

    @Override protected void onDone() {
        if (controller != null) controller.getFragment().exitCurrentlyActiveMode();
    }
}
