/*
 * Drives a property inspector for the annotation currently selected in a bound EditingController.
 * Binding registers this object with the controller and adds a listener to the controller's
 * annotation manager. Through that listener, leaving editing mode hides the inspector and a mode
 * change rebuilds it. updateInspector is the one place that fills or hides the inspector, and it
 * runs on bind, on preparation and on each mode change. Binding always unbinds first, so at most
 * one controller is bound at a time.
 */
package common;

import android.content.Context;

import com.pspdfkit.ui.inspector.PropertyInspector;

import java.util.ArrayList;

public final class AnnotationEditingInspector extends BaseInspectorController implements AnnotationInspectorController {
    /**
     * Built once in the constructor so that the same instance can be added on bind and removed
     * again on unbind.
     */
    private final EditingModeManager.OnEditingModeChangeListener annotationEditingListener;
    private com.pspdfkit.internal.x0 viewFactory;
    private EditingController pdfView;

    public AnnotationEditingInspector(Context context, InspectorCoordinator coordinator) {
        super(context, coordinator);
        // Entering editing mode is ignored; only exit and change events affect the inspector.
        this.annotationEditingListener = new EditingModeManager.OnEditingModeChangeListener() {
            @Override
            public final void onEnterAnnotationEditingMode(EditingController pdfView) {}

            @Override
            public final void onExitAnnotationEditingMode(EditingController pdfView) {
                hideInspector();
            }

            @Override
            public final void onChangeAnnotationEditingMode(EditingController pdfView) {
                updateInspector();
            }
        };
        getPropertyInspector().setId(com.pspdfkit.R.id.pspdf__annotation_editing_inspector);
        getPropertyInspector().setCancelOnTouchOutside(true);
    }

    // Shows the inspector views for the selected annotation, or hides the inspector when there are none.
    private void updateInspector() {
        // Every guard must hold. After unbinding, pdfView is null while viewFactory is kept, so
        // this check alone stops a leftover factory from showing views.
        if (super.isAttached() && this.pdfView != null && this.pdfView.getCurrentlySelectedAnnotation() != null && this.viewFactory != null) {
            getPropertyInspector().findIgnoreUnknownProperties();
            java.util.List views = this.viewFactory.b(this.pdfView.getCurrentlySelectedAnnotation());
            // If the selected annotation yields no inspector views, the inspector is hidden rather
            // than shown empty.
            if (((ArrayList) views).isEmpty()) {
                hideInspector();
                return;
            }
            getPropertyInspector().setInspectorViews(views, false);
            getPropertyInspector().setTitle(com.pspdfkit.internal.kk.a(this.pdfView.getCurrentlySelectedAnnotation().removeAppearanceStreamGenerator()));
            return;
        }
        hideInspector();
    }

    @Override
    public final void bindEditingController(EditingController controller) {
        // Unbinding first removes the listener from any previous controller, so events from two
        // controllers never both reach this inspector.
        unbindEditingController();
        this.pdfView = controller;
        this.viewFactory = new com.pspdfkit.internal.x0(controller);
        controller.bindAnnotationInspectorController(this);
        controller.getAnnotationManager().addOnAnnotationEditingModeChangeListener(this.annotationEditingListener);
        // Runs after the listener is registered, so the inspector matches the current selection
        // straight away.
        updateInspector();
        onBound();
    }

    @Override
    public final boolean isBound() {
        return this.pdfView != null;
    }

    @Override
    public final void unbindEditingController() {
        if (this.pdfView != null) {
            this.pdfView.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(this.annotationEditingListener);
            this.pdfView.unbindAnnotationInspectorController();
            this.pdfView = null;
        }
        // Hides even when nothing was bound, so calling this more than once has no further effect.
        hideInspector();
    }

    @Override
    public final void onPreparePropertyInspector(PropertyInspector propertyInspector) {
        super.onPreparePropertyInspector(propertyInspector);
        updateInspector();
    }

    @Override
    public final boolean hasAnnotationInspector() {
        return this.viewFactory != null && this.pdfView != null && this.pdfView.getCurrentlySelectedAnnotation() != null && this.viewFactory.c(this.pdfView.getCurrentlySelectedAnnotation());
    }
}
