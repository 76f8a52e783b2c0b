/*
 * Event listener that holds a TextContent factory and an annotation set; each event it receives is
 * cast to TextContent.
 */
package app;

public final class TextContentListener implements EventSource.Listener
{
    public final TextContent.Factory factory;
    public final AnnotationSet annotations;
    
    @Override
    public final void onEvent(final Object event) {
        // An event of any other type throws ClassCastException here.
        final TextContent textContent = (TextContent)event;
    }

    public TextContentListener(final TextContent.Factory factory, final AnnotationSet annotations) {
        this.factory = factory;
        this.annotations = annotations;
    }
}
