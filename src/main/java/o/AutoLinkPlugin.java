/*
 * Markwon plugin that turns link-like text in rendered markdown into link spans. configure asks
 * the registry for the CorePlugin and adds a text-added listener. The listener linkifies each text
 * chunk in a scratch SpannableStringBuilder, then rebuilds every URLSpan it finds with the
 * configured Link span factory and places it in the visitor's builder, shifted by the chunk's
 * offset. A nested subclass swaps the platform Linkify call for LinkifyCompat.
 */
package o;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import io.noties.markwon.core.CoreProps;
import androidx.core.text.util.LinkifyCompat;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.SpannableBuilder;
import io.noties.markwon.core.CorePlugin;
import org.commonmark.node.Link;

public final class AutoLinkPlugin extends AbstractMarkwonPlugin {
    final boolean legacy;
    final int flags;

    // The arguments are ignored; fixed values are used.
    public AutoLinkPlugin(int linkMask, boolean useCompat) {
        // legacy is final and only ever set to false here, so configure always registers the
        // platform Linkify listener and never the compat one.
        this.legacy = false;
        this.flags = 7;
    }

    @Override
    public final void configure(MarkwonPlugin.Registry registry) {
        final AutoLinkPlugin outer = this;
        // require hands the CorePlugin instance to this action, so the listener is attached to
        // core text rendering.
        registry.require(CorePlugin.class, new MarkwonPlugin.Action() {
            @Override
            public final void apply(MarkwonPlugin plugin) {
                CorePlugin corePlugin = (CorePlugin) plugin;
                LinkifyTextListener linkifyPluginImpl;
                if (outer.legacy) {
                    linkifyPluginImpl = new CompatLinkifyTextListener(outer.flags);
                } else {
                    linkifyPluginImpl = new LinkifyTextListener(outer.flags);
                }
                corePlugin.addOnTextAddedListener(linkifyPluginImpl);
            }
        });
    }

    static final class CompatLinkifyTextListener extends LinkifyTextListener {
        CompatLinkifyTextListener(int i) {
            super(i);
        }

        @Override
        protected final boolean linkify(Spannable spannable, int i) {
            // Uses LinkifyCompat instead of the platform Linkify.
            return LinkifyCompat.addLinks(spannable, i);
        }
    }

    static class LinkifyTextListener implements CorePlugin.OnTextAddedListener {
        private final int flags;

        LinkifyTextListener(int i) {
            this.flags = i;
        }

        @Override
        public final void onTextAdded(MarkwonVisitor visitor, String str, int offset) {
            // Without a span factory for Link, no link spans can be built and the text is left
            // unlinked.
            SpanFactory spanFactory = visitor.configuration().spansFactory().get(Link.class);
            if (spanFactory != null) {
                // Linkify runs on a copy of this chunk only, so span positions are relative to the
                // chunk and must be shifted by offset before going into the shared builder.
                Spannable spannableStringBuilder = new SpannableStringBuilder(str);
                // If linkify reports that no links were added, the builder is left unchanged.
                if (linkify(spannableStringBuilder, this.flags)) {
                    int length = spannableStringBuilder.length();
                    Object[] spans = spannableStringBuilder.getSpans(0, length, URLSpan.class);
                    int index = 0;
                    if (spans != null && spans.length > 0) {
                        RenderProps renderProps = visitor.renderProps();
                        SpannableBuilder builder = visitor.builder();
                        for (; index < spans.length; index++) {
                            URLSpan span = (URLSpan) spans[index];
                            // The destination is set before getSpans for each URL, so each factory
                            // call builds spans for that span's own URL.
                            renderProps.set(CoreProps.LINK_DESTINATION, span.getURL());
                            // For a chunk at offset 10 whose URL covers 4 to 20 in the copy, the
                            // link spans go to 14 to 30 in the builder.
                            SpannableBuilder.setSpans(builder, spanFactory.getSpans(visitor.configuration(), renderProps), offset + spannableStringBuilder.getSpanStart(span), offset + spannableStringBuilder.getSpanEnd(span));
                        }
                    }
                }
            }
        }

        /**
         * Default link detection step; the compat subclass overrides only this method.
         */
        protected boolean linkify(Spannable spannable, int i) {
            return Linkify.addLinks(spannable, i);
        }
    }
}
