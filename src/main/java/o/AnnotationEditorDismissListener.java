/*
 * Turns a1.a dismissal callbacks into calls on the host's listener, passing along the host itself
 * and the boolean flag unchanged.
 */
package o;

import com.pspdfkit.internal.a1;

public final class AnnotationEditorDismissListener implements a1.a {
    private AnnotationEditorHost host;

    public AnnotationEditorDismissListener(AnnotationEditorHost annotationEditorHost) {
        this.host = annotationEditorHost;
    }

    @Override
    public final void a(a1 source, boolean z) {
        // The listener is read from the host on each callback, so having no listener makes the
        // dismissal a no-op.
        if (this.host.listener != null) {
            this.host.listener.onAnnotationEditorDismissed(this.host, z);
        }
    }
}
