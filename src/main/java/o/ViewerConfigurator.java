/*
 * Applies a stored hide listener, document and PdfConfiguration to a host. The same document,
 * configuration and listener go to each child, and then the host's onHide is registered with the
 * listener's collection. All three values are fixed at construction and reused on every apply.
 */
package o;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.ik;

public final class ViewerConfigurator implements com.pspdfkit.internal.je.a {
    private ViewerHideListener listener;
    private ViewerDocument document;
    private PdfConfiguration configuration;

    public ViewerConfigurator(ViewerHideListener listener, ViewerDocument document, PdfConfiguration configuration) {
        this.listener = listener;
        this.document = document;
        this.configuration = configuration;
    }

    @Override
    public final void apply(Object target) {
        ViewerHideListener listener = this.listener;
        ViewerDocument document = this.document;
        PdfConfiguration config = this.configuration;
        // The target must be a ViewerHideListener.Host; anything else throws ClassCastException
        // before any state is touched.
        ViewerHideListener.Host host = (ViewerHideListener.Host) target;
        ik.a(listener, "onHideListener");
        // The host's document is set before its children are configured, so the host already holds
        // the same document they receive.
        host.document = document;
        for (com.pspdfkit.internal.di next : host.children) {
            next.a((com.pspdfkit.internal.ld) document, config);
            next.setOnHideListener(listener);
        }
        // Registration runs after every child has the listener, so hide notifications reach a
        // fully configured host.
        listener.listeners.a(ViewerHideListener.Host::onHide);
    }
}
