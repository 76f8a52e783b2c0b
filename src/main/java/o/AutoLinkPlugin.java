package o;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import io.noties.markwon.core.CoreProps;

public final class AutoLinkPlugin extends BaseMarkdownPlugin {
    final boolean legacy;
    final int flags;

    // The arguments are ignored; fixed values are used.
    public AutoLinkPlugin(int linkMask, boolean useCompat) {
        // legacy is always false here, so the compat listener is never chosen.
        this.legacy = false;
        this.flags = 7;
    }

    @Override
    public final void configure(MarkdownPlugin.Registry registry) {
        final AutoLinkPlugin outer = this;
        registry.withPlugin(CoreTextPlugin.class, new MarkdownPlugin.Action() {
            @Override
            public final void apply(MarkdownPlugin plugin) {
                CoreTextPlugin corePlugin = (CoreTextPlugin) plugin;
                LinkifyTextListener linkifyPluginImpl;
                if (outer.legacy) {
                    linkifyPluginImpl = new CompatLinkifyTextListener(outer.flags);
                } else {
                    linkifyPluginImpl = new LinkifyTextListener(outer.flags);
                }
                corePlugin.textAddedListeners.add(linkifyPluginImpl);
            }
        });
    }

    static final class CompatLinkifyTextListener extends LinkifyTextListener {
        CompatLinkifyTextListener(int i) {
            super(i);
        }

        @Override
        protected final boolean linkify(Spannable spannable, int i) {
            // Uses LinkifyBackport instead of the platform Linkify.
            return LinkifyBackport.addLinks(spannable, i);
        }
    }

    static class LinkifyTextListener implements CoreTextPlugin.TextAddedListener {
        private final int flags;

        LinkifyTextListener(int i) {
            this.flags = i;
        }

        @Override
        public final void onTextAdded(MarkdownVisitor visitor, String str, int offset) {
            // Without a span factory for LinkNode, no link spans can be built and the text is left
            // unlinked.
            MarkdownSpanFactory spanFactory = visitor.configuration().spanFactories.get(LinkNode.class);
            if (spanFactory != null) {
                // Links are found on a separate copy of the added text. Their positions are
                // relative to that copy and shifted by offset into the builder.
                Spannable spannableStringBuilder = new SpannableStringBuilder(str);
                if (linkify(spannableStringBuilder, this.flags)) {
                    int length = spannableStringBuilder.length();
                    Object[] spans = spannableStringBuilder.getSpans(0, length, URLSpan.class);
                    int index = 0;
                    if (spans != null && spans.length > 0) {
                        RenderProperties renderProps = visitor.renderProps();
                        SpannableTextBuilder builder = visitor.builder();
                        for (; index < spans.length; index++) {
                            URLSpan span = (URLSpan) spans[index];
                            // The destination is written into the shared render props just before
                            // each span is created, so each span gets its own URL.
                            renderProps.set(CoreProps.LINK_DESTINATION, span.getURL());
                            // Example: a link at 4–10 in text added at offset 20 covers 24–30 in
                            // the builder.
                            SpannableTextBuilder.setSpans(builder, spanFactory.createSpan(visitor.configuration(), renderProps), offset + spannableStringBuilder.getSpanStart(span), offset + spannableStringBuilder.getSpanEnd(span));
                        }
                    }
                }
            }
        }

        /**
         * Subclasses override this to change link detection. Linkify returns true only when it
         * added at least one link.
         */
        protected boolean linkify(Spannable spannable, int i) {
            return Linkify.addLinks(spannable, i);
        }
    }
}
