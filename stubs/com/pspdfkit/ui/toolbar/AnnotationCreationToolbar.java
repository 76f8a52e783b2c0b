// Stand-in for PSPDFKit (not served by Maven Central): the toolbar of the annotation creation mode; its button ends the mode.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class AnnotationCreationToolbar extends ContextualToolbar {
    private AnnotationCreationController controller;

    public AnnotationCreationToolbar(Context context) { super(context); }

    public void bind(AnnotationCreationController controller) { this.controller = controller; }

    public void unbind() { controller = null; }

    @Override protected void onDone() {
        if (controller != null) controller.getFragment().exitCurrentlyActiveMode();
    }
}
