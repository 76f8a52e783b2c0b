/*
 * Applies the TextContent.Spec given at construction to the object it receives, which must be a
 * TextContent; the ContentSource is kept in a public field beside it.
 */
package o;

public final class ContentEffectHandler implements ContentActions.Action {
    public final TextContent.Spec spec;
    public final ContentSource source;

    public ContentEffectHandler(TextContent.Spec spec, ContentSource source) {
        this.spec = spec;
        this.source = source;
    }

    @Override
    public final void apply(Object obj) {
        TextContent.Spec spec = this.spec;
        ((TextContent) obj).update(spec);
    }
}
