/*
 * Installs the stored outline provider on one page's outline view, then hands Page::refresh to the
 * host's pages object.
 */
package o;

public final class ArityConsumer implements com.pspdfkit.internal.je.a {
   private OutlineHost.Provider event;
   private OutlineHost arity;

   public ArityConsumer(OutlineHost arity, OutlineHost.Provider event) {
      this.arity = arity;
      this.event = event;
   }

   @Override
   public final void apply(Object item) {
      OutlineHost host = this.arity;
      OutlineHost.Provider provider = this.event;
      ((OutlineHost.Page) item).outlineView.setDocumentOutlineProvider(provider);
      host.pages.a(OutlineHost.Page::refresh);
   }
}
