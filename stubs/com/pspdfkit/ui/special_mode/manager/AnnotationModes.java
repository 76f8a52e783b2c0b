// Stand-in for PSPDFKit (not served by Maven Central): listeners of the annotation creation and editing modes.
package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public final class AnnotationModes {
    private AnnotationModes() {}

    public interface AnnotationCreationModeListener {
        void onEnterAnnotationCreationMode(AnnotationCreationController controller);
        void onChangeAnnotationCreationMode(AnnotationCreationController controller);
        void onExitAnnotationCreationMode(AnnotationCreationController controller);
    }

    public interface AnnotationEditingModeListener {
        void onEnterAnnotationEditingMode(AnnotationEditingController controller);
        void onChangeAnnotationEditingMode(AnnotationEditingController controller);
        void onExitAnnotationEditingMode(AnnotationEditingController controller);
    }
}
