/*
 * Serves the tags supportedTags lists, an empty string and "strong", by fetching the SpanFactory
 * stored under StrongEmphasisNode in the node's factories and delegating to it; with none
 * registered, getSpans yields null.
 */
package app;

import java.util.Arrays;
import java.util.Collection;

public final class StrongTagPolicy extends TagPolicyBase {
    @Override
    public final Object getSpans(RenderConfiguration node, RenderProperties parent, Mutator inlineContent) {
        SpanFactory support = node.spanFactories.get(StrongEmphasisNode.class);
        if (support == null) {
            return null;
        }
        return support.getSpans(node, parent);
    }

    @Override
    public final Collection<String> supportedTags() {
        return Arrays.asList(new String[]{"", "strong"});
    }
}
