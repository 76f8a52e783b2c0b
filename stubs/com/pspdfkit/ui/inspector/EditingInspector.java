// Stand-in for PSPDFKit (not served by Maven Central): the property inspector of the annotation editing mode.
package com.pspdfkit.ui.inspector;

import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public interface EditingInspector {
    void bind(AnnotationEditingController controller);
    void unbind();
}
