/*
 * Markdown plugin that renders embedded HTML. configureConfiguration registers the default tag
 * handlers, creates the HTML parser and builds the renderer once. configureVisitor passes the
 * literal text of HTML block and inline nodes to that parser, and afterRender hands the result to
 * the renderer. configureConfiguration must run before the other two: otherwise processFragment
 * meets a null accessor and afterRender throws.
 */
package app;

import java.util.Collections;

public final class HtmlRendererBuilder extends AbstractPlugin {

    private HtmlRenderer renderer;

    /**
     * Package-visible parser; it is set only by configureConfiguration and is shared by both node
     * visitors.
     */
    HtmlParser accessor;

    /**
     * Passed to HtmlParserImpl.create when the parser is built.
     */
    private TagReplacement keyBuilder = new TagReplacement();
    private final HtmlRendererImpl.Builder parserBuilder = new HtmlRendererImpl.Builder();

    @Override
    public final void configureConfiguration(MarkdownConfiguration.Builder configurationBuilder) {
        HtmlRendererImpl.Builder builder = this.parserBuilder;
        builder.addDefaultTagHandler(new ImageTagHandler(new ImageSizeParser(new InlineStyleParser.Impl())));
        builder.addDefaultTagHandler(new LinkTagHandler());
        builder.addDefaultTagHandler(new BlockquoteTagHandler());
        builder.addDefaultTagHandler(new SubscriptTagHandler());
        builder.addDefaultTagHandler(new SuperscriptTagHandler());
        builder.addDefaultTagHandler(new StrongEmphasisTagHandler());
        builder.addDefaultTagHandler(new StrikeTagHandler());
        builder.addDefaultTagHandler(new UnderlineTagHandler());
        builder.addDefaultTagHandler(new ListTagHandler());
        builder.addDefaultTagHandler(new EmphasisTagHandler());
        builder.addDefaultTagHandler(new HeadingTagHandler());
        this.accessor = HtmlParserImpl.create(this.keyBuilder);
        // isBuilt lives on the builder held in a field, so a second call throws here, after its
        // handlers have already been added again.
        if (builder.isBuilt) {
            throw new IllegalStateException("Builder has been already built");
        } else {
            builder.isBuilt = true;
            // Without any tag handlers a no-op renderer is used
            this.renderer = builder.tagHandlers.size() > 0
                ? new HtmlRendererImpl(builder.allowNonClosedTags,
                    Collections.unmodifiableMap(builder.tagHandlers)) : new NoOpHtmlRenderer();
        }
    }

    @Override
    public final void afterRender(MarkdownVisitor builder) {
        HtmlRenderer renderer = this.renderer;
        // A null renderer means configureConfiguration never ran.
        if (renderer == null) {
            throw new IllegalStateException("Unexpected state, html-renderer is not defined");
        } else {
            renderer.render(builder, this.accessor);
        }
    }

    @Override
    public final void configureVisitor(MarkdownVisitor.Builder handlerBuilder) {
        HtmlRendererBuilder self = this;
        handlerBuilder.on(HtmlBlockNode.class, new MarkdownVisitor.NodeVisitor() {
            @Override
            public final void visit(MarkdownVisitor builder, MarkdownNode visitor) {
                HtmlBlockNode type = (HtmlBlockNode) visitor;
                String literal = type.literal;
                // Nodes whose literal is null are skipped and add nothing to the output.
                if (literal != null) {
                    self.accessor.processFragment(builder.builder(), literal);
                }
            }
        }).on(HtmlInlineNode.class, new MarkdownVisitor.NodeVisitor() {
            @Override
            public final void visit(MarkdownVisitor builder, MarkdownNode visitor) {
                HtmlInlineNode type = (HtmlInlineNode) visitor;
                String literal = type.literal;
                // Handled the same way as HTML blocks, appending through builder.builder().
                if (literal != null) {
                    self.accessor.processFragment(builder.builder(), literal);
                }
            }
        });
    }
}
