/*
 * Adds strikethrough support to a markdown pipeline in three steps. The parser gets a
 * strikethrough extension. StrikethroughNode gets a span factory. The visitor for that node walks
 * the node's children and then stores a depth value against the node.
 */
package o;

import android.text.style.StrikethroughSpan;

import java.util.Collections;

public final class StrikethroughPlugin extends PluginBase {

    @Override
    public final void configureParser(ParserApi.Builder builder) {
        builder.extensions(Collections.singleton(new StrikethroughExtension()));
    }

    @Override
    public final void configureSpans(SpanRegistry.Registry registry) {
        registry.register(StrikethroughNode.class, new SpanFactory() {
            @Override
            public final Object create(RenderNode node, RenderProps props) {
                return new StrikethroughSpan();
            }
        });
    }

    @Override
    public final void configureVisitor(VisitorApi.Registry registry) {
        registry.register(StrikethroughNode.class, new VisitorApi.Visitor() {
            @Override
            public final void visit(VisitorApi visitor, MarkdownNode node) {
                StrikethroughNode strikethroughNode = (StrikethroughNode) node;
                // Read before the children are visited, so the value stored for the node is where
                // it began, not where its children ended.
                int length = visitor.getDepth();

                visitor.visitChildren(strikethroughNode);

                visitor.setNodeDepth(strikethroughNode, length);
            }
        });
    }
}
