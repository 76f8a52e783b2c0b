/*
 * Keeps a property inspector in step with the annotation tool chosen in a bound creation-mode
 * controller. Binding stores the controller, creates a t0 from it, registers this inspector with
 * the controller and adds a mode-change listener to its annotation manager, then refreshes at
 * once. updateInspector passes the active tool and variant to helper.a and shows the returned
 * views under a tool-specific title, hiding the inspector whenever a precondition fails or the
 * list is empty. Unbinding undoes binding: it removes the listener, clears both references and
 * hides the inspector.
 */
package o;

import android.content.Context;

import com.pspdfkit.R;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.s0;
import com.pspdfkit.internal.t0;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.List;

public final class AnnotationCreationInspector extends PropertyInspectorControllerBase implements CreationInspectorController {
    /**
     * Null whenever no controller is bound, which is exactly what
     * isAnnotationCreationControllerBound reports.
     */
    private CreationModeController controller;
    /**
     * Built from the controller on each bind and cleared on unbind, so updateInspector and
     * hasAnnotationInspector treat a null helper as unbound.
     */
    private t0 helper;
    /**
     * Entering creation mode does nothing here, a mode change rebuilds the inspector, and exiting
     * the mode hides it.
     */
    private final CreationModeListeners.OnCreationModeChangeListener creationModeListener = new CreationModeListeners.OnCreationModeChangeListener() {

        @Override
        public final void onEnterAnnotationCreationMode(CreationModeController controller) {
        }

        @Override
        public final void onChangeAnnotationCreationMode(CreationModeController controller) {
            AnnotationCreationInspector.this.updateInspector();
        }

        @Override
        public final void onExitAnnotationCreationMode(CreationModeController controller) {
            AnnotationCreationInspector.this.hideInspector();
        }
    };
    /**
     * Created once in the constructor and handed to the property inspector on every update that
     * shows views.
     */
    private final PropertyInspector.native_onBookmarkMouseUpEvent inspectorView;

    public AnnotationCreationInspector(Context context, InspectorLayoutController layoutController) {
        super(context, layoutController);
        getPropertyInspector().setId(R.id.pspdf__annotation_creation_inspector);
        this.inspectorView = new s0(context, null);
    }

    /**
     * Hides instead of showing when the base class forbids showing, or when controller, active
     * tool, tool variant or helper is null; the checks run in that order, so the controller is
     * never dereferenced while null.
     */
    private void updateInspector() {
        CreationModeController current;
        if (!super.canShowInspector() || (current = this.controller) == null || current.getActiveAnnotationTool() == null || this.controller.getActiveAnnotationToolVariant() == null || this.helper == null) {
            hideInspector();
            return;
        }
        List<InspectorView> views = this.helper.a(this.controller.getActiveAnnotationTool(), this.controller.getActiveAnnotationToolVariant());
        // An empty list from helper.a hides the inspector rather than showing it without any
        // views.
        if (views.isEmpty()) {
            hideInspector();
            return;
        }
        getPropertyInspector().BuiltInFictitiousFunctionClassFactory(this.inspectorView);
        getPropertyInspector().setInspectorViews(views, true);
        PropertyInspector inspector = getPropertyInspector();
        AnnotationTool activeAnnotationTool = this.controller.getActiveAnnotationTool();
        List<Integer> ids = kk.a_3;
        // Eraser and instant comment tools use fixed titles, other tools resolve theirs from the tool.
        inspector.setTitle(activeAnnotationTool == AnnotationTool.ERASER
                ? R.string.pspdf__annotation_type_eraser
                : activeAnnotationTool != AnnotationTool.INSTANT_COMMENT_MARKER
                && activeAnnotationTool != AnnotationTool.INSTANT_HIGHLIGHT_COMMENT
                ? kk.a(activeAnnotationTool.hasFeature)
                : R.string.pspdf__annotation_type_instantComments);
    }

    @Override
    public final void unbindAnnotationCreationController() {
        CreationModeController current = this.controller;
        if (current != null) {
            current.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this.creationModeListener);
            this.controller.unbindAnnotationInspectorController();
            this.controller = null;
        }
        this.helper = null;
        hideInspector();
    }

    @Override
    public final void bindAnnotationCreationController(CreationModeController controller) {
        // Unbinding first detaches any earlier controller, so its listener never stays registered
        // beside the new one.
        unbindAnnotationCreationController();
        this.controller = controller;
        // The helper must exist before updateInspector runs below, or the refresh would hide the
        // inspector straight away.
        this.helper = new t0(controller);
        controller.bindAnnotationInspectorController(this);
        controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this.creationModeListener);
        updateInspector();
        onBound();
    }

    @Override
    public final boolean isAnnotationCreationControllerBound() {
        return this.controller != null;
    }

    @Override
    public final void onPreparePropertyInspector(PropertyInspector propertyInspector) {
        super.onPreparePropertyInspector(propertyInspector);
        // Runs after the superclass prepares the inspector, so the views and title are set on the
        // prepared instance.
        updateInspector();
    }

    @Override
    public final boolean hasAnnotationInspector() {
        CreationModeController current;
        t0 currentHelper = this.helper;
        return currentHelper != null && (current = this.controller) != null && current.getActiveAnnotationTool() != null && currentHelper.b(this.controller.getActiveAnnotationTool(), this.controller.getActiveAnnotationToolVariant());
    }
}
