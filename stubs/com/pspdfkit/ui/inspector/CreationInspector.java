// Stand-in for PSPDFKit (not served by Maven Central): the property inspector of the annotation creation mode.
package com.pspdfkit.ui.inspector;

import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public interface CreationInspector {
    void bind(AnnotationCreationController controller);
    void unbind();
}
