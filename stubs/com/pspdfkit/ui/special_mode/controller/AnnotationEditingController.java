// Stand-in for PSPDFKit (not served by Maven Central): the controller of one of the viewer's special modes, handed to the
// toolbars and inspectors that work in that mode.
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.ui.PdfFragment;

public interface AnnotationEditingController {
    PdfFragment getFragment();
}
